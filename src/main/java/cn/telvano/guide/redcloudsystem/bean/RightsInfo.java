/*
 * Holds one rights item row for a two-level expandable list: id, code and name fields as in the
 * sample, a nested list of deployed entity entries, and an isExpandable flag that the sample never
 * carries and only setExpandable changes. All state is private behind plain getters and setters
 * with no other logic.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.ArrayList;
import java.util.List;

public class RightsInfo {


    /**
     * objectIm : 96<,>97
     * areaId : 32
     * id : 96,97
     * genaralCode : gb201512131540384362002
     * levels : 3
     * aelItemDeploiedEntityList : [{"objectIm":"96","areaId":"32","id":"96,97","genaralCode":"gb201512131540384362002","levels":3,
     * "aelItemDetailType":"权力","aelSubList":[],"orgName":"","itemName":"cd"}]
     * itemName : cd
     * ownOrgId : 96
     * users : 222,358,357
     */

    private String objectIm;
    private String areaId;
    /**
     * Comma-joined ids, "96,97" in the sample, while objectIm holds the same ids joined by "<,>"
     * as "96<,>97"; split each with its own separator.
     */
    private String id;
    private String genaralCode;
    private String levels;
    private String orgName;
    private String itemName;
    private String ownOrgId;
    /**
     * Comma-joined; "222,358,357" in the sample gives three entries.
     */
    private String users;
    private String remarks;//备注
    private String itemType;//事项类型
    /**
     * Primitive long, so 0 stands for never set.
     */
    private long createTime;//创建时间

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * In the sample each entry repeats this row's keys plus aelItemDetailType and its own
     * aelSubList; the field is null until set.
     */
    private ArrayList<AelItemDeploiedEntity> aelItemDeploiedEntityList;
    private boolean isExpandable;  //记录一级列表中的展开和折叠，false表示折叠

    /**
     * Declared as List but returns the stored ArrayList itself, so callers see and can change the
     * same instance.
     */
    public List<AelItemDeploiedEntity> getAelItemDeploiedEntityList() {
        return aelItemDeploiedEntityList;
    }

    public void setAelItemDeploiedEntityList(ArrayList<AelItemDeploiedEntity> aelItemDeploiedEntityList) {
        this.aelItemDeploiedEntityList = aelItemDeploiedEntityList;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getGenaralCode() {
        return genaralCode;
    }

    public String getId() {
        return id;
    }

    /**
     * Starts false, the boolean default, so each new row begins collapsed until
     * setExpandable(true) is called.
     */
    public boolean isExpandable() {
        return isExpandable;
    }

    public void setExpandable(boolean expandable) {
        isExpandable = expandable;
    }

    public String getItemName() {
        return itemName;
    }

    public String getLevels() {
        return levels;
    }

    public String getObjectIm() {
        return objectIm;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOwnOrgId() {
        return ownOrgId;
    }

    public String getUsers() {
        return users;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setGenaralCode(String genaralCode) {
        this.genaralCode = genaralCode;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setLevels(String levels) {
        this.levels = levels;
    }

    public void setObjectIm(String objectIm) {
        this.objectIm = objectIm;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOwnOrgId(String ownOrgId) {
        this.ownOrgId = ownOrgId;
    }

    public void setUsers(String users) {
        this.users = users;
    }

}
