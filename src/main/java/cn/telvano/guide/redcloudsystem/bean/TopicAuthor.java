/*
 * Author profile for a TopicInfo's user field; only id is an int, other fields are text.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class TopicAuthor {

    public int id;
    public String username;
    public String orgname;
    public String bzyId;
    public String avatar;
    public String email;
    public String url;
    public String nickname;
    public String signature;
    public String inTime;

}
