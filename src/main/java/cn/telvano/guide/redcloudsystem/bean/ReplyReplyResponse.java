/*
 * Int code and description wrapping a detail whose reply field holds a ReplyReplyInfo count.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class ReplyReplyResponse {

    public int code;

    public String description;

    public ReplyReplyDetail detail;

    public class ReplyReplyDetail {

        public ReplyReplyInfo reply;

    }
}
