/*
 * ApprovalCallBack parses this. Unlike OfsApprovalList, it holds one ApprovalListResult rather
 * than a list.
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 单个批文的查询结果
 */
public class OfsApproval {
    private String code;
    private String msg;
    private ApprovalListResult result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ApprovalListResult getResult() {
        return result;
    }
}
