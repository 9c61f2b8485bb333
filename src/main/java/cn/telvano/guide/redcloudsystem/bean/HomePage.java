/*
 * Has no setters and no constructor arguments, so its three fields are set only by
 * reflection-based parsing such as Gson.
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 首页信息
 */
public class HomePage {
    private String code;
    private String msg;
    private HomePageResult result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public HomePageResult getResult() {
        return result;
    }
}
