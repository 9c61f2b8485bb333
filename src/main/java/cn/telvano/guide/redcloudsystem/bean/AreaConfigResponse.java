/*
 * Area configuration response: a code and message around a result holding the area code and name,
 * item totals, numeric settings and a string-keyed map of item types.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.Map;

public class AreaConfigResponse {

    public String code;
    public String msg;
    public Result result;

    public class Result {
        public String code;
        public String name;
        public ItemNumSum itemNumsSum;
        public int impType;
        public int itemModel;
        public int isManage;
        public Map<String, String> itemTypes;
    }

    public class ItemNumSum {
        public int itemTotal;
        public int orgNum;
        public int itmAvg;
    }

}
