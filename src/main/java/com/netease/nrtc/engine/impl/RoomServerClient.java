/*
 * Sends one fixed command, 10001, to a room server over HTTP and turns the reply into a single
 * (code, message) callback. The base URL is static state shared by all callers and can be replaced
 * through setRoomServerUrl. sendCommand appends the channel id to that URL, posts a JSON body with
 * the ids and passes the token in a request header.
 */
package com.netease.nrtc.engine.impl;

import android.text.TextUtils;

import com.netease.nrtc.engine.rawapi.IRtcRoomServerHandler;
import com.netease.yunxin.base.http.AsyncHttpURLConnection;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomServerClient {
    private static String roomServerUrl = "https://roomserver.example/v1/sdk/command/rooms";

    public static void setRoomServerUrl(String url) {
        // An empty URL or one not starting with "http" is ignored, so the current base URL stays
        // in effect.
        if (!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
            roomServerUrl = url;
        }
    }

    public static void sendCommand(long uid, long channelId, String token, long suid, IRtcRoomServerHandler handler) throws Exception {
        // Locale.US keeps the digits ASCII; channelId 42 gives ".../rooms/42".
        String url = String.format(Locale.US,"%s/%d", roomServerUrl, channelId);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Token", token);
        JSONObject jsonParam = new JSONObject();
        jsonParam.put("suid", suid);
        jsonParam.put("cid", channelId);
        jsonParam.put("uid", uid);
        jsonParam.put("cmd", 10001);
        // Reply mapping: code 200 gives (200, "success"); another code gives that code with
        // errmsg, which is empty when absent; a missing code gives -1; an unparseable body gives
        // 400 with the raw text; a transport error passes through unchanged. With a null handler
        // every outcome is dropped.
        AsyncHttpURLConnection connection = new AsyncHttpURLConnection(url, jsonParam.toString(), new AsyncHttpURLConnection.AsyncHttpEvents() {
            @Override
            public void onHttpComplete(String response) {
                try {
                    JSONObject resultJson = new JSONObject(response);
                    int code = resultJson.optInt("code", -1);
                    if (handler != null) {
                        if(code == 200) {
                            handler.onResult(200,"success");
                        }
                        else {
                            handler.onResult(code,resultJson.optString("errmsg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (handler != null) {
                        handler.onResult(400,response);
                    }
                }

            }

            @Override
            public void onHttpError(int errorCode, String errorMessage) {
                if (handler != null) {
                    handler.onResult(errorCode,errorMessage);
                }
            }
        });

        // Headers and the timeout are set on the connection before send() so they apply to this
        // request.
        connection.setHead(headers);
        connection.setTimeOut(3000);
        connection.send();
    }
}
