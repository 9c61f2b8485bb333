/*
 * Submission reply that carries only a userId, kept as a string.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class SubmitRespMSG {

    public String userId;
}
