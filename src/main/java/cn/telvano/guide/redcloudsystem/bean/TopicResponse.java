/*
 * Response wrapper around a TopicDetail page with an int code and description; the sample pairs
 * code 0 with Success.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class TopicResponse {

    /**
     * code : 0
     * description : Success
     * detail : {"content":[...],"totalPages":24,"totalElements":273,"number":0,"size":12}
     */

    public int code;

    public String description;

    public TopicDetail detail;


    public TopicResponse(int code, String description, TopicDetail detail) {
        this.code = code;
        this.description = description;
        this.detail = detail;
    }
}
