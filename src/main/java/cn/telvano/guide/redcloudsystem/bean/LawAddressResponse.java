/*
 * Response with a code, a message and a single string result, all public fields.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class LawAddressResponse {
    public String code;
    public String msg;
    public String result;
}
