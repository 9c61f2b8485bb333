/*
 * Response wrapper whose result is a list of ApprovalHisResult entries. The list may be null when
 * the response carries none.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.List;

/**
 * 机构历史沿革（批文）列表
 */
public class ApprovalHis {
    private String code;
    private String msg;
    private List<ApprovalHisResult> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ApprovalHisResult> getResult() {
        return result;
    }
}
