/*
 * Response listing colleagues in the user's own unit: code and msg plus a list of Colleague
 * records, each with identity, area, organization, contact and yunxinId fields.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.ArrayList;

/**
 * 获取本单位同事信息
 */
public class YunxinOrgContact {

    public class Colleague {
        public int hasYunxin;
        public String userLabel;
        public String email;
        public String userId;
        public String fullName;
        public String username;
        public String areaName;
        public String yunxinId;
        public String orgName;
        public String mobile;
    }

    public String code;
    public String msg;
    public ArrayList<Colleague> result;
}
