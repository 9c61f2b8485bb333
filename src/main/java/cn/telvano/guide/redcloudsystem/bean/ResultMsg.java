/*
 * Reply envelope holding a numeric code, an error message, and optionally a user, a token, area
 * and organization lists, and a count pair. The short constructor leaves everything but code,
 * message and user null.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.List;

public class ResultMsg {
    private int code;

    private String errmsg;

    private User user;

    /**
     * Typed as Object, so a caller must know the concrete type it stored and cast it when reading.
     */
    private Object token;

    private List<AreaVo> areaList;

    private List<OfsBasicOrganization> oboList;
    
    private OrgGovCount orgGovCount;

    public ResultMsg(int errcode, String errmsg, User user) {
        this.code = errcode;
        this.errmsg = errmsg;
        this.user = user;
    }

    /**
     * Parameter order differs from field order. token is an Object, so passing a User into its
     * slot still compiles.
     */
    public ResultMsg(int errcode, String errmsg, Object token, User user, OrgGovCount orgGovCount, List<AreaVo> areaList,
            List<OfsBasicOrganization> oboList) {
        this.code = errcode;
        this.errmsg = errmsg;
        this.token = token;
        this.user = user;
        this.areaList = areaList;
        this.oboList = oboList;
        this.orgGovCount = orgGovCount;
    }

    public List<AreaVo> getAreaList() {
        return areaList;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the same field as getCode, under the name of the constructor's errcode parameter.
     */
    public int getErrcode() {
        return code;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<OfsBasicOrganization> getOboList() {
        return oboList;
    }

    public OrgGovCount getOrgGovCount() {
        return orgGovCount;
    }

    public Object getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public void setAreaList(List<AreaVo> areaList) {
        this.areaList = areaList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setOboList(List<OfsBasicOrganization> oboList) {
        this.oboList = oboList;
    }

    public void setOrgGovCount(OrgGovCount orgGovCount) {
        this.orgGovCount = orgGovCount;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    public void setUser(User user) {
        this.user = user;
    }

}
