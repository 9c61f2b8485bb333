package cn.telvano.guide.redcloudsystem.bean;

/**
 * 用户扩展信息。注册时填写手机号、机构和姓名；审核时填写状态（03通过，02拒绝）、审核选项和拒绝原因。
 * Gson leaves null fields out, so each request carries only the fields it sets.
 */
public class UserExtEntity {
    public String mobile;
    public String orgId;
    public String fullName;
    public String status;
    public String isCheck;
    public String refuseReason;
}
