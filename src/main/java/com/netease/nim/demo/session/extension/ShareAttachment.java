/*
 * Custom message attachment of type 7 that carries a shared link: an image URL, a target URL, a
 * title and a subtitle. packData writes the four fields into a JSON object under fixed keys, and
 * parseData or the JSON constructor reads them back by the same keys into a Share.
 */
package com.netease.nim.demo.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 分享消息
 */

public class ShareAttachment extends CustomAttachment {
    /**
     * Inner non-static class, so each Share belongs to an enclosing attachment. Its fields are
     * fixed once it is constructed.
     */
    public class Share {
        private String shareImgUrl;
        private String sharePushUrl;
        private String shareTitle;
        private String shareSubTitle;

        public Share(String shareImgUrl, String sharePushUrl, String shareTitle, String shareSubTitle) {
            this.shareImgUrl = shareImgUrl;
            this.sharePushUrl = sharePushUrl;
            this.shareTitle = shareTitle;
            this.shareSubTitle = shareSubTitle;
        }

        public String getShareImgUrl() {
            return shareImgUrl;
        }

        public String getSharePushUrl() {
            return sharePushUrl;
        }

        public String getShareSubTitle() {
            return shareSubTitle;
        }

        public String getShareTitle() {
            return shareTitle;
        }
    }

    /**
     * Unset after the no-argument constructor and filled only by parseData or the JSON
     * constructor, so one of these must run before packData or getValue.
     */
    private Share share;

    /**
     * 构造方法，构造时 type 必须传入且赋值给 super()
     */
    public ShareAttachment() {
        super(7);
    }

    private void load(JSONObject json) {
        share = new Share(json.getString("shareImgUrl"), json.getString("sharePushUrl"),
                json.getString("shareTitle"), json.getString("shareSubTitle"));
    }

    public Share getValue() {
        return share;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // These keys must match the ones read in parseData and load, or values are lost on the
        // round trip.
        data.put("shareImgUrl", share.getShareImgUrl());
        data.put("sharePushUrl", share.getSharePushUrl());
        data.put("shareTitle", share.getShareTitle());
        data.put("shareSubTitle", share.getShareSubTitle());
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        share = new Share(data.getString("shareImgUrl"), data.getString("sharePushUrl"),
                data.getString("shareTitle"), data.getString("shareSubTitle"));
    }

    public ShareAttachment(JSONObject json) {
        super(7);
        load(json);
    }
}
