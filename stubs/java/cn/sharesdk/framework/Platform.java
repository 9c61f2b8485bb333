// Stand-in for ShareSDK's share platform (QQ, WeChat, ...) and its share parameters.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    /**
     * Returns the name given to the constructor, so any string makes a Platform here, whereas in
     * ShareSDK each platform class supplies its own name.
     */
    public String getName() {
        return name;
    }

    /**
     * The content shared to one platform, kept under the parameter names.
     */
    public static class ShareParams {

        private final Map<String, Object> params = new HashMap<>();

        public ShareParams(Map<String, Object> params) {
            this.params.putAll(params);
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

        public void setSiteUrl(String siteUrl) {
            params.put("siteUrl", siteUrl);
        }

        public void setImagePath(String imagePath) {
            params.put("imagePath", imagePath);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }

        public Map<String, Object> toMap() {
            return new HashMap<>(params);
        }
    }
}
