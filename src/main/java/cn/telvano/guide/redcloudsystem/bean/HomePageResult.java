/*
 * Collects one home page result: a string map, recent organizations, sub-areas, an int count
 * array, EpmCount entries and an ItemsCnt summary, each with a getter.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.ArrayList;
import java.util.Map;

public class HomePageResult {
    private Map<String, String> view;
    private ArrayList<OrganizationVo> recentOrgs;
    private ArrayList<AreaVo> subAreas;
    private int[] count;
    /**
     * No setter exists for this list, so this class offers no way to assign it, and getEpmCount
     * returns null unless it is filled another way.
     */
    private ArrayList<EpmCount> epmCount;
    private ItemsCnt itemsCnt;


    public int[] getCount() {
        return count;
    }

    public ArrayList<EpmCount> getEpmCount() {
        return epmCount;
    }

    public ItemsCnt getItemsCnt() {
        return itemsCnt;
    }

    public ArrayList<OrganizationVo> getRecentOrgs() {
        return recentOrgs;
    }

    public ArrayList<AreaVo> getSubAreas() {
        return subAreas;
    }

    public Map<String, String> getView() {
        return view;
    }

    public void setCount(int[] count) {
        this.count = count;
    }

    public void setItemsCnt(ItemsCnt itemsCnt) {
        this.itemsCnt = itemsCnt;
    }

    public void setRecentOrgs(ArrayList<OrganizationVo> recentOrgs) {
        this.recentOrgs = recentOrgs;
    }

    public void setSubAreas(ArrayList<AreaVo> subAreas) {
        this.subAreas = subAreas;
    }

    public void setView(Map<String, String> view) {
        this.view = view;
    }

    /**
     * A non-static inner class, so each EpmCount instance needs an enclosing HomePageResult to be
     * created.
     */
    public class EpmCount {
        public String keyName;
        public int num;
    }
}
