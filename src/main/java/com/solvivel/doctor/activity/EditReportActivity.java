/*
 * Hosts a report-editing web page in a WebView and answers the page's file-upload requests with a
 * gallery-or-camera picker. initView sets up the WebView, registers this activity as the
 * WebChomeClientSolvivel callback, exposes JavaScriptInterface as "android" and loads url. A
 * chooser callback stores the page's pending ValueCallback and starts the picker, and
 * onActivityResult hands the chosen or captured Uri to whichever callback is waiting. imageUri is
 * shared state: takePhoto sets it and onActivityResult reads it when the camera returns no data.
 */
package com.solvivel.doctor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.solvivel.doctor.R;
import com.solvivel.doctor.util.WebChomeClientSolvivel;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class EditReportActivity extends BaseActivity implements WebChomeClientSolvivel.OpenFileChooserCallBack {

    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    EditReportActivity mySelf = this;
    @Autowired
    String url;
    @BindView(R.id.pb_speed)
    ProgressBar pbSpeed;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Pending single-Uri callback from the older chooser path; cleared after every result, like
     * mValueCallback.
     */
    private ValueCallback<Uri> mUploadMsg;
    private ValueCallback<Uri[]> mValueCallback;
    private Intent mSourceIntent;

    @Override
    protected int getContentView() {
        return R.layout.activity_edit_report;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(mySelf);
    }

    @Override
    protected void initView() {
        setTopLeftButton(new OnClickListener() {
            @Override
            public void onClick() {
                goBack();
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            // Loads every navigation in this same WebView and reports it handled, so links never
            // hand off to another app and history stays inside the WebView for goBack.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                //返回true
                return true;
            }
        });

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setSupportZoom(true);
        //支持缩放
        webview.getSettings().setBuiltInZoomControls(true);
        //隐藏缩放按钮
        webview.getSettings().setDisplayZoomControls(false);
        webview.getSettings().setUseWideViewPort(true);//将图片调整到适合webview的大小
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 排版适应屏幕
        webview.getSettings().setLoadWithOverviewMode(true);
        //关闭webview中缓存
        webview.getSettings().setAppCacheEnabled(false);
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setWebChromeClient(new WebChomeClientSolvivel(EditReportActivity.this));
        JavaScriptInterface jsi = new JavaScriptInterface(mySelf);
        // Page scripts reach JavaScriptInterface as window.android; for example,
        // android.setResultPageFinish() closes this activity.
        webview.addJavascriptInterface(jsi, "android");
        webview.loadUrl(url);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown, so the default back handling does not also
        // close the activity; goBack alone decides between page history and finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Steps back one page when the WebView has history; only on the first page do back or the
     * toolbar button close the activity.
     */
    private void goBack() {
        //判断webview能否返回上一页
        if (webview.canGoBack()) {
            //返回上一页面
            webview.goBack();
            //结束当前页面
        } else
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webview.destroy();
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsgs, String acceptType) {
        mUploadMsg = uploadMsgs;
        showOptions();
    }

    @Override
    public void openFileChooser5CallBack(WebView view, ValueCallback<Uri[]> uploadMsgs, WebChromeClient.FileChooserParams params) {
        mValueCallback = uploadMsgs;
        showOptions();
    }

    @Override
    public void onReceivedTitle(String title) {
        setTitle(title);
    }

    @Override
    public void onProgressChanged(int newProgress) {
        // 100 means loading finished, so the bar is hidden; any lower value, say 40, shows the bar
        // filled to 40.
        if (newProgress == 100) {
            pbSpeed.setVisibility(View.GONE);
        } else {
            pbSpeed.setVisibility(View.VISIBLE);
            pbSpeed.setProgress(newProgress);
        }
    }

    /**
     * Asks the media scanner to index the file at imageUri so a new photo appears in the gallery;
     * it runs on every successful result, including gallery picks.
     */
    private void updatePhotos() {
        //通知图库更新
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(imageUri);
        mySelf.sendBroadcast(mediaScanIntent);
    }

    Uri imageUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code is handled here, and every path below gives the pending callbacks a
        // value (null on cancel or when no Uri came back), so the page's file request is always
        // answered.
        if (Activity.RESULT_OK == resultCode) {
            Uri[] results = null;
            updatePhotos();
            // With EXTRA_OUTPUT set, the camera replies without an Intent, so null data means the
            // photo is at imageUri; a gallery pick returns its Uri in data instead.
            if (null == data) {
                //拍照的结果保存在imageUri中
                Log.e("ReportLog", "自定义结果：" + imageUri.toString());
                results = new Uri[]{imageUri};
            } else {
                Uri uri = data.getData();
                if (uri != null) {
                    results = new Uri[]{uri};
                    for (int i = 0; i < results.length; i++) {
                        Log.e("ReportLog", "系统返回URI：" + results[i].toString());
                    }
                }
            }
            //Androids>5的使用的方法
            if (mValueCallback != null) mValueCallback.onReceiveValue(results);
            // 旧版WebView只有单个文件的回调
            if (mUploadMsg != null) mUploadMsg.onReceiveValue(results == null ? null : results[0]);
        } else {
            if (mValueCallback != null) mValueCallback.onReceiveValue(null);
            if (mUploadMsg != null) mUploadMsg.onReceiveValue(null);
        }
        // Clearing both means a later chooser request starts with nothing pending and an old
        // callback is never answered twice.
        mValueCallback = null;
        mUploadMsg = null;
    }

    class JavaScriptInterface {
        Context context;

        public JavaScriptInterface(Context c) {
            context = c;
        }

        /**
         * JS页面调用关闭
         */
        @JavascriptInterface
        public void setResultPageFinish() {
            mySelf.finish();
        }

        @JavascriptInterface
        public void setResultSuccess(int applyId) {

        }

        @JavascriptInterface
        public void setResultSuccess(){

        }
    }

    /**
     * 显示选择对话框
     */
    public void showOptions() {
        // Goes straight to takePhoto, whose chooser already offers both gallery and camera.
        takePhoto();
    }

    private void takePhoto() {
        // The target goes under the public Pictures directory; the pattern yyyyMMdd_hhmmss yields
        // 15 characters, so each file name is 4 + 15 + 4 = 23 characters.
        String defaultPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
        String fileName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        String imagePathName = defaultPath + fileName;
        /**
         * 获取本地可以选择图片的intent
         */
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        /**
         * 获取可以打开摄像头的intent
         */

        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Kept in the field before launching so onActivityResult can return this path when the
        // camera replies without data.
        imageUri = Uri.fromFile(new File(imagePathName));
        // 指定图片存放位置，指定后在onActivityResult里得到的Data将为null
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        /**
         * 创建图片选择的标题
         */
        Intent chooser = Intent.createChooser(intent, "Image Chooser");
        // The gallery pick is the chooser's main target and camera capture is added as an extra
        // entry; either choice comes back through onActivityResult.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});
        mySelf.startActivityForResult(chooser, REQUEST_CODE_IMAGE_CAPTURE);
    }

}
