/*
 * Data holder for one area node in a tree. child holds nested AreaShare nodes, while pid is a
 * separate String, so the tree can be read either way. Flags and counters are ints and endTime is
 * a long. Every getter and setter passes values through without checks.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.List;

/**
 * 共享区域bean所用类
 */
public class AreaShare {

    private String adminCode;
    /**
     * The area's districts, areas of the same kind. The list is null until it is set.
     */
    private List<AreaShare> child;
    private String code;
    private long endTime;
    private String id;
    private int isPublic;
    private int isShared;
    private int leaf;
    private int lvl;
    private String name;
    private String pid;
    private int remDays;
    private String type;
    private int weight;

    public String getAdminCode() {
        return adminCode;
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    public List<AreaShare> getChild() {
        return child;
    }

    public String getCode() {
        return code;
    }

    /**
     * remDays is held separately from endTime; neither value is derived from the other here.
     */
    public long getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public int getIsShared() {
        return isShared;
    }

    public int getLeaf() {
        return leaf;
    }

    public int getLvl() {
        return lvl;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public int getRemDays() {
        return remDays;
    }

    public String getType() {
        return type;
    }

    public int getWeight() {
        return weight;
    }

    public void setAdminCode(String adminCode) {
        this.adminCode = adminCode;
    }

    /**
     * Keeps the caller's list by reference.
     */
    public void setChild(List<AreaShare> child) {
        this.child = child;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public void setIsShared(int isShared) {
        this.isShared = isShared;
    }

    public void setLeaf(int leaf) {
        this.leaf = leaf;
    }

    public void setLvl(int lvl) {
        this.lvl = lvl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRemDays(int remDays) {
        this.remDays = remDays;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
