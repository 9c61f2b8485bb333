/*
 * One answer with its text, anonymity flag, up count, time, author and reply count.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class AnswerInfo {
    public int id;
    public String content;
    public boolean anmous;
    public int up;
    public String inTime;
    public TopicAuthor user;
    public int replyReplyCount;
}
