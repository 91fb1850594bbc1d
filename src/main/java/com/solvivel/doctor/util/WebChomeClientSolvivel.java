/*
 * Forwards the page title, load progress and file chooser requests from a WebView to the one
 * OpenFileChooserCallBack given at construction, and confirms JavaScript alerts without showing
 * them. The newer onShowFileChooser hook and the older openFileChooser overloads all end in the
 * callback, which then owns the ValueCallback and must deliver the chosen files through it.
 */
package com.solvivel.doctor.util;

import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebChomeClientSolvivel extends WebChromeClient {
    private OpenFileChooserCallBack mOpenFileChooserCallBack;


    public WebChomeClientSolvivel(OpenFileChooserCallBack openFileChooserCallBack) {
        // Each forwarded event calls this callback, so it must not be null.
        mOpenFileChooserCallBack = openFileChooserCallBack;

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        mOpenFileChooserCallBack.onReceivedTitle(title);

        // The callback is told before the superclass handler runs.
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        mOpenFileChooserCallBack.onProgressChanged(newProgress);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        mOpenFileChooserCallBack.openFileChooser5CallBack(webView,filePathCallback,fileChooserParams);
        // Returning true tells the WebView the app handles the chooser, so the callback must call
        // onReceiveValue on filePathCallback, with null if the user cancels.
        return true;
    }

    // 旧版WebView的文件选择回调
    public void openFileChooser(ValueCallback<Uri> uploadMsgs, String acceptType) {
        mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsgs, acceptType);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // With no accept type given, an empty string is passed on.
        openFileChooser(uploadMsg, "");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // The capture hint is dropped; only the accept type reaches the callback.
        openFileChooser(uploadMsg, acceptType);
    }




    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // 不显示网页弹窗，直接确认
        result.confirm();
        // Returning true after confirm marks the alert as handled, so no dialog appears and the
        // page script goes on.
        return true;
    }

    /**
     * The host implements this interface to receive titles, progress and both styles of file
     * chooser request.
     */
    public interface OpenFileChooserCallBack{
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);
        void openFileChooser5CallBack(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams);

        void onReceivedTitle(String title);

        void onProgressChanged(int newProgress);
    };
}
