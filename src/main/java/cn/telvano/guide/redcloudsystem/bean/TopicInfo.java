package cn.telvano.guide.redcloudsystem.bean;

public class TopicInfo {
    /**
     * tab : help
     * up : 0
     * good : false
     * view : 19
     * upIds :
     * id : 5406
     * title : 讨论帖
     * top : false
     * content : 内容
     * anmous : false
     * replyCount : 1
     * inTime : 2016-03-03 22:38:18
     */

    public String tab;

    public int up;

    public boolean good;

    public int view;

    /**
     * An empty string in the sample, where up is 0.
     */
    public String upIds;//点赞用户的ID，

    public int id;//Topic Id ，

    public String title;

    public boolean top;

    public String content;

    /**
     * Not in the sample, so it may be null.
     */
    public TopicAuthor user;

    public boolean anmous;

    public int replyCount;

    public String inTime;

}
