/*
 * Plain data holder for one history record, which the field comments describe as a name-change
 * request. Every field is a String, read and written through getters and setters that do no
 * checking, or filled in one step by the 14-argument constructor.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class ApprovalHisResult {
    // * 可改名请求id
    private String id;
    // * 区划id
    private String orgId;
    // * 原名称
    private String appName;
    //原名称类别
    private String appType;
    // * 原组织机构代码
    private String appNum;
    // * 可改名申请日期
    private String appDate;
    // * 归口机关名称或者全宗号
    private String payOrgName;
    // 备注
    private String remarks;
    /**
     * Held as a String; no code here parses it or limits its value.
     */
    private String isRedefined;
    // 操作人id
    private String regUserId;
    // * 申请人类型
    private String updateType;
    // *申请人姓名
    private String loginName;
    // 操作人名称
    private String regUserName;
    /**
     * Also a String with no check on its value; it is the last constructor argument.
     */
    private String isSimple;

    //名称简化方式
    private String simpleAppRemarks;

    /**
     * Dates are kept as the raw String given; no parsing or format check happens here.
     */
    public String getAppDate() {
        return appDate;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppNum() {
        return appNum;
    }

    public String getAppType() {
        return appType;
    }

    public String getId() {
        return id;
    }

    public String getIsRedefined() {
        return isRedefined;
    }

    public String getIsSimple() {
        return isSimple;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getPayOrgName() {
        return payOrgName;
    }

    public String getRegUserId() {
        return regUserId;
    }

    public String getRegUserName() {
        return regUserName;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSimpleAppRemarks() {
        return simpleAppRemarks;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setAppDate(String appDate) {
        this.appDate = appDate;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppNum(String appNum) {
        this.appNum = appNum;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRedefined(String isRedefined) {
        this.isRedefined = isRedefined;
    }

    public void setIsSimple(String isSimple) {
        this.isSimple = isSimple;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPayOrgName(String payOrgName) {
        this.payOrgName = payOrgName;
    }

    public void setRegUserId(String regUserId) {
        this.regUserId = regUserId;
    }

    public void setRegUserName(String regUserName) {
        this.regUserName = regUserName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSimpleAppRemarks(String simpleAppRemarks) {
        this.simpleAppRemarks = simpleAppRemarks;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    /**
     * Arguments are positional Strings in the same order as the field declarations, so two swapped
     * values still compile. simpleAppRemarks has no parameter and stays null until
     * setSimpleAppRemarks is called.
     */
    public ApprovalHisResult(String id, String orgId, String appName, String appType, String appNum, String appDate, String payOrgName, String remarks, String isRedefined, String regUserId, String updateType, String loginName, String regUserName, String isSimple) {

        this.id = id;
        this.orgId = orgId;
        this.appName = appName;
        this.appType = appType;
        this.appNum = appNum;
        this.appDate = appDate;
        this.payOrgName = payOrgName;
        this.remarks = remarks;
        this.isRedefined = isRedefined;
        this.regUserId = regUserId;
        this.updateType = updateType;
        this.loginName = loginName;
        this.regUserName = regUserName;
        this.isSimple = isSimple;

    }

    /**
     * Leaves every field null, for callers that fill the object through its setters.
     */
    public ApprovalHisResult() {

    }
}
