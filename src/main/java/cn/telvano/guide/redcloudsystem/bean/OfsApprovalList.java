/*
 * ApprovalListCallback parses this. Each element has the same ApprovalListResult type that
 * OfsApproval carries alone, and result is null if the response omits it.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.List;

/**
 * 机构相关批文列表的查询结果
 */
public class OfsApprovalList {
    private String code;
    private String msg;
    private List<ApprovalListResult> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ApprovalListResult> getResult() {
        return result;
    }
}
