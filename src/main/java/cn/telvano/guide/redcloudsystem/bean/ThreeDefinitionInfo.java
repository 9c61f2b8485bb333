/*
 * Envelope of code, msg and one ThreeDefInfoResult holding the organisation list. Its fields are
 * set only by JSON parsing.
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 三定信息查询结果（机构列表）
 */
public class ThreeDefinitionInfo {
    private String code;
    private String msg;
    private ThreeDefInfoResult result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ThreeDefInfoResult getResult() {
        return result;
    }
}
