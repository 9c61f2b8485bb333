/*
 * OkHttp interceptor that adds Authorization, Device and Version headers to each outgoing request,
 * taking the token from preferences and decrypting it first when it carries the two-underscore
 * marker.
 */
package cn.telvano.guide.redcloudsystem.http;

import cn.telvano.guide.redcloudsystem.app.AppContext;
import cn.telvano.guide.redcloudsystem.util.AesHexUtil;
import cn.telvano.guide.redcloudsystem.util.NetworkUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description:验证拦截器
 */
public class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = AppContext.getInstance().getPref("token");
        if (token != null && token.startsWith("__")) {   //token被加密，需要解密
            // Drops the marker before hex decryption, e.g. "__ab12" becomes "ab12".
            String encryptedToken = token.substring(2, token.length());
            String decryptedToken = AesHexUtil.decryptHex(encryptedToken);
            token = decryptedToken;
        }
        // The "" + token concatenation turns a missing token into the text "null"; addHeader
        // appends rather than replaces existing values.
        Request authed = chain.request().newBuilder()
                .addHeader("Authorization", "" + token)
                .addHeader("Device", "Android")
                .addHeader("Version", NetworkUtils.getVersionName())
                .build();

        return chain.proceed(authed);

    }

}
