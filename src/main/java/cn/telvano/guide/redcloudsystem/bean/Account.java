/*
 * Account data holder with public fields for tokens, claims, WeChat details, and a result code and
 * message.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class Account {
    public String accessToken;
    public AccountInfo claims;
    public WechatInfo wechatInfo;
    public String token;
    public boolean isFixMobile;
    public String openID;
    public String result;
    public String code;
    public String msg;
}
