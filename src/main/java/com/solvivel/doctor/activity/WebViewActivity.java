/*
 * Shows a web page whose address arrives in url and keeps all link navigation inside the same
 * view. initView enables JavaScript, zoom, DOM storage and wide-viewport layout, turns off caching
 * so each load goes to the network, and loads url. The chrome client then copies the page title
 * into the screen title and drives the progress bar. The WebView is destroyed together with the
 * activity.
 */
package com.solvivel.doctor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.solvivel.doctor.R;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 加载网页
 */
public class WebViewActivity extends BaseActivity {
    //自动注入传过来的 url
    @Autowired(name = "url")
    String url;

    WebViewActivity mySelf = this;


    //控件
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.pb_speed)
    ProgressBar pbSpeed;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binds webview and pbSpeed; initView dereferences both, so it needs this call to have run
        // first.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The top-left button closes the screen at once; it does not step back through the
        // WebView's history.
        setTopLeftButton(new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });



        //页面内的跳转在当前WebView中打开
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Loading here and returning true keeps the link in this WebView instead of
                // handing it to an outside browser.
                webView.loadUrl(url);
                return true;
            }

        });


        webview.getSettings().setJavaScriptEnabled(true);//设置启用js
        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(true);//显示放大缩小
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webview.getSettings().setDisplayZoomControls(false);
        webview.getSettings().setUseWideViewPort(true);//扩大比例缩放
        webview.getSettings().setDomStorageEnabled(true);//设置适应Html5的一些方法
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setLoadWithOverviewMode(true);//自适应屏幕
        webview.getSettings().setAppCacheEnabled(false);//关闭缓存
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭缓存

        webview.loadUrl(url);

        //加载进度显示
        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView webView, String webTitle) {
                super.onReceivedTitle(webView, webTitle);
                //用网页标题作为页面标题
                if (!TextUtils.isEmpty(webTitle) && !webView.getUrl().contains(webTitle)) {
                    setTitle(webTitle);
                }
            }


            @Override
            public void onProgressChanged(WebView view, int progress) {

                //等于100不显示
                if (progress == 100) {
                    pbSpeed.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    pbSpeed.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    pbSpeed.setProgress(progress);//设置进度值
                }
                super.onProgressChanged(view, progress);
            }
        });


    }

    @Override
    protected int getContentView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the page and its native resources once the screen is gone.
        webview.destroy();
    }
}
