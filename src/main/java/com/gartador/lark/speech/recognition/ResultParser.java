package com.gartador.lark.speech.recognition;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the text out of a dictation result of the speech recogniser. A result is JSON such as
 * {"sn":1,"ls":true,"ws":[{"cw":[{"w":"hello","sc":0}]},{"cw":[{"w":" world"}]}]}: "ws" holds the
 * words in order, each with its candidates "cw", the first being the best.
 */
public final class ResultParser {

    /** The words' best candidates joined; "" for a result that is not such JSON. */
    public static String parseResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).optJSONArray("ws");
            for (int i = 0; words != null && i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).optJSONArray("cw");
                if (candidates != null && candidates.length() > 0) {
                    text.append(candidates.getJSONObject(0).optString("w"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}
