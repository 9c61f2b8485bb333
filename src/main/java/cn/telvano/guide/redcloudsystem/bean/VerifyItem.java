/*
 * Serializable record for one entry in the review management list, as carried in VerifyResponse's
 * result content; every field is public and mutable and the class holds no logic.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.io.Serializable;

/**
 * 审核管理item
 */
public class VerifyItem implements Serializable {
    public long id;
    public long registerTime;
    public String fullName;
    public String orgName;
    public String areaCode;
    public String areaName;
    public String deptName;
    public String mobile;
    public long reviewTime;
    public String reviewFullNameRe;
    public String status;
    public String refuseReason;
    public String areaId;
    public int isAdmin;
    public String orgDomainName;
}
