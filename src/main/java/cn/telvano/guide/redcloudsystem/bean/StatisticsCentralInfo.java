/*
 * Models the national statistics reply: code and msg wrap a Result with per-model totals, one
 * ProviceInfo row per region and an ItemNumsSum block of totals and averages. Field names follow
 * the keys of the sample in the class comment. No method here computes, sums or checks anything,
 * so each number is exactly what was received, and the rows, the per-model map and the totals are
 * not kept consistent with one another. Result, ProviceInfo and ItemNumsSum are non-static inner
 * classes, so constructing one with new needs an enclosing StatisticsCentralInfo instance.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.ArrayList;
import java.util.Map;

/**
 * 区划数据
 */
public class StatisticsCentralInfo {

    /**
     * code : 0
     * result : {"itemModelsSum":{"3":7,"2":0,"1":21159},"proviceItemInfo":[{"areaCode":110000000000000,"areaName":"北京市",
     * "sumNumSub":0,"impType":0,"sumNum":0,"itemModel":1,"orgNum":0,"statTime":0,"lastUpdateTime":0},
     * {"areaCode":120000000000000,"areaName":"天津市","sumNumSub":2148,"impType":0,"sumNum":1394,"itemModel":1,"orgNum":106,"statTime":0,"lastUpdateTime":0},
     * {"areaCode":130000000000000,"areaName":"河北省","sumNumSub":750,"impType":0,"sumNum":11700,"itemModel":1,"orgNum":751,"statTime":0,"lastUpdateTime":0},
     * {"areaCode":140000000000000,"areaName":"山西省","sumNumSub":1506,"impType":0,"sumNum":5775,"itemModel":1,"orgNum":962,"statTime":0,
     * "lastUpdateTime":0},{"areaCode":150000000000000,"areaName":"内蒙古自治区","sumNumSub":657,"impType":0,"sumNum":2290,"itemModel":1,"orgNum":867,
     * "statTime":0,"lastUpdateTime":0},{"areaCode":210000000000000,"areaName":"辽宁省","sumNumSub":0,"impType":0,"sumNum":0,"itemModel":1,"orgNum":0,
     * "statTime":0,"lastUpdateTime":0},{"areaCode":220000000000000,"areaName":"吉林省","sumNumSub":0,"impType":0,"sumNum":0,"itemModel":1,"orgNum":0,
     * "statTime":0,"lastUpdateTime":0},{"areaCode":230000000000000,"areaName":"黑龙江省","sumNumSub":1245,"impType":0,"sumNum":0,"itemModel":1,"orgNum":349,
     * "statTime":0,"lastUpdateTime":0},{"areaCode":310000000000000,"areaName":"上海市","sumNumSub":1917,"impType":0,"sumNum":0,"itemModel":1,"orgNum":3424,
     * "statTime":0,"lastUpdateTime":0},{"areaCode":320000000000000,"areaName":"江苏省","sumNumSub":3009,"impType":0,"sumNum":73190,"itemModel":1,"orgNum":4712,
     * "statTime":0,"lastUpdateTime":0},{"areaCode":330000000000000,"areaName":"浙江省","sumNumSub":1742,"impType":0,"sumNum":11680,"itemModel":1,"orgNum":3172,
     * "statTime":0,"lastUpdateTime":0},{"areaCode":340000000000000,"areaName":"安徽省","sumNumSub":0,"impType":0,"sumNum":2741,"itemModel":1,"orgNum":1355,
     * "statTime":0,"lastUpdateTime":0},{"areaCode":350000000000000,"areaName":"福建省","sumNumSub":460,"impType":0,"sumNum":2023,"itemModel":1,"orgNum":1096,
     * "statTime":0,"lastUpdateTime":0},{"areaCode":360000000000000,"areaName":"江西省","sumNumSub":0,"impType":0,"sumNum":873,"itemModel":1,"orgNum":0,"statTime":0,
     * "lastUpdateTime":0},{"areaCode":370000000000000,"areaName":"山东省","sumNumSub":1020,"impType":0,"sumNum":6841,"itemModel":1,"orgNum":2778,"statTime":0,
     * "lastUpdateTime":0},{"areaCode":410000000000000,"areaName":"河南省","sumNumSub":4095,"impType":0,"sumNum":5405,"itemModel":1,"orgNum":1954,"statTime":0,
     * "lastUpdateTime":0},{"areaCode":420000000000000,"areaName":"湖北省","sumNumSub":3678,"impType":0,"sumNum":1295,"itemModel":1,"orgNum":1630,"statTime":0,
     * "lastUpdateTime":0},{"areaCode":430000000000000,"areaName":"湖南省","sumNumSub":2473,"impType":0,"sumNum":26219,"itemModel":1,"orgNum":1035,"statTime":0,
     * "lastUpdateTime":0},{"areaCode":440000000000000,"areaName":"广东省","sumNumSub":1750,"impType":0,"sumNum":0,"itemModel":1,"orgNum":2859,"statTime":0,
     * "lastUpdateTime":0},{"areaCode":450000000000000,"areaName":"广西壮族自治区","sumNumSub":3615,"impType":0,"sumNum":784,"itemModel":1,"orgNum":857,
     * "statTime":0,"lastUpdateTime":0},{"areaCode":460000000000000,"areaName":"海南省","sumNumSub":0,"impType":0,"sumNum":0,"itemModel":1,"orgNum":0,
     * "statTime":0,"lastUpdateTime":0},{"areaCode":500000000000000,"areaName":"重庆市","sumNumSub":0,"impType":0,"sumNum":0,"itemModel":1,"orgNum":0,
     * "statTime":0,"lastUpdateTime":0},{"areaCode":510000000000000,"areaName":"四川省","sumNumSub":789,"impType":0,"sumNum":11089,"itemModel":1,"orgNum":318,
     * "statTime":0,"lastUpdateTime":0},{"areaCode":520000000000000,"areaName":"贵州省","sumNumSub":2349,"impType":0,"sumNum":8764,"itemModel":1,"orgNum":441,
     * "statTime":0,"lastUpdateTime":0},{"areaCode":530000000000000,"areaName":"云南省","sumNumSub":2367,"impType":0,"sumNum":865,"itemModel":1,"orgNum":806,
     * "statTime":0,"lastUpdateTime":0},{"areaCode":540000000000000,"areaName":"西藏自治区","sumNumSub":3261,"impType":0,"sumNum":6367,"itemModel":1,"orgNum":890,
     * "statTime":0,"lastUpdateTime":0},{"areaCode":610000000000000,"areaName":"陕西省","sumNumSub":0,"impType":0,"sumNum":3718,"itemModel":1,"orgNum":0,"statTime":0,
     * "lastUpdateTime":0},{"areaCode":620000000000000,"areaName":"甘肃省","sumNumSub":3585,"impType":0,"sumNum":10014,"itemModel":1,"orgNum":1595,"statTime":0,
     * "lastUpdateTime":0},{"areaCode":630000000000000,"areaName":"青海省","sumNumSub":3288,"impType":0,"sumNum":3590,"itemModel":1,"orgNum":717,"statTime":0,
     * "lastUpdateTime":0},{"areaCode":640000000000000,"areaName":"宁夏回族自治区","sumNumSub":120,"impType":0,"sumNum":509,"itemModel":1,"orgNum":217,"statTime":0,
     * "lastUpdateTime":0},{"areaCode":650000000000000,"areaName":"新疆维吾尔自治区","sumNumSub":0,"impType":0,"sumNum":2998,"itemModel":1,"orgNum":83,"statTime":0,
     * "lastUpdateTime":0},{"areaCode":710000000000000,"areaName":"台湾","sumNumSub":0,"impType":0,"sumNum":0,"itemModel":1,"orgNum":0,"statTime":0,
     * "lastUpdateTime":0}],"itemNumsSum":{"totalSub":54731,"avgSub":1795,"avg":3371,"total":102776}}
     * msg :
     */

