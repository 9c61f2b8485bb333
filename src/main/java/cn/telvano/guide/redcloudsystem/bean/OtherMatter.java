/*
 * ResultCallback2 fills this with Gson: code, msg and one OtherMatterResult. There are no setters,
 * so only parsing fills it.
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 其他事项及附则
 */
public class OtherMatter {
    private String code;
    private String msg;
    private OtherMatterResult result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public OtherMatterResult getResult() {
        return result;
    }
}
