/*
 * Plain record of a reference item: ids, codes, names, content, terms, basis, type, department and
 * operation, all as Strings. Getters and setters store values unchecked. It does not implement
 * Serializable, unlike the two Ael entities, so it cannot be put in a Bundle or Intent extra as a
 * Serializable.
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 参考事项实体
 */
public class DelResultDtail {

    /**
     * Record id, distinct from itemsInfoId, which points at the administrative power item.
     */
    private String id;
    //行政权力事项Id
    private String itemsInfoId;
    //事项编号
    private String dutyCode;
    //部门名称
    private String deptNames;
    //行政权力事项名称
    private String aelName;
    //事项内容
    private String dutyContent;
    //条款名称
    private String dutyTerms;
    //实施依据
    private String      aelImplementBasis;
    //行政事项类型
    private String      aelItemType;
    //所属部门
    private String orgId;
    //所属部门名称
    private String orgName;
    // 投诉对象
    private String traceObjects;
    // 操作类型
    private String operation;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOperation() {
        return operation;
    }

    /**
     * Operation is free text; nothing here restricts its values.
     */
    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getTraceObjects() {
        return traceObjects;
    }

    public void setTraceObjects(String traceObjects) {
        this.traceObjects = traceObjects;
    }

    /**
     * orgId and orgName are kept separately; setting one does not update the other.
     */
    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getAelName() {
        return aelName;
    }

    public void setAelName(String aelName) {
        this.aelName = aelName;
    }

    public String getAelImplementBasis() {
        return aelImplementBasis;
    }

    public void setAelImplementBasis(String aelImplementBasis) {
        this.aelImplementBasis = aelImplementBasis;
    }

    public String getDutyTerms() {
        return dutyTerms;
    }

    public void setDutyTerms(String dutyTerms) {
        this.dutyTerms = dutyTerms;
    }

    public String getDutyContent() {
        return dutyContent;
    }

    public void setDutyContent(String dutyContent) {
        this.dutyContent = dutyContent;
    }

    public String getAelItemType() {
        return aelItemType;
    }

    /**
     * Type is stored as given, with no check against any code list.
     */
    public void setAelItemType(String aelItemType) {
        this.aelItemType = aelItemType;
    }

    public String getDeptNames() {
        return deptNames;
    }

    public void setDeptNames(String deptNames) {
        this.deptNames = deptNames;
    }

    public String getDutyCode() {
        return dutyCode;
    }

    /**
     * The duty code is separate from id and itemsInfoId; all three are set independently.
     */
    public void setDutyCode(String dutyCode) {
        this.dutyCode = dutyCode;
    }

    public String getItemsInfoId() {
        return itemsInfoId;
    }

    public void setItemsInfoId(String itemsInfoId) {
        this.itemsInfoId = itemsInfoId;
    }

}
