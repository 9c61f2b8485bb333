/*
 * ResultCallback3 fills this with Gson. result holds one StaffEmpResult, and each of the three
 * fields is null when absent.
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 机构编制人员信息
 */
public class StaffEmpList {
    private String code;
    private String msg;
    private StaffEmpResult result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public StaffEmpResult getResult() {
        return result;
    }
}
