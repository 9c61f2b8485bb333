package cn.telvano.guide.redcloudsystem.bean;

import java.util.ArrayList;

/**
 * Models a statistics reply: code and msg wrap a Result holding one AreaGdp block and seven lists
 * of num/keyName count pairs, named after the class comment's sample keys. Values are stored as
 * sent and never summed or checked here. Item and AreaGdp are inner classes of the inner Result,
 * so constructing them directly needs a Result, which itself needs a StatisticResponse.
 */
public class StatisticResponse {

    /**
     * code : 200
     * msg : SUCCESS
     * result : {"xzJgxzStats":[{"num":8,"keyName":"1"},{"num":6359,"keyName":"2"},{"num":118,"keyName":"3"},{"num":29,"keyName":"4"},
     * {"num":18,"keyName":"5"}],"xzXtlbStats":[{"num":1,"keyName":"1"},{"num":3,"keyName":"2"},{"num":1,"keyName":"3"},
     * {"num":1,"keyName":"4"},{"num":2321,"keyName":"5"},{"num":4200,"keyName":"6"}],"empxStats":[],"areaGdp":{"perSpeedGdp":
     * "47668","gdpDate":"2014","totalGdp":"67609", "areaId":"320115250189","createDate":1461807086,"totalPeople":"82.71",
     * "areaOfZone":"亚热带季风性湿润气候","timeCollect":"28.8"},"empsStats":[{"num":379456,"keyName":"1"}],"aelStats":[
     * {"num":17939,"keyName":"1"},{"num":140,"keyName":"2"},{"num":1118,"keyName":"3"},{"num":1534,"keyName":"4"},{"num":9218,"keyName":"5"}],
     * "syHylbStats":[{"num":6661,"keyName":"35"},{"num":6252,"keyName":"32"},{"num":4680,"keyName":""},{"num":4920,"keyName":"39"},{"num":2010,
     * "keyName":"17"}],"syDwlbStats":[{"num":21567,"keyName":"1"},{"num":20086,"keyName":"2"},{"num":20995,"keyName":"3"},{"num":23957,
     * "keyName":"4"},{"num":1,"keyName":"9"}]}
     */

    public String code;

    public Result result;

    public String msg;

    public class Result {
        /**
         * perSpeedGdp : 47668
         * gdpDate : 2014
         * totalGdp : 67609
         * areaId : 320115250189
         * createDate : 1461807086
         * totalPeople : 82.71
         * areaOfZone : 亚热带季风性湿润气候
         * timeCollect : 28.8
         */

        public AreaGdp areaGdp;

        public ArrayList<Item> xzJgxzStats;

        public ArrayList<Item> xzXtlbStats;

        /**
         * Empty in the sample, so callers must handle lists with no items as well as an unset
         * null.
         */
        public ArrayList<Item> empxStats;

        public ArrayList<Item> empsStats;

        public ArrayList<Item> aelStats;

        public ArrayList<Item> syHylbStats;

        public ArrayList<Item> syDwlbStats;

        public class Item {
            /**
             * num : 8
             * keyName : 1
             */

            public int num;

            /**
             * Text key, not an int; the sample's syHylbStats includes an entry whose keyName is
             * the empty string.
             */
            public String keyName;

        }

        public class AreaGdp {
            /**
             * GDP and population figures are strings, so decimals such as totalPeople "82.71" keep
             * their exact text and must be parsed before arithmetic.
             */
            public String perSpeedGdp;
            public String gdpDate;
            public String totalGdp;
            public String areaId;
            /**
             * long, though the sample value 1461807086 would fit in int.
             */
            public long createDate;
            public String areaOfZone;
            public String totalPeople;
        }
    }
}
