/*
 * Int code and description around a detail holding one TopicInfo; the sample pairs code 200 with
 * Success.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class ReplyResponse {

    /**
     * code : 200
     * description : Success
     * detail : {"topic":{}}
     */

    public int code;
    public String description;
    public ReplyDetail detail;

    public class ReplyDetail {
        /**
         * topic : {}
         */

        public TopicInfo topic;

    }
}
