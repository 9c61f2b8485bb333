/*
 * Envelope of code, msg and one SearchResponse. With no setters, its fields are set only by JSON
 * parsing.
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 机构检索结果
 */
public class SearchContent {
    private String code;
    private String msg;
    private SearchResponse result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public SearchResponse getResult() {
        return result;
    }
}
