// Stand-in for okhttputils (com.zhy:okhttputils 2.x): a built request, run asynchronously with results on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Sends the request on the shared client. The response is parsed on the network thread;
     * onResponse, or onError for a failure, a non-2xx code or a parse error, runs on the main thread.
     */
    public void execute(final Callback callback) {
        // Every callback here gets the id 0, whereas okhttputils passes the id set on the request
        // builder.
        final int id = 0;
        OkHttpUtils utils = OkHttpUtils.getInstance();
        final Executor delivery = utils.getDelivery();
        // Unlike okhttputils, this stub never calls the callback's onBefore or onAfter; it makes
        // only the onResponse or onError call.
        utils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(delivery, callback, call, e, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendError(delivery, callback, call,
                                new IOException("request failed , reponse's code is : " + response.code()), id);
                        return;
                    }
                    final Object result = callback == null ? null : callback.parseNetworkResponse(response, id);
                    if (callback != null) {
                        delivery.execute(new Runnable() {
                            @Override
                            @SuppressWarnings("unchecked")
                            public void run() {
                                callback.onResponse(result, id);
                            }
                        });
                    }
                } catch (Exception e) {
                    sendError(delivery, callback, call, e, id);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private static void sendError(Executor delivery, final Callback callback, final Call call, final Exception e,
                                  final int id) {
        if (callback == null) {
            return;
        }
        delivery.execute(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
