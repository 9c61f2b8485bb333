/*
 * Status reply holding an int code and a description message.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class ResponseStatus {
    /**
     * code : 0
     * description : 用户名密码错误
     */

    public int code;
    public String description;

}
