/*
 * Envelope of code, msg and a SearchOfficialDocuResult. The suggestion words for the same search
 * arrive separately, in OfficialDocSuggestion.
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 批文检索结果
 */
public class SearchOfficialDocu {
    private String code;
    private String msg;
    private SearchOfficialDocuResult result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public SearchOfficialDocuResult getResult() {
        return result;
    }
}
