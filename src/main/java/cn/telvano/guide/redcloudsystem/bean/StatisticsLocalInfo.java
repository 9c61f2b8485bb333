/*
 * Models the statistics reply for one region's own level: code and msg wrap a Result holding
 * lower-level region rows and a CurrLvlItemInfo with per-organisation counts, per-type counts and
 * overall totals. Nothing here computes or checks values. This ItemNumsSum is its own class, with
 * an orgNum field and no averages, separate from the one in StatisticsCentralInfo. All nested
 * types are non-static inner classes.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.ArrayList;

/**
 * 区划数据
 */
public class StatisticsLocalInfo {

    /**
     * code : 0
     * result : {"lowLvlItemInfo":[],"currLvlItemInfo":{"orgItemNumsSum":[{"orgNumSub":20,"orgName":"其他部门","orgNum":26},
     * {"orgNumSub":136,"orgName":"内设机构","orgNum":150},{"orgNumSub":12623,"orgName":"南京市人民政府","orgNum":12806},
     * {"orgNumSub":12623,"orgName":"江苏省人民政府","orgNum":12806},{"orgNumSub":17600,"orgName":"国务院","orgNum":18205},
     * {"orgNumSub":17600,"orgName":"中共中央","orgNum":18205}],"itemTypesSum":[{"numSub":40709,"num":44047,"name":"行政处罚","key":4},
     * {"numSub":4741,"num":5951,"name":"行政征收","key":6},{"numSub":593,"num":593,"name":"内部办事","key":9},
     * {"numSub":3292,"num":2971,"name":"行政许可","key":1},{"numSub":171,"num":171,"name":"其他权力","key":8},
     * {"numSub":27341,"num":31394,"name":"行政强制","key":2},{"numSub":19603,"num":19700,"name":"财政资金分配","key":3},
     * {"numSub":0,"num":0,"name":"其他","key":0},{"numSub":457145,"num":459931,"name":"行政权力","key":5},
     * {"numSub":14888,"num":20388,"name":"行政给付","key":7}],"itemNumsSum":{
     * "totalSub":633231,"orgNum":97,"total":716320}}}
     * msg :
     */

    public String code;

    public Result result;

    public String msg;

    /**
     * lowLvlItemInfo is an empty list in the sample, so loops over it must handle zero rows.
     */
    public class Result {
        /**
         * lowLvlItemInfo : []
         * currLvlItemInfo : {"orgItemNumsSum":[{"orgNumSub":20,"orgName":"其他部门","orgNum":26},{"orgNumSub":136,"orgName":"内设机构","orgNum":150},
         * {"orgNumSub":12623,"orgName":"南京市人民政府","orgNum":12806},{"orgNumSub":12623,"orgName":"江苏省人民政府","orgNum":12806},
         * {"orgNumSub":17600,"orgName":"国务院","orgNum":18205},{"orgNumSub":17600,"orgName":"中共中央","orgNum":18205}],
         * "itemTypesSum":[{"numSub":40709,"num":44047,"name":"行政处罚","key":4},{"numSub":4741,"num":5951,"name":"行政征收","key":6},
         * {"numSub":593,"num":593,"name":"内部办事","key":9},{"numSub":3292,"num":2971,"name":"行政许可","key":1},
         * {"numSub":171,"num":171,"name":"其他权力","key":8},{"numSub":27341,"num":31394,"name":"行政强制","key":2},
         * {"numSub":19603,"num":19700,"name":"财政资金分配","key":3},{"numSub":0,"num":0,"name":"其他","key":0},
         * {"numSub":457145,"num":459931,"name":"行政权力","key":5},{"numSub":14888,"num":20388,"name":"行政给付","key":7}],
         * "itemNumsSum":{"totalSub":633231,"orgNum":97,"total":716320}}
         */

        public ArrayList<LowerLvlInfo> lowLvlItemInfo;
        /**
         * 本级地区的事项信息
         */
        public CurrLvlItemInfo currLvlItemInfo;

    }

    /**
     * 下级地区统计信息
     */
    public class LowerLvlInfo {

        /**
         * 下级地区的区划码
         */
        public String areaCode;
        /**
         * 下级地区名称
         */
        public String areaName;
        /**
         * 下级地区事项总数
         */
        public int sumNum;
        /**
         * 下级地区的子项数
         */
        public int sumNumSub;
    }


    /**
     * 本级地区的事项信息
     */
    public class CurrLvlItemInfo {


        public ArrayList<OrgItem> orgItemNumsSum;

        public ArrayList<ItemTypes> itemTypesSum;

        public ItemNumsSum itemNumsSum;

    }

    /**
     * orgNumSub and orgNum are independent counts; in the sample two organisations report the
     * identical pair 12623 and 12806, so counts cannot identify an organisation.
     */
    public class OrgItem {
        /**
         * orgNumSub : 20
         * orgName : 其他部门
         * orgNum : 26
         */

        public int orgNumSub;
        /**
         * 机构名称
         */
        public String orgName;
        /**
         * 各机构的事项总数
         */
        public int orgNum;
    }


    public class ItemNumsSum {
        /**
         * 系统中事项数
         */
        public int total;
        /**
         * 系统中事项子项数
         */
        public int totalSub;

        /**
         * Organisation count, 97 in the sample, which is not the number of entries in
         * orgItemNumsSum (6 there).
         */
        public int orgNum;
    }

    /**
     * key is an int category code paired with a name text; the sample's keys cover 0 to 9, each
     * once, in no particular order.
     */
    public class ItemTypes {
        /**
         * numSub : 40709
         * num : 44047
         * name : 行政处罚
         * key : 4
         */


        public int key;
        /**
         * 事项类别
         */
        public String name;

        public int num;

        /**
         * Not bounded by num: the sample row with key 1 has numSub 3292 against num 2971, so code
         * must not assume numSub <= num.
         */
        public int numSub;

    }
}
