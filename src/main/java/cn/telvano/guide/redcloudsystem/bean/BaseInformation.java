/*
 * Filled only by Gson in ResultCallback, which writes the private fields directly because the
 * class has no setters.
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 机构基本信息查询结果
 */
public class BaseInformation {
    private String code;
    private String msg;
    private BaseInfoResult result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public BaseInfoResult getResult() {
        return result;
    }
}
