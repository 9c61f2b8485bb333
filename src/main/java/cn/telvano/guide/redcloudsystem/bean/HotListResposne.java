/*
 * Response with a code, a message and a Result holding two lists: ListItem entries and LawItem
 * entries.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.ArrayList;

public class HotListResposne {
    public String code;
    public String msg;
    public Result result;

    /**
     * Result, ListItem and LawItem are non-static inner classes, so each instance belongs to an
     * enclosing HotListResposne.
     */
    public class Result {
        public ArrayList<ListItem> aelItems;
        public ArrayList<LawItem> laws;
    }

    public class ListItem {
        public int id;
        public String name;
        public String oorgNameRe;
        public String type;
        public String typeName;
    }

    public class LawItem {
        public String documentNo;
        public String id;
        public String issueDate;
        public String issueDepartment;
        public String timeliness;
        public String title;
    }
}
