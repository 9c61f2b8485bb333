/*
 * ParentListCallback fills this with Gson. result lists the InternalParents in JSON order and
 * stays null when the response lacks it.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.List;

/**
 * 内设机构列表
 */
public class InternalParentsList {
    private String code;
    private String msg;
    private List<InternalParents> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<InternalParents> getResult() {
        return result;
    }
}
