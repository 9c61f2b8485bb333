/*
 * Interface holding the public API base URLs: the mobile endpoint and the captcha image and voice
 * endpoints, all built from one host string.
 */
package cn.telvano.guide.redcloudsystem.http;

import java.io.File;

public interface UrlConstants {
    String MOBILE_URL = buildMobileUrl();
    /**
     * File.separator is "/" on Android, so the pieces join as ordinary URL path segments.
     */
    String CAPTCHA_IMAGE_URL = "https://service.example/api" + File.separator + "public"
            + File.separator + "jcaptcha" + File.separator + "img" + File.separator;
    String CAPTCHA_VOICE_URL = "https://service.example/api" + File.separator + "public"
            + File.separator + "jcaptcha" + File.separator + "voice" + File.separator;

    static String buildMobileUrl() {
        return "https://service.example/api" + File.separator + "public" + File.separator + "mobile";
    }
}
