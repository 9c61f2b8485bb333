/*
 * Plain holder for a WeChat login's openid, unionid, access and refresh tokens, expiry and scope.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class WechatInfo {
    public String openid;

    public String accessToken;
    public Long expiresIn;
    public String refreshToken;
    public String scope;
    public String unionid;
}
