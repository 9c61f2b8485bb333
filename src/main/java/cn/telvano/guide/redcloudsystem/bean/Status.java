package cn.telvano.guide.redcloudsystem.bean;

/**
 * 修改用户名、手机号、邮箱等字段时，所返回的状态信息
 */
public class Status {

    /**
     * code : 0
     * result : 修改成功
     * msg :
     */

    public String code;

    /**
     * result is a plain message string here, not an object as in StatusResult.
     */
    public String result;

    public String msg;




}
