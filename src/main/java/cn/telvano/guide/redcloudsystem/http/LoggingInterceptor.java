/*
 * OkHttp interceptor that logs the URL, the URL-decoded request body and up to 4 MiB of the
 * response body, passing the request and response through unchanged.
 */
package cn.telvano.guide.redcloudsystem.http;

import cn.telvano.guide.redcloudsystem.util.LogUtil;

import java.io.IOException;
import java.net.URLDecoder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

/**
 * Description:日志拦截器
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        LogUtil.logInfo("请求URL: " + request.url().toString());

        if (request.body() != null) {
            // Logging failures are caught so they never stop the request; URLDecoder throws
            // IllegalArgumentException on bad escapes such as a lone "%".
            try {
                final Request copy = request.newBuilder().build();
                final Buffer buffer = new Buffer();
                copy.body().writeTo(buffer);
                LogUtil.logInfo("请求参数: " + URLDecoder.decode(buffer.readUtf8()));
            } catch (IOException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        Response response = chain.proceed(request);

        // peekBody copies at most 4194304 bytes (4 MiB) without consuming the body, so the caller
        // can still read the full response.
        String responseString = response.peekBody(4194304).string();
        LogUtil.logInfo("响应: " + responseString);

        return response;
    }

}
