/*
 * Unlike the other envelopes, its fields are public. result carries the queried user as a JwtUser.
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 用户信息查询结果
 */
public class UserInfoResponse {
    public String code;
    public String msg;
    public JwtUser result;
}
