// Stand-in for ShareSDK's one-key-share menu.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.framework.Platform;

/**
 * show() records what would be shared and shows nothing; a test reads the record through
 * getLastShown() and may pick a platform or a custom entry.
 */
public class OnekeyShare {

    private static OnekeyShare lastShown;

    private final Map<String, Object> params = new HashMap<>();
    private final List<String> hiddenPlatforms = new ArrayList<>();
    private final Map<String, View.OnClickListener> customerLogos = new LinkedHashMap<>();
    private ShareContentCustomizeCallback customizeCallback;
    private Context context;

    public void disableSSOWhenAuthorize() {
        params.put("disableSSO", true);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setSilent(boolean silent) {
        params.put("silent", silent);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    /**
     * Adds an entry of the app's own to the menu; a later entry with the same label replaces it.
     */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        customerLogos.put(label, listener);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void addHiddenPlatform(String platformName) {
        hiddenPlatforms.add(platformName);
    }

    /**
     * Records this share as the last one shown; no menu appears.
     */
    public void show(Context context) {
        this.context = context;
        synchronized (OnekeyShare.class) {
            lastShown = this;
        }
    }

    /**
     * Test entry: the share last passed to show(), or null.
     */
    public static synchronized OnekeyShare getLastShown() {
        return lastShown;
    }

    /**
     * The shared content, under the parameter names (title, titleUrl, text, url, site, siteUrl,
     * imageUrl, silent, disableSSO).
     */
    public Map<String, Object> toMap() {
        return new HashMap<>(params);
    }

    public List<String> getHiddenPlatforms() {
        return new ArrayList<>(hiddenPlatforms);
    }

    public List<String> getCustomerLogoLabels() {
        return new ArrayList<>(customerLogos.keySet());
    }

    /**
     * Test entry: taps the app's own menu entry with this label.
     */
    public void clickCustomerLogo(String label) {
        View.OnClickListener listener = customerLogos.get(label);
        if (listener == null) {
            throw new IllegalArgumentException("no menu entry " + label);
        }
        listener.onClick(new View(context));
    }

    /**
     * Test entry: picks a platform from the menu. Returns what would be sent to it after the
     * customize callback has run, or null when the platform is hidden. Nothing is sent.
     */
    public Platform.ShareParams shareTo(String platformName) {
        if (hiddenPlatforms.contains(platformName)) {
            return null;
        }
        Platform.ShareParams shareParams = new Platform.ShareParams(params);
        if (customizeCallback != null) {
            customizeCallback.onShare(new Platform(platformName), shareParams);
        }
        return shareParams;
    }
}
