/*
 * Serializable record of a deployed administrative power item. Codes, names, flags and references
 * are all held as Strings, with plain getters and setters that store values unchecked. It repeats
 * the catalogue entry's identifiers (itemsId, genaralCode, itemName, itemType, levels, users,
 * objectIm, ownOrgId, id, remarks). It adds deployment fields: department code, main-item and
 * agency flags, basis type, status, operation and item code.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.io.Serializable;

/**
 * Instances sit in the catalogue entity's list, so they must stay serializable for that entity to
 * serialize.
 */
public class AelItemDeploiedEntity implements Serializable{

    /**
     * 行政权力事项目录
     */
    private static final long serialVersionUID = -378537713158084824L;
    //关联到行政权力事项表Id
    private  String itemsId;
    //通用编码
    private String genaralCode;
    //部门编码（标准化后六位，区划代码前6位 部门编码后6位）
    private String deptCode;
    //事项名称
    private String itemName;
    //主项标识，0-否，1-是
    private String mainItems;
    //委托标识，0-否，1-是
    private String isAgency;
    //委托事项备注
    private String agencyRemarks;
    // 主题分类
    private String subjectId;
    //类型，1-职权，2-审批，3-便民服务，4-政务服务
    private String itemType;

    //0- 部门供给，1- 部门整合，2- 部门新增'
    private String basisType;

    //层级，1-政府层，2-部门层
    private String levels;
    // 用户范围
    private String users;
    // 是否当前部门事项 0否 1是'
    private String objectIm;

    /**
     * Status is kept as free text; this class defines no values for it.
     */
    private String itemStatus;

    //公共字段
    private String id;

    //备注
    private String remarks;

    /**
     * 设置运营主体，默认系统当前组织机构主体
     */
    private String ownOrgId;

    /**
     * 设置实施依据
     */
    private String implementBasis;

    private String operation;

    private String itemCode;

    public String getAgencyRemarks() {
        return agencyRemarks;
    }

    public void setAgencyRemarks(String agencyRemarks) {
        this.agencyRemarks = agencyRemarks;
    }

    public String getBasisType() {
        return basisType;
    }

    /**
     * Codes "0" to "2" as text; any other string is accepted unchanged.
     */
    public void setBasisType(String basisType) {
        this.basisType = basisType;
    }

    public String getDeptCode() {
        return deptCode;
    }

    /**
     * Stored as given; nothing checks the twelve characters the field comment describes (six
     * region digits plus six department digits).
     */
    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getGenaralCode() {
        return genaralCode;
    }

    public void setGenaralCode(String genaralCode) {
        this.genaralCode = genaralCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImplementBasis() {
        return implementBasis;
    }

    public void setImplementBasis(String implementBasis) {
        this.implementBasis = implementBasis;
    }

    public String getIsAgency() {
        return isAgency;
    }

    /**
     * Flag kept as the string "0" or "1", so test it with equals, not as a boolean.
     */
    public void setIsAgency(String isAgency) {
        this.isAgency = isAgency;
    }

    public String getItemCode() {
        return itemCode;
    }

    /**
     * itemCode is separate from genaralCode and itemsId; the three are stored independently.
     */
    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getItemsId() {
        return itemsId;
    }

    public void setItemsId(String itemsId) {
        this.itemsId = itemsId;
    }

    public String getLevels() {
        return levels;
    }

    /**
     * Level codes "1" or "2" as text.
     */
    public void setLevels(String levels) {
        this.levels = levels;
    }

    public String getMainItems() {
        return mainItems;
    }

    /**
     * Same "0"/"1" string flag convention as isAgency.
     */
    public void setMainItems(String mainItems) {
        this.mainItems = mainItems;
    }

    public String getObjectIm() {
        return objectIm;
    }

    public void setObjectIm(String objectIm) {
        this.objectIm = objectIm;
    }

    public String getOperation() {
        return operation;
    }

    /**
     * Operation is free text; nothing in this class limits its values.
     */
    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getOwnOrgId() {
        return ownOrgId;
    }

    /**
     * No default is applied here; the organisation default named in the field comment must be set
     * by the caller.
     */
    public void setOwnOrgId(String ownOrgId) {
        this.ownOrgId = ownOrgId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getUsers() {
        return users;
    }

    public void setUsers(String users) {
        this.users = users;
    }
}
