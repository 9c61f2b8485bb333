package cn.telvano.guide.redcloudsystem.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dictation results of the speech recognizer.
 */
public class SpeechResultParser {

    /**
     * The text of one result piece: the first candidate word ("cw"[0]."w") of each entry in "ws",
     * joined in order. Returns what was read before a malformed part, or "" for invalid JSON.
     */
    public static String parseResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                text.append(candidates.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}
