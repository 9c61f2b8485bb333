/*
 * Public fields with no methods record one failed request: error text and level, user and token,
 * time, and client network details.
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 错误请求信息
 */
public class ExceptionInfo {
    public String exceptionErrorInfo;
    public String execptionErrorLevel;

    public String username;
    public String userRegion;

    public String token;
    public long exceptionErrorTime;
    public String loginType;
    public String carrieroperator;
    public String connectNetworkType;
    public String clientVersion;
}
