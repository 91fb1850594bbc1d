/*
 * Turns a speech dictation result JSON into plain text by joining the first candidate word of
 * every segment.
 */
package com.solvivel.doctor.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析语音听写的 json 结果
 */
public class JsonParser {

    /**
     * 把每个词（ws）的第一个候选（cw[0].w）依次拼接，例如
     * {"sn":1,"ls":true,"bg":0,"ed":0,"ws":[{"bg":0,"cw":[{"sc":0.0,"w":"你好"}]}]} -> "你好"。
     * 解析失败时返回已拼接的部分。
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // An empty cw array throws here, which ends the loop and drops this word and all
                // later ones.
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
