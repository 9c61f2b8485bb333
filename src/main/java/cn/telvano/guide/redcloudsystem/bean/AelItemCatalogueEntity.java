/*
 * Serializable record of one catalogue entry for an administrative power item: string fields plus
 * a list of its deployed records. Every value, including the type and level codes, is held as a
 * String. Plain getters and setters store what they are given. Serializing it also writes the
 * deployed list, so that list and its elements must be serializable.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.io.Serializable;
import java.util.List;

public class AelItemCatalogueEntity implements Serializable{

    /**
     * 行政权力事项目录
     */
    private static final long serialVersionUID = -378537713158084824L;
    //关联到行政权力事项表Id
    private  String itemsId;
    //通用编码
    private String genaralCode;
    //事项名称
    private String itemName;
    //运营主体，默认系统当前组织机构主体
    private String orgName;
    //所属组织机构Id
    private  String ownOrgId;
    //类型，1-职权，2-审批，3-便民服务，4-政务服务
    private String itemType;

    //层级，1-政府层，2-部门层
    private String levels;
    // 用户范围
    private String users;

    // 是否当前部门事项 0否 1是'
    private String objectIm;

    //公共字段
    private String id;

    //行政权力事项已部署实体
    private List<AelItemDeploiedEntity> aelItemDeploiedEntityList ;

    public List<AelItemDeploiedEntity> getAelItemDeploiedEntityList() {
        return aelItemDeploiedEntityList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through this
     * object.
     */
    public void setAelItemDeploiedEntityList(List<AelItemDeploiedEntity> aelItemDeploiedEntityList) {
        this.aelItemDeploiedEntityList = aelItemDeploiedEntityList;
    }

    //备注
    private String remarks;

    public String getGenaralCode() {
        return genaralCode;
    }

    /**
     * Java serialization records field names, so renaming genaralCode would stop reading copies
     * serialized under that name.
     */
    public void setGenaralCode(String genaralCode) {
        this.genaralCode = genaralCode;
    }

    /**
     * Own record id, separate from itemsId, which links to the power item table.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemsId() {
        return itemsId;
    }

    public void setItemsId(String itemsId) {
        this.itemsId = itemsId;
    }

    public String getItemType() {
        return itemType;
    }

    /**
     * Codes are text, so compare with strings such as "2", not with numbers.
     */
    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getLevels() {
        return levels;
    }

    public void setLevels(String levels) {
        this.levels = levels;
    }

    public String getObjectIm() {
        return objectIm;
    }

    /**
     * Holds "0" or "1" as text; null means it was never set.
     */
    public void setObjectIm(String objectIm) {
        this.objectIm = objectIm;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOwnOrgId() {
        return ownOrgId;
    }

    public void setOwnOrgId(String ownOrgId) {
        this.ownOrgId = ownOrgId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getUsers() {
        return users;
    }

    public void setUsers(String users) {
        this.users = users;
    }
}