    public String code;

    /**
     * Payload; a plain reference that stays null until assigned, so callers reaching
     * result.proviceItemInfo must check each level for null.
     */
    public Result result;

    /**
     * Message text, empty in the sample alongside code "0".
     */
    public String msg;

    /**
     * Groups the three parts of the reply. itemModelsSum maps string keys to Integer counts
     * because the sample sends an object keyed "1", "2" and "3" with 21159, 0 and 7. Looking up an
     * absent key returns null, and assigning that straight to an int throws NullPointerException
     * on unboxing, so check for null first. The Map interface itself promises no key order, so
     * sort the keys if display order matters.
     */
    public class Result {
        /**
         * itemModelsSum : {"3":7,"2":0,"1":21159}
         * proviceItemInfo : [{"areaCode":110000000000000,"areaName":"北京市","sumNumSub":0,"impType":0,"sumNum":0,"itemModel":1,"orgNum":0,"statTime":0,
         * "lastUpdateTime":0},{"areaCode":120000000000000,"areaName":"天津市","sumNumSub":2148,"impType":0,"sumNum":1394,"itemModel":1,"orgNum":106,
         * "statTime":0,"lastUpdateTime":0},{"areaCode":130000000000000,"areaName":"河北省","sumNumSub":750,"impType":0,"sumNum":11700,"itemModel":1,
         * "orgNum":751,"statTime":0,"lastUpdateTime":0},{"areaCode":140000000000000,"areaName":"山西省","sumNumSub":1506,"impType":0,"sumNum":5775,
         * "itemModel":1,"orgNum":962,"statTime":0,"lastUpdateTime":0},{"areaCode":150000000000000,"areaName":"内蒙古自治区","sumNumSub":657,
         * "impType":0,"sumNum":2290,"itemModel":1,"orgNum":867,"statTime":0,"lastUpdateTime":0},{"areaCode":210000000000000,"areaName":"辽宁省",
         * "sumNumSub":0,"impType":0,"sumNum":0,"itemModel":1,"orgNum":0,"statTime":0,"lastUpdateTime":0},{"areaCode":220000000000000,"areaName":"吉林省",
         * "sumNumSub":0,"impType":0,"sumNum":0,"itemModel":1,"orgNum":0,"statTime":0,"lastUpdateTime":0},{"areaCode":230000000000000,"areaName":"黑龙江省",
         * "sumNumSub":1245,"impType":0,"sumNum":0,"itemModel":1,"orgNum":349,"statTime":0,"lastUpdateTime":0},{"areaCode":310000000000000,"areaName":"上海市",
         * "sumNumSub":1917,"impType":0,"sumNum":0,"itemModel":1,"orgNum":3424,"statTime":0,"lastUpdateTime":0},{"areaCode":320000000000000,
         * "areaName":"江苏省","sumNumSub":3009,"impType":0,"sumNum":73190,"itemModel":1,"orgNum":4712,"statTime":0,"lastUpdateTime":0},
         * {"areaCode":330000000000000,"areaName":"浙江省","sumNumSub":1742,"impType":0,"sumNum":11680,"itemModel":1,"orgNum":3172,"statTime":0,
         * "lastUpdateTime":0},{"areaCode":340000000000000,"areaName":"安徽省","sumNumSub":0,"impType":0,"sumNum":2741,"itemModel":1,"orgNum":1355,
         * "statTime":0,"lastUpdateTime":0},{"areaCode":350000000000000,"areaName":"福建省","sumNumSub":460,"impType":0,"sumNum":2023,"itemModel":1,
         * "orgNum":1096,"statTime":0,"lastUpdateTime":0},{"areaCode":360000000000000,"areaName":"江西省","sumNumSub":0,"impType":0,"sumNum":873,
         * "itemModel":1,"orgNum":0,"statTime":0,"lastUpdateTime":0},{"areaCode":370000000000000,"areaName":"山东省","sumNumSub":1020,"impType":0,
         * "sumNum":6841,"itemModel":1,"orgNum":2778,"statTime":0,"lastUpdateTime":0},{"areaCode":410000000000000,"areaName":"河南省","sumNumSub":4095,
         * "impType":0,"sumNum":5405,"itemModel":1,"orgNum":1954,"statTime":0,"lastUpdateTime":0},{"areaCode":420000000000000,"areaName":"湖北省",
         * "sumNumSub":3678,"impType":0,"sumNum":1295,"itemModel":1,"orgNum":1630,"statTime":0,"lastUpdateTime":0},{"areaCode":430000000000000,
         * "areaName":"湖南省","sumNumSub":2473,"impType":0,"sumNum":26219,"itemModel":1,"orgNum":1035,"statTime":0,"lastUpdateTime":0},
         * {"areaCode":440000000000000,"areaName":"广东省","sumNumSub":1750,"impType":0,"sumNum":0,"itemModel":1,"orgNum":2859,"statTime":0,
         * "lastUpdateTime":0},{"areaCode":450000000000000,"areaName":"广西壮族自治区","sumNumSub":3615,"impType":0,"sumNum":784,"itemModel":1,
         * "orgNum":857,"statTime":0,"lastUpdateTime":0},{"areaCode":460000000000000,"areaName":"海南省","sumNumSub":0,"impType":0,"sumNum":0,
         * "itemModel":1,"orgNum":0,"statTime":0,"lastUpdateTime":0},{"areaCode":500000000000000,"areaName":"重庆市","sumNumSub":0,"impType":0,"sumNum":0,
         * "itemModel":1,"orgNum":0,"statTime":0,"lastUpdateTime":0},{"areaCode":510000000000000,"areaName":"四川省","sumNumSub":789,"impType":0,
         * "sumNum":11089,"itemModel":1,"orgNum":318,"statTime":0,"lastUpdateTime":0},{"areaCode":520000000000000,"areaName":"贵州省","sumNumSub":2349,
         * "impType":0,"sumNum":8764,"itemModel":1,"orgNum":441,"statTime":0,"lastUpdateTime":0},{"areaCode":530000000000000,"areaName":"云南省",
         * "sumNumSub":2367,"impType":0,"sumNum":865,"itemModel":1,"orgNum":806,"statTime":0,"lastUpdateTime":0},{"areaCode":540000000000000,
         * "areaName":"西藏自治区","sumNumSub":3261,"impType":0,"sumNum":6367,"itemModel":1,"orgNum":890,"statTime":0,"lastUpdateTime":0},
         * {"areaCode":610000000000000,"areaName":"陕西省","sumNumSub":0,"impType":0,"sumNum":3718,"itemModel":1,"orgNum":0,"statTime":0,
         * "lastUpdateTime":0},{"areaCode":620000000000000,"areaName":"甘肃省","sumNumSub":3585,"impType":0,"sumNum":10014,"itemModel":1,"orgNum":1595,
         * "statTime":0,"lastUpdateTime":0},{"areaCode":630000000000000,"areaName":"青海省","sumNumSub":3288,"impType":0,"sumNum":3590,"itemModel":1,
         * "orgNum":717,"statTime":0,"lastUpdateTime":0},{"areaCode":640000000000000,"areaName":"宁夏回族自治区","sumNumSub":120,"impType":0,"sumNum":509,
         * "itemModel":1,"orgNum":217,"statTime":0,"lastUpdateTime":0},{"areaCode":650000000000000,"areaName":"新疆维吾尔自治区","sumNumSub":0,"impType":0,
         * "sumNum":2998,"itemModel":1,"orgNum":83,"statTime":0,"lastUpdateTime":0},{"areaCode":710000000000000,"areaName":"台湾","sumNumSub":0,
         * "impType":0,"sumNum":0,"itemModel":1,"orgNum":0,"statTime":0,"lastUpdateTime":0}]
         * itemNumsSum : {"totalSub":54731,"avgSub":1795,"avg":3371,"total":102776}
         */

