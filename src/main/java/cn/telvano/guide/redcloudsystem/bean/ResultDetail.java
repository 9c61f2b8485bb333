/*
 * Holds one item's full detail record as private fields with plain getters and setters and no
 * other logic. Field names follow the keys of the class comment's sample. Most values, ids
 * included, are kept as text, and several pack multiple values into one string using either commas
 * or the token "<,>", with splitting left to callers. Only createTime is a primitive, so it reads
 * 0 rather than null when never set.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class ResultDetail {

    /**
     * agencyRemarks : 1
     * basisName : 4
     * basisType : 5
     * createTime : 1458810115276
     * delItemsName : 16,17,18
     * delItemsTerm : 12,13,14
     * deptCode : 22
     * deptContent : 2
     * deptName : 3
     * dutyContent : 10<,>11
     * genaralCode : 8
     * genaralName : 7
     * id : 220
     * implementBasis : 15
     * isAgency : 是
     * itemCode : 6
     * itemName : 5
     * itemStatus : 21
     * itemType : 杂糅项
     * itemsId : 198771
     * levels : 省级
     * mainItemName : 14
     * mainItems : 13<,>200162<,>200161<,>200160
     * objectIm : 19
     * objectImName : 20
     * operation : 1
     * organizations : 67<,>68<,>65
     * ownOrgId : 8
     * ownOrgName : 15
     * remarks : 22
     * subjectId : 12
     * subjectName : 10
     * users : 23
     */

    private String agencyRemarks;
    private String basisName;
    private String basisType;
    /**
     * long, not int: the sample 1458810115276 has 13 digits and exceeds the int maximum
     * 2147483647.
     */
    private long createTime;
    /**
     * Comma-joined, "16,17,18" in the sample, so split(",") gives three parts; delItemsTerm below
     * uses the same comma separator.
     */
    private String delItemsName;
    private String delItemsTerm;
    private String deptCode;
    private String deptContent;
    private String deptName;
    /**
     * Joined with the three-character token "<,>" rather than a comma; the sample "10<,>11" splits
     * into "10" and "11" with split("<,>"), which needs no escaping because none of those
     * characters is special in a regular expression.
     */
    private String dutyContent;
    private String genaralCode;
    private String genaralName;
    /**
     * The record id is text here; the sample value is 220.
     */
    private String id;
    private String implementBasis;
    /**
     * Yes/no flag sent as text (the sample holds the Chinese word for yes), so test it by string
     * equality, not as a boolean.
     */
    private String isAgency;
    private String itemCode;
    private String itemName;
    private String itemStatus;
    private String itemType;
    /**
     * Separate from id; the sample gives itemsId 198771 against id 220, so the two must not be
     * swapped.
     */
    private String itemsId;
    /**
     * Holds a level name in this class, unlike the numeric-looking "3" that RightsInfo.levels
     * carries in its sample.
     */
    private String levels;
    private String mainItemName;
    /**
     * Uses "<,>": "13<,>200162<,>200161<,>200160" splits into four ids, whereas split(",") would
     * leave fragments such as "13<" and ">200162<".
     */
    private String mainItems;
    private String objectIm;
    private String objectImName;
    private String operation;
    /**
     * Also "<,>"-joined: "67<,>68<,>65" gives three parts.
     */
    private String organizations;
    /**
     * ownOrgId and ownOrgName, like subjectId and subjectName, are independent strings; nothing
     * keeps each name in step with its id.
     */
    private String ownOrgId;
    private String ownOrgName;
    private String remarks;
    private String subjectId;
    private String subjectName;
    /**
     * Text, "23" in the sample; nothing here limits it to a single value.
     */
    private String users;

    public String getAgencyRemarks() {
        return agencyRemarks;
    }

    public String getBasisName() {
        return basisName;
    }

    public String getBasisType() {
        return basisType;
    }

    /**
     * Returns 0 when the field was never set, since long fields default to 0.
     */
    public long getCreateTime() {
        return createTime;
    }

    public String getDelItemsName() {
        return delItemsName;
    }

    public String getDelItemsTerm() {
        return delItemsTerm;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptContent() {
        return deptContent;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDutyContent() {
        return dutyContent;
    }

    public String getGenaralCode() {
        return genaralCode;
    }

    public String getGenaralName() {
        return genaralName;
    }

    public String getId() {
        return id;
    }

    public String getImplementBasis() {
        return implementBasis;
    }

    public String getIsAgency() {
        return isAgency;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemStatus() {
        return itemStatus;
    }

    public String getItemType() {
        return itemType;
    }

    public String getItemsId() {
        return itemsId;
    }

    public String getLevels() {
        return levels;
    }

    public String getMainItemName() {
        return mainItemName;
    }

    public String getMainItems() {
        return mainItems;
    }

    public String getObjectIm() {
        return objectIm;
    }

    public String getObjectImName() {
        return objectImName;
    }

    public String getOperation() {
        return operation;
    }

    public String getOrganizations() {
        return organizations;
    }

    public String getOwnOrgId() {
        return ownOrgId;
    }

    public String getOwnOrgName() {
        return ownOrgName;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getUsers() {
        return users;
    }

    public void setAgencyRemarks(String agencyRemarks) {
        this.agencyRemarks = agencyRemarks;
    }

    public void setBasisName(String basisName) {
        this.basisName = basisName;
    }

    public void setBasisType(String basisType) {
        this.basisType = basisType;
    }

    /**
     * Takes a primitive long, so null cannot be passed.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDelItemsName(String delItemsName) {
        this.delItemsName = delItemsName;
    }

    public void setDelItemsTerm(String delItemsTerm) {
        this.delItemsTerm = delItemsTerm;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptContent(String deptContent) {
        this.deptContent = deptContent;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDutyContent(String dutyContent) {
        this.dutyContent = dutyContent;
    }

    public void setGenaralCode(String genaralCode) {
        this.genaralCode = genaralCode;
    }

    public void setGenaralName(String genaralName) {
        this.genaralName = genaralName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImplementBasis(String implementBasis) {
        this.implementBasis = implementBasis;
    }

    public void setIsAgency(String isAgency) {
        this.isAgency = isAgency;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setItemsId(String itemsId) {
        this.itemsId = itemsId;
    }

    public void setLevels(String levels) {
        this.levels = levels;
    }

    public void setMainItemName(String mainItemName) {
        this.mainItemName = mainItemName;
    }

    public void setMainItems(String mainItems) {
        this.mainItems = mainItems;
    }

    public void setObjectIm(String objectIm) {
        this.objectIm = objectIm;
    }

    public void setObjectImName(String objectImName) {
        this.objectImName = objectImName;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setOrganizations(String organizations) {
        this.organizations = organizations;
    }

    public void setOwnOrgId(String ownOrgId) {
        this.ownOrgId = ownOrgId;
    }

    public void setOwnOrgName(String ownOrgName) {
        this.ownOrgName = ownOrgName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setUsers(String users) {
        this.users = users;
    }
}
