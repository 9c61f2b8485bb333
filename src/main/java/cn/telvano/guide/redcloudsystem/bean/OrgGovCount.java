/*
 * Pairs a government count and an organization count, both held as strings, so any arithmetic
 * needs parsing first.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class OrgGovCount {

    private String govCount;

    private String orgCount;

    public String getGovCount() {
        return govCount;
    }

    public String getOrgCount() {
        return orgCount;
    }

    public void setGovCount(String govCount) {
        this.govCount = govCount;
    }

    public void setOrgCount(String orgCount) {
        this.orgCount = orgCount;
    }

}
