/*
 * Shows a centered popup that starts a dictation session with the iFlytek SpeechRecognizer as soon
 * as it is created and hands the recognized text to a caller-supplied listener. onCreate wires the
 * cancel button, then initData creates the recognizer, applies setParam and starts listening with
 * mRecognizerListener. Each JSON result goes through printResult, which collects partial texts in
 * mIatResults and, on the last one, joins them, reports them through onInputConfirmListener and
 * dismisses. Dismissing or destroying the popup cancels, stops and destroys the recognizer. Set
 * the listener before showing the popup, because listening begins inside onCreate.
 */
package com.solvivel.doctor.pop;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.solvivel.doctor.R;
import com.solvivel.doctor.util.JsonParser;
import com.solvivel.sdk.utils.ToastUtil;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechPopup extends CenterPopupView {
    private static String TAG = SpeechPopup.class.getSimpleName();

    private TextView tvCancel;

    // 语音识别对象
    private SpeechRecognizer mIat;
    /**
     * Holds the code returned by startListening; only 0 is treated as a started session.
     */
    int ret = 0; // 函数调用返回值
    // 语音听写引擎类型
    private String mEngineType = "cloud";
    // 听写结果格式，默认返回json
    private String resultType = "json";

    /**
     * Passed to createRecognizer; onInit ignores the init code it receives.
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {

        }
    };

    /**
     * Session callbacks for the recognizer; only volume, begin-of-speech and result events act,
     * while onEndOfSpeech, onError and onEvent do nothing.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
            Log.d(TAG, "返回音频数据：" + bytes.length);
        }

        @Override
        public void onBeginOfSpeech() {
            ToastUtil.getInstance().showText(context, "请开始说话");
        }

        @Override
        public void onEndOfSpeech() {

        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            Log.d(TAG, recognizerResult.getResultString());
            // resultType is also sent to the recognizer as result_type in setParam, so both uses
            // must stay in step; if the string compared here differed from the configured format,
            // no result would reach printResult.
            if (resultType.equals("json")) {
                printResult(recognizerResult, isLast);
            }
        }

        @Override
        public void onError(SpeechError speechError) {

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };
    /**
     * LinkedHashMap keeps insertion order, so printResult joins segments in the order they first
     * arrived; a repeated sn replaces the earlier text but keeps its original position.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Receives the joined text; if it is null the text is dropped, but the popup still dismisses.
     */
    OnInputConfirmListener onInputConfirmListener;

    public void setOnInputConfirmListener(OnInputConfirmListener onInputConfirmListener) {
        this.onInputConfirmListener = onInputConfirmListener;
    }

    /**
     * Used to create the recognizer, to show toasts and to build the audio path.
     */
    Context context;

    public SpeechPopup(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected int getImplLayoutId() {
        // The layout must contain a view with id tv_cancel, because initView calls a method on the
        // lookup result without a null check.
        return R.layout.xpopup_speech;
    }

    @Override
    protected void onCreate() {
        // initView runs first, then initData opens a live session, so the popup is listening as
        // soon as it is created.
        super.onCreate();
        initView();
        initData();
    }

    private void initData() {
        //1.创建SpeechRecognizer对象
        mIat = SpeechRecognizer.createRecognizer(context, mInitListener);
        setParam();//2.设置听写参数

        //3.开始听写
        ret = mIat.startListening(mRecognizerListener);
        // Any nonzero code leaves the popup open with no message.
        if (ret == 0) {
            ToastUtil.getInstance().showText(context, "请开始说话");
        }
    }

    /**
     * Must run after mIat is created and before startListening; clearing "params" first makes the
     * values below replace any earlier settings. Calling it before initData fails on the null
     * mIat. With asr_ptt set to "1", onResult fires several times per session, which is why
     * printResult accumulates texts.
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter("params", null);
        // 设置听写引擎
        mIat.setParameter("engine_type", this.mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", this.resultType);
        // 设置语言
        mIat.setParameter("language", "zh_cn");
        // 设置语言区域
        mIat.setParameter("accent", "mandarin");
        // Reads the language back from the recognizer, so the log shows the value it actually
        // holds.
        Log.e(TAG, "last language:" + mIat.getParameter("language"));
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理 单位：ms
        mIat.setParameter("vad_bos", "10000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", "10000");

        // 设置听写结果是否结果动态修正，为“1”则在听写过程中动态递增地返回结果，否则只在听写结束之后返回最终结果
        mIat.setParameter("asr_ptt", "1");
        // 设置音频保存格式和路径
        mIat.setParameter("audio_format", "wav");
        // Every session writes its audio to the same msc/iat.wav path in the app's private files
        // folder, which other apps cannot read.
        mIat.setParameter("asr_audio_path", context.getFilesDir() + "/msc/iat.wav");

    }


    private void initView() {
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden dismiss, which also tears down the recognizer.
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // The recognizer is torn down on every dismiss, including the one printResult triggers
        // after the last result; the null check covers a dismiss before onCreate created mIat.
        super.dismiss();
        if (mIat != null) {
            mIat.cancel();//取消本次会话
            mIat.stopListening();//不再监听说的话
            mIat.destroy(); //销毁资源
        }
    }


    @Override
    public void onDestroy() {
        // Repeats the teardown for the case where the popup is destroyed without passing through
        // dismiss.
        super.onDestroy();
        if (mIat != null) {
            mIat.cancel();//取消本次会话
            mIat.stopListening(); //不再监听说的话
            mIat.destroy();//销毁资源
        }
    }

    /**
     * Parses one result into text and stores it under its sn. The last result reports all stored
     * segments joined together and closes the popup. If the JSON fails to parse, sn stays null and
     * the text is stored under the null key.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        // The text comes from JsonParser, while sn is read separately from the same result string.
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString gives an empty string, not null, when sn is absent, so such results all
            // share one key and each replaces the one before.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        // Intermediate results only accumulate; nothing reaches the listener until isLast is true.
        if (!isLast) return;
        // Example: sn "1" with "Hello" and sn "2" with " world" are joined as "Hello world".
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        if (onInputConfirmListener != null) onInputConfirmListener.onConfirm(resultBuffer.toString());
        dismiss();
    }
}
