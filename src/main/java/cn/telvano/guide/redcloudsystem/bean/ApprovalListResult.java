/*
 * Data holder for one approval entry. Alongside record fields such as the name, the approval
 * details, the audit fields and the attached file list, it carries paging fields (page, size) and
 * create/update date-range bounds, all as Strings. The only constructor takes 23 arguments
 * covering every field except simpleAppRemarks. Because of that there is no no-argument
 * constructor, so an instance cannot be built without supplying all of them.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.List;

public class ApprovalListResult {

    // * 批准id
    private String id;
    // * 备注
    private String remarks;
    // * 创建者
    private String createUser;
    // * 创建时间
    private String createDate;
    // * 更新者
    private String updateUser;
    // * 更新时间
    private String updateDate;
    // 删除标记
    private String deleteMark;
    // 机构id
    private String orgId;
    // *组织名称
    private String name;
    // * 新增资源类型
    private String appType;
    // 批准文号
    private String appNum;
    // 批准日期
    private String appDate;
    // 批准单位名称
    private String payOrgName;
    // 去除原因
    private String removeReason;
    // 是否重新定义
    private String isRedefined;
    // 页码
    private String page;
    // 页大小
    private String size;
    // 创建开始时间
    private String createDateStart;
    // 创建结束时间
    private String createDateEnd;
    // 更新开始时间
    private String updateDateStart;
    // 更新结束时间
    private String updateDateEnd;
    /**
     * A String with no check on its value; it is the 22nd constructor argument, just before
     * filelist.
     */
    private String isSimple;
    //名称简化方式
    private String simpleAppRemarks;
    //文件列表
    private List<Filelist> filelist;

    public String getAppDate() {
        return appDate;
    }

    public String getAppNum() {
        return appNum;
    }

    public String getAppType() {
        return appType;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Start and end bounds are stored independently, and nothing here checks that the start does
     * not come after the end.
     */
    public String getCreateDateEnd() {
        return createDateEnd;
    }

    public String getCreateDateStart() {
        return createDateStart;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getDeleteMark() {
        return deleteMark;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object.
     * It is null only if a null list was passed in.
     */
    public List<Filelist> getFilelist() {
        return filelist;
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

    public String getName() {
        return name;
    }

    public String getOrgId() {
        return orgId;
    }

    /**
     * page and size are Strings with no conversion or range check, so values such as "0", "-1" or
     * "abc" are held just as given.
     */
    public String getPage() {
        return page;
    }

    public String getPayOrgName() {
        return payOrgName;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRemoveReason() {
        return removeReason;
    }

    public String getSimpleAppRemarks() {
        return simpleAppRemarks;
    }

    public String getSize() {
        return size;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getUpdateDateEnd() {
        return updateDateEnd;
    }

    public String getUpdateDateStart() {
        return updateDateStart;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setAppDate(String appDate) {
        this.appDate = appDate;
    }

    public void setAppNum(String appNum) {
        this.appNum = appNum;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateDateEnd(String createDateEnd) {
        this.createDateEnd = createDateEnd;
    }

    public void setCreateDateStart(String createDateStart) {
        this.createDateStart = createDateStart;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setDeleteMark(String deleteMark) {
        this.deleteMark = deleteMark;
    }

    /**
     * Keeps the caller's list by reference.
     */
    public void setFilelist(List<Filelist> filelist) {
        this.filelist = filelist;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPayOrgName(String payOrgName) {
        this.payOrgName = payOrgName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRemoveReason(String removeReason) {
        this.removeReason = removeReason;
    }

    public void setSimpleAppRemarks(String simpleAppRemarks) {
        this.simpleAppRemarks = simpleAppRemarks;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setUpdateDateEnd(String updateDateEnd) {
        this.updateDateEnd = updateDateEnd;
    }

    public void setUpdateDateStart(String updateDateStart) {
        this.updateDateStart = updateDateStart;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    /**
     * Parameters follow the field order except simpleAppRemarks, which has no slot. All but the
     * last are Strings, so values passed in the wrong position compile without warning.
     */
    public ApprovalListResult(String id, String remarks, String createUser, String createDate, String updateUser, String updateDate, String deleteMark, String orgId,
                              String name, String appType, String appNum, String appDate, String payOrgName, String removeReason, String isRedefined, String page, String size,
                              String createDateStart, String createDateEnd, String updateDateStart, String updateDateEnd, String isSimple,
                              List<Filelist> filelist) {

        this.id = id;
        this.remarks = remarks;
        this.createUser = createUser;
        this.createDate = createDate;
        this.updateUser = updateUser;
        this.updateDate = updateDate;
        this.deleteMark = deleteMark;
        this.orgId = orgId;
        this.name = name;
        this.appType = appType;
        this.appNum = appNum;
        this.appDate = appDate;
        this.payOrgName = payOrgName;
        this.removeReason = removeReason;
        this.isRedefined = isRedefined;
        this.page = page;
        this.size = size;
        this.createDateStart = createDateStart;
        this.createDateEnd = createDateEnd;
        this.updateDateStart = updateDateStart;
        this.updateDateEnd = updateDateEnd;
        this.isSimple = isSimple;
        this.filelist = filelist;
    }
}
