/*
 * Envelope whose result is a plain list of suggestion strings in JSON array order. It stays null
 * if the response omits it.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.List;

/**
 * 批文检索的联想词
 */
public class OfficialDocSuggestion {
    private String code;
    private String msg;
    private List<String> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getResult() {
        return result;
    }
}
