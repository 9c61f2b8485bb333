/*
 * Parses the query part of a URL into a map, and starts DownloadService with an intent carrying
 * the download URL and version details as string extras.
 */
package cn.telvano.guide.redcloudsystem.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.telvano.guide.redcloudsystem.service.DownloadService;

import java.util.HashMap;
import java.util.Map;

public class DownloadUtil {

    /**
     * url参数解析
     */
    public static Map<String, String> parseUrlParams(String url) {
        Map<String, String> params = new HashMap<>();
        try {
            // Without "?" the map stays empty; otherwise everything after the first "?" is read.
            if (!TextUtils.isEmpty(url) && url.contains("?")) {
                String string = url.substring(url.indexOf("?") + 1);
                String[] keyValues = string.split("&");
                for (int i = 0; i < keyValues.length; i++) {
                    // Only the text between the first and second "=" becomes the value.
                    String[] pair = keyValues[i].split("=");
                    String key = pair[0];
                    String value = pair.length > 1 ? pair[1] : "";
                    params.put(key, value);
                }
            }
        } catch (Exception e) {
            // Parsing errors are printed, and whatever was parsed so far is returned.
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 打开DownloadService,进行app下载
     *
     * @param downloadUrl
     * @param title
     * @param versioncode
     * @param versionName
     * @param description
     * @param plan
     */
    public static void startDownloadService(Context context, String downloadUrl, String title, String versioncode, String versionName, String description, String plan) {
        Intent intent = new Intent(context, DownloadService.class);

        // These extra keys are how DownloadService receives the values; each value is a string and
        // may be null.
        intent.putExtra("download_url", downloadUrl);
        intent.putExtra("title", title);
        intent.putExtra("versioncode", versioncode);
        intent.putExtra("versionName", versionName);
        intent.putExtra("description", description);
        intent.putExtra("plan", plan);
        context.startService(intent);
    }
}
