package cn.telvano.guide.redcloudsystem.bean;

/**
 * 返回的状态信息
 */
public class StatusObject {
    /**
     * code : 0
     * msg : 注册成功
     */

    public String code;

    /**
     * Only code and msg; any message text comes in msg.
     */
    public String msg;



}
