/*
 * Read-only user record: every field has a getter and none has a setter, so values arrive only
 * through parsing. Identity, contact, flag, area, organisation and authority fields sit side by
 * side.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.List;

/**
 * The user record: the "user" claim of the login token, and the result of a user query
 * (UserInfoResponse).
 */
public class JwtUser {
    private String id;
    private String username;
    private String password;
    private String fullName;
    private String nickName;
    private String mobile;
    private String email;
    /**
     * userType, isTrialPoints and isPublic are primitive ints, so an absent JSON field reads as 0,
     * and that 0 can't be told apart from a missing value.
     */
    private int userType;
    private int isTrialPoints;
    private int isPublic;
    /**
     * isRepeat, isComplete, isAdmin and status are text, so compare them with equals rather than
     * as booleans. Absent ones are null.
     */
    private String isRepeat;
    private String isComplete;
    private String isAdmin;
    private String status;
    private String areaId;
    private String areaCode;
    /**
     * areaLvl is text here, whereas AddressCity.getLvl() returns an int, so comparing the two
     * needs a conversion.
     */
    private String areaLvl;
    private String areaName;
    private String orgId;
    private String orgName;
    private String orgType;
    private String orgBaseId;
    /**
     * getAuthorities hands out the stored list itself, so a caller that changes it changes this
     * record too.
     */
    private List<Authority> authorities;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getFullName() {
        return fullName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public int getUserType() {
        return userType;
    }

    public int getIsTrialPoints() {
        return isTrialPoints;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public String getIsRepeat() {
        return isRepeat;
    }

    public String getIsComplete() {
        return isComplete;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public String getStatus() {
        return status;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaLvl() {
        return areaLvl;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgType() {
        return orgType;
    }

    public String getOrgBaseId() {
        return orgBaseId;
    }

    public List<Authority> getAuthorities() {
        return authorities;
    }
}
