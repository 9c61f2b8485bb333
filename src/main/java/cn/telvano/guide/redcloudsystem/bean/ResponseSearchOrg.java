/*
 * Holds one organisation record from a search reply, with every field private behind a plain
 * getter and setter and no other logic. Field names follow the keys in the class comment's sample,
 * including the underscored _version_, whose accessors are get_version_ and set_version_. Most
 * identifiers and codes are kept as text rather than numbers, and the sample sends null for many
 * fields, so any getter may return null.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.ArrayList;

public class ResponseSearchOrg {
    /**
     * id : 110000000000431
     * name : 内蒙古自治区人民政府办公厅
     * areaId : 72
     * areaName : 内蒙古自治区
     * orgParentName : null
     * fullName : ["内蒙古自治区人民政府办公厅"]
     * orgType : b1
     * parentId : 110000000000432
     * insLegalNum : 0
     * simpleUname : null
     * date : 2015-01-13
     * mechStandard : null
     * isFromWhere : 1
     * baseId : 1
     * orgInsClassify : null
     * orgAddress : null
     * isComp : null
     * fundSource : null
     * ownSys : null
     * _version_ : 1528760340400451600
     */

    private String id;
    private String name;
    private String areaId;
    private String areaName;
    private String orgParentName;
    private String orgType;
    private String parentId;
    private String insLegalNum;
    private String simpleUname;
    /**
     * Kept as text in the sample's year-month-day form and never parsed here.
     */
    private String date;
    private String mechStandard;
    private String isFromWhere;
    private String baseId;
    private String orgInsClassify;
    private String orgAddress;
    private String isComp;
    private String fundSource;
    private String ownSys;
    /**
     * Boxed Long so it can be null; the sample 1528760340400451600 exceeds int but fits within
     * long's maximum of about 9.22e18.
     */
    private Long _version_;
    /**
     * List of name texts; in the sample it has one entry, equal to name.
     */
    private ArrayList<String> fullName;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getBaseId() {
        return baseId;
    }

    public String getDate() {
        return date;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this object's state.
     */
    public ArrayList<String> getFullName() {
        return fullName;
    }

    public String getFundSource() {
        return fundSource;
    }

    /**
     * The sample id 110000000000431 has 15 digits, beyond the int maximum 2147483647, so it cannot
     * be read into an int.
     */
    public String getId() {
        return id;
    }

    public String getInsLegalNum() {
        return insLegalNum;
    }

    public String getIsComp() {
        return isComp;
    }

    public String getIsFromWhere() {
        return isFromWhere;
    }

    public String getMechStandard() {
        return mechStandard;
    }

    public String getName() {
        return name;
    }

    public String getOrgAddress() {
        return orgAddress;
    }

    public String getOrgInsClassify() {
        return orgInsClassify;
    }

    public String getOrgParentName() {
        return orgParentName;
    }

    public String getOrgType() {
        return orgType;
    }

    public String getOwnSys() {
        return ownSys;
    }

    public String getParentId() {
        return parentId;
    }

    public String getSimpleUname() {
        return simpleUname;
    }

    public Long get_version_() {
        return _version_;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Stores the caller's list reference; later changes made through that reference show up in
     * getFullName.
     */
    public void setFullName(ArrayList<String> fullName) {
        this.fullName = fullName;
    }

    public void setFundSource(String fundSource) {
        this.fundSource = fundSource;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsLegalNum(String insLegalNum) {
        this.insLegalNum = insLegalNum;
    }

    public void setIsComp(String isComp) {
        this.isComp = isComp;
    }

    public void setIsFromWhere(String isFromWhere) {
        this.isFromWhere = isFromWhere;
    }

    public void setMechStandard(String mechStandard) {
        this.mechStandard = mechStandard;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgAddress(String orgAddress) {
        this.orgAddress = orgAddress;
    }

    public void setOrgInsClassify(String orgInsClassify) {
        this.orgInsClassify = orgInsClassify;
    }

    public void setOrgParentName(String orgParentName) {
        this.orgParentName = orgParentName;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public void setOwnSys(String ownSys) {
        this.ownSys = ownSys;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setSimpleUname(String simpleUname) {
        this.simpleUname = simpleUname;
    }

    public void set_version_(Long _version_) {
        this._version_ = _version_;
    }
}
