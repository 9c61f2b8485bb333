/*
 * Response listing OrgDomainName entries; as a non-static inner class, each entry needs an
 * enclosing response instance.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.ArrayList;

public class OrgDomainResponse {
    public String code;
    public String msg;
    public ArrayList<OrgDomainName> result;

    public class OrgDomainName {
        public String id;
        public String orgDomainName;
        public String name;
        public String fullName;
        public int isAdmin;
    }
}
