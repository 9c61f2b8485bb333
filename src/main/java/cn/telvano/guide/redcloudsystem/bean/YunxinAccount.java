/*
 * Account response envelope: code and msg plus a Result of profile fields, yunxinId/yxToken and
 * WeChat binding fields.
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 云信账号信息
 */

public class YunxinAccount {
    public class Result {
        public String bbtComment;
        public String mobile;
        public String userId;
        public String userLabel;
        public String userSign;
        public String username;
        public String yunxinId;
        public String yxToken;

        public String wxOpenId;
        public String wxUnionid;
        public String wxAccessToken;
        /**
         * A String here, while WechatInfo.expiresIn is a Long, so copying between them needs
         * conversion.
         */
        public String wxExpiresIn;
        public String wxRefreshToken;
        public String wxScope;
    }

    public String code;
    public String msg;
    public Result result;
}
