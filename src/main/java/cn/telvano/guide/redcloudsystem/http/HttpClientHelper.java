/*
 * Static helpers offering two request styles: get and postForm go through OkHttpUtils with a
 * parsing Callback like the ones in the callback package, while getWithoutCache and postJson build
 * an okhttp3 Request on AppContext's shared OkHttpClient and enqueue it, handing the raw Response
 * to a plain okhttp3.Callback.
 */
package cn.telvano.guide.redcloudsystem.http;

import cn.telvano.guide.redcloudsystem.app.AppContext;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpClientHelper {

    /**
     * Media type for postJson bodies; its UTF-8 charset decides how the JSON string is encoded
     * into bytes.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * 用OkHttpUtils执行GET网络请求
     * @param url
     * @param callback
     */
    public static void get(String url, Callback callback) {
        OkHttpUtils.get().url(url).build().execute(callback);
    }

    /**
     * 执行不带缓存的GET网络请求
     * @param url
     * @param callback
     */
    public static void getWithoutCache(String url, okhttp3.Callback callback) {
        OkHttpClient httpClient = AppContext.getInstance().getHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .cacheControl(new CacheControl.Builder()
                        .maxAge(0, TimeUnit.SECONDS)
                        .build())
                .build();
        Call call = httpClient.newCall(request);
        // enqueue returns at once; OkHttp invokes the callback on a background thread, so UI
        // updates must be posted to the main thread.
        call.enqueue(callback);
    }

    /**
     * 执行JSON格式的POST请求
     * @param url
     * @param json
     * @param callback
     */
    public static void postJson(String url, String json, okhttp3.Callback callback) {
        OkHttpClient httpClient = AppContext.getInstance().getHttpClient();
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, json);
        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("content-type", "application/json;charset:utf-8")
                .build();
        Call call = httpClient.newCall(request);
        // Same asynchronous delivery as getWithoutCache: the callback runs off the main thread.
        call.enqueue(callback);
    }

    /**
     * 用OkHttpUtils执行POST网络请求
     * @param url
     * @param params
     * @param callback
     */
    public static void postForm(String url, Map<String, String> params, Callback callback) {
        // Sends params as a form body through OkHttpUtils, which parses the result with the given
        // Callback.
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

}
