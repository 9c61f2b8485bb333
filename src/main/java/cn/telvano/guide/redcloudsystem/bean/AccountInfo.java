/*
 * Token claims holder: subject, expiry and creation times, audience and user.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class AccountInfo {
    public String sub;
    public long exp;
    public long created;
    public String audience;
    public JwtUser user;
}