        public Map<String, Integer> itemModelsSum;


        /**
         * One row per region in the order received; the sample has 32 rows sorted by ascending
         * areaCode, from Beijing to Taiwan. All-zero rows are normal: the Beijing row has sumNum
         * 0, sumNumSub 0 and orgNum 0, so a view must show or filter them deliberately. An empty
         * or null list means no regions, and code that picks rows by position must not assume the
         * sample's count.
         */
        public ArrayList<ProviceInfo> proviceItemInfo;

        /**
         * Summary block taken as sent, not recomputed from proviceItemInfo: the sample gives total
         * 102776, totalSub 54731, avg 3371 and avgSub 1795, and editing the row list leaves these
         * unchanged. All four are int, so avg and avgSub hold no fractional part and no value may
         * exceed 2147483647.
         */
        public ItemNumsSum itemNumsSum;

    }

    /**
     * One region's counts. areaCode is a String: the sample sends 15-digit numbers such as
     * 110000000000000, which exceed the int maximum 2147483647, and text avoids any numeric
     * conversion of the code. The counts are plain ints that read 0 when a key is missing, the
     * same as a sent 0. sumNumSub is not bounded by sumNum: the Heilongjiang row has sumNumSub
     * 1245 with sumNum 0.
     */
    public class ProviceInfo {
        /**
         * areaCode : 110000000000000
         * areaName : 北京市
         * sumNumSub : 0
         * impType : 0
         * sumNum : 0
         * itemModel : 1
         * orgNum : 0
         * statTime : 0
         * lastUpdateTime : 0
         */

