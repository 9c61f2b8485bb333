/*
 * Plain holder of a response's code, message and result, with public fields and no logic.
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 用户二维码信息：result是二维码的内容。
 */
public class AccountQrCode {
    public String code;
    public String msg;
    public String result;
}
