/*
 * Answer response: a numeric code, a description and the answer page detail.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class AnswerResponse {
    public int code;
    public String description;

    public AnswerDetail detail;
}
