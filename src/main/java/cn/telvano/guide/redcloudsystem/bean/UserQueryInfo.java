/*
 * One user search row; userId is an int, other fields are text.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class UserQueryInfo {

    public String username;

    public String orgName;

    public String mobile;

    public String yunxinId;

    public int userId;

}
