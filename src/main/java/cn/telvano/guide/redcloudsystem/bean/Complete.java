/*
 * Response with a code, a message and a SubmitRespMSG result.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class Complete {
    public String code;
    public String msg;
    public SubmitRespMSG result;
}
