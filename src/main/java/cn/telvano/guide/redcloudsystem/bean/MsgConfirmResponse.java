/*
 * Response made of a code, a message and one string result as public fields.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class MsgConfirmResponse {
    public String code;
    public String msg;
    public String result;
}
