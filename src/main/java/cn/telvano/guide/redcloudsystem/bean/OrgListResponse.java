/*
 * Response listing OrgItem entries, each pairing an organization name with its id.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.ArrayList;

public class OrgListResponse {
    public String code;
    public String msg;
    public ArrayList<OrgItem> result;

    public class OrgItem {
        public String orgName;
        public String orgId;
    }
}
