// Small stand-in for the iFlytek speech SDK's SpeechRecognizer (com.iflytek.cloud), written for this project; not the SDK.
// It stands in for the microphone and the speech cloud: the words it "hears" are the system
// property speech.input.text, or else the UTF-8 text of the file named by speech.input.file.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;

public class SpeechRecognizer {
    private static final int SUCCESS = 0;
    private static final int NO_SPEECH = 10118;
    /**
     * Only asr_audio_path changes what this stub does; other keys are stored but ignored.
     */
    private final HashMap<String, String> params = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean listening;

    private SpeechRecognizer() {
    }

    /**
     * Context is unused and no SpeechUtility setup is needed first, unlike the SDK, where this
     * returns null without it.
     */
    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        // on its own handler, so that cancel() of a session does not drop it
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onInit(SUCCESS));
        return recognizer;
    }

    /** Key "params" with a null value clears all parameters. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) params.clear();
        else if (value == null) params.remove(key);
        else params.put(key, value);
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    /**
     * Starts a session: on the main looper onBeginOfSpeech, then onEndOfSpeech and one result per
     * clause (cut after each '，' or '。'), the last one flagged, or onError when nothing was heard.
     * The recording (here the heard words) is written to asr_audio_path when that is set. Returns 0.
     */
    public int startListening(final RecognizerListener listener) {
        cancel();
        listening = true;
        final String words = heardWords();
        record(words);
        // All callbacks are queued at once, with no audio captured; onVolumeChanged and onEvent
        // never fire, while the SDK reports volume as it records.
        main.post(listener::onBeginOfSpeech);
        main.post(() -> {
            listening = false;
            if (words.isEmpty()) {
                listener.onError(new SpeechError(NO_SPEECH, "您好像没有说话哦"));
                return;
            }
            listener.onEndOfSpeech();
        });
        if (words.isEmpty()) return SUCCESS;
        String[] clauses = words.split("(?<=[，。])");
        for (int i = 0; i < clauses.length; i++) {
            final boolean last = i == clauses.length - 1;
            final String result = resultJson(clauses[i], i + 1, last);
            main.post(() -> listener.onResult(new RecognizerResult(result), last));
        }
        // Always 0 here; the SDK returns an error code when a session cannot start.
        return SUCCESS;
    }

    private void record(String words) {
        String path = params.get("asr_audio_path");
        if (path == null || words.isEmpty()) return;
        try {
            Files.createDirectories(Paths.get(path).getParent());
            Files.write(Paths.get(path), words.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // like a microphone whose recording could not be kept: the words are still heard
        }
    }

    public boolean isListening() {
        return listening;
    }

    /** Stops hearing; a result already heard is still delivered. */
    public void stopListening() {
        listening = false;
    }

    /** Ends the session; nothing more is delivered. */
    public void cancel() {
        main.removeCallbacksAndMessages(null);
        listening = false;
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    private static String heardWords() {
        String text = System.getProperty("speech.input.text");
        String file = System.getProperty("speech.input.file");
        if ((text == null || text.isEmpty()) && file != null && !file.isEmpty()) {
            try {
                text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
            } catch (IOException e) {
                text = null;
            }
        }
        return text == null ? "" : text.trim();
    }

    /** {"sn":sn,"ls":last,"bg":0,"ed":0,"ws":[{"bg":0,"cw":[{"sc":0.0,"w":words}]}]} */
    private static String resultJson(String words, int sn, boolean last) {
        try {
            JSONObject cw = new JSONObject().put("sc", 0.0).put("w", words);
            JSONObject ws = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(cw));
            return new JSONObject().put("sn", sn).put("ls", last).put("bg", 0).put("ed", 0)
                    .put("ws", new JSONArray().put(ws)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
