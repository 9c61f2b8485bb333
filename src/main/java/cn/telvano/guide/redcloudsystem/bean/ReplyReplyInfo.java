/*
 * Holds one count, replyReplyCount, carried as the reply field of
 * ReplyReplyResponse.ReplyReplyDetail.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class ReplyReplyInfo {
    public int replyReplyCount;
}
