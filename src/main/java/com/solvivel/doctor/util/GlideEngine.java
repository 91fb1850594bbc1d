/*
 * Acts as the single image loader that the picture selector library calls through its ImageEngine
 * interface, and sends every request to Glide. The shared instance is created lazily and only
 * through createGlideEngine. Every loading method builds the same request: high priority, no disk
 * caching and dontAnimate, then a cross-fade transition, and it always draws into the plain
 * ImageView it is given.
 */
package com.solvivel.doctor.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class GlideEngine implements ImageEngine {

    /**
     * The constructor is private, so the only way to get an engine is createGlideEngine.
     */
    private GlideEngine() {
    }

    /**
     * Holds the shared engine; it stays null until the first call to createGlideEngine.
     */
    private static GlideEngine instance;

    public static GlideEngine createGlideEngine() {
        // The first null check skips the lock once the engine exists; the second check, inside the
        // lock, stops two threads that both saw null from each creating an engine.
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    // 加载图片
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {

        // DiskCacheStrategy.NONE means Glide writes nothing for this url to disk, so once the
        // memory cache drops the image, showing it again loads it from the source again.
        RequestOptions option = new RequestOptions().priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate();

        // Glide.with(context) binds the request to that context's lifecycle, and into(imageView)
        // replaces any earlier request still pending on the same view.
        Glide.with(context)
                .load(url)
                .apply(option)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);

    }
    /**
     * The long-image overload draws into imageView with the same request as the plain overload.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        RequestOptions option = new RequestOptions().priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate();
        Glide.with(context)
                .load(url)
                .apply(option)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * Draws into imageView with the same options and transition as the other overloads.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {

        RequestOptions option = new RequestOptions().priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate();

        Glide.with(context)
                .load(url)
                .apply(option)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    // 自定义文件夹的封面，默认是以第一张显示
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {

        // Draws the folder cover from url, using the same request as the other methods.
        RequestOptions option = new RequestOptions().priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate();

        Glide.with(context)
                .load(url)
                .apply(option)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    // 自定义GIF播放
    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {

        // Uses the same load(url) chain as the static-image methods, with the same options.
        RequestOptions option = new RequestOptions().priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate();
        Glide.with(context)
                .load(url)
                .apply(option)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * Draws grid thumbnails with the same high-priority request and no disk caching.
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {

        RequestOptions option = new RequestOptions().priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate();

        Glide.with(context)
                .load(url)
                .apply(option)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);

    }


}
