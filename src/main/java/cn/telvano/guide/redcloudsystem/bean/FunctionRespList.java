/*
 * FunctionListCallback fills this with Gson. result keeps the functions in JSON array order and is
 * null when the field is missing.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.List;

/**
 * 主要职能列表
 */
public class FunctionRespList {
    private String code;
    private String msg;
    private List<FunctionResp> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<FunctionResp> getResult() {
        return result;
    }
}