        public String areaCode;

        /**
         * Region name text, such as the sample's 天津市.
         */
        public String areaName;

        /**
         * Sent as 0 in every sample row; nothing here interprets its values.
         */
        public int impType;

        /**
         * 1 in every sample row; this class does not tie it to the keys of itemModelsSum.
         */
        public int itemModel;
        /**
         * Organisation count; it can be 0 while the item counts are not, as in the Jiangxi row
         * with sumNum 873 and orgNum 0, so an integer sumNum / orgNum there throws
         * ArithmeticException for division by zero.
         */
        public int orgNum;
        /**
         * 0 in every sample row, like statTime; since long fields also default to 0, a 0 here
         * cannot tell a missing value from one that was sent.
         */
        public long lastUpdateTime;
        /**
         * 总事项数
         */
        public int sumNum;
        /**
         * 子事项
         */
        public int sumNumSub;
        /**
         * 数据统计时间
         */
        public long statTime;
    }

    /**
     * 下级各省统计数据
     */
    public class ItemNumsSum {
        /**
         * 所有省的事项汇总（总数）
         */
        public int total;
        /**
         * 所有省的事项汇总（子项）
         */
        public int totalSub;
        /**
         * 所有省的平均数
         */
        public int avg;
        /**
         * 所有省的子项数的平均数
         */
        public int avgSub;
    }

}
