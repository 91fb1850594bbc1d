/*
 * Operations a media player wrapper exposes: loading from an asset descriptor or a URL, play and
 * pause control, seeking, reset and release.
 */
package com.solvivel.sdk.mediaplayer;

import android.content.res.AssetFileDescriptor;

public interface PlayerAdapterListener {
    public void reset();

    public void release();

    public boolean isPlaying();

    public void play();

    public void pause();

    public void seekTo(int seekTime);

    public void loadMedia(AssetFileDescriptor afd);

    public void loadMedia(AssetFileDescriptor afd,boolean loadFinishPlay);

    public void loadMedia(String url);

   public void mediaPreparedCompleted();
}
