/*
 * Models the detail reply for one item: a string code and msg wrap a Result of text fields plus
 * three lists of row objects, with field names matching the keys of the sample in the class
 * comment. Nothing here computes or checks values, and unset strings and lists stay null. The
 * nested types are non-static inner classes, so building one with new needs an enclosing
 * PoweDetailInfo instance.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.ArrayList;

public class PoweDetailInfo {

    /**
     * code : 0
     * result : {"type":"权力","extContents":[{"id":1714,"colZhName":"事项编号","colName":"implCode","content":"15302828Y0559-004"},
     * {"id":1715,"colZhName":"责任事项","colName":"zrcontent","content":"内容1  "},
     * {"id":1716,"colZhName":"责任事项","colName":"zrcontent","content":"2"},
     * {"id":1717,"colZhName":"事项启示","colName":"zrcontent","content":""}],"govLevel":"镇（乡）级","code":"321013250014848",
     * "dutyVos":[{"content":"内容1"},{"content":"内容2"},{"content":"内容3"}],"delItemVos":[{"terms":"1","traceObjects":"3",
     * "content":"8"},{"terms":"2","traceObjects":"","content":"9"},{"terms":"","traceObjects":"5 ","content":"10"}],
     *"flowImgUrl":"","name":"","govContent":"描述<04>","sorgNameRe":"法人代码二结构测试法人代码二结构测试","deptNameRe":"测试争权益部门","authDivision":"",
     *"implementBasis":"","remarks":"<p>描述1<\/p>","localCode":"100003070",
     *"objectImNameRe":"外国人","oorgNameRe":"法人代码二结构测试","otherSorgNameRe":"","superviseWay":"9<08>","otherDeptnameRe":"部门1","type":""}
     * msg :
     */

    public String code;

    public Result result;

    public String msg;

    public class Result {

        public String type;

        public String flowImgUrl;

        public String name;

        public String govContent;

        public String sorgNameRe;

        public String deptNameRe;

        public String superviseWay;

        public String otherSorgNameRe;

        public String remarks;

        public String localCode;

        public String objectImNameRe;

        public String govLevel;

        public String oorgNameRe;

        /**
         * Separate from the outer code: in the sample the outer code is "0" while this one is the
         * 15-digit text 321013250014848.
         */
        public String code;

        public String implementBasis;

        public String authDivision;

        public String otherDeptnameRe;

        /**
         * Labelled rows; in the sample three rows share colName zrcontent, so colName alone does
         * not identify a row, and content may be empty.
         */
        public ArrayList<ExtContenItem> extContents;

        public ArrayList<dutyVoItem> dutyVos;

        /**
         * In the sample any of terms, traceObjects or content can be an empty string and some
         * values carry trailing spaces, so trim before comparing.
         */
        public ArrayList<DelItem> delItemVos;

    }

    public class ExtContenItem {
        /**
         * id : 1714
         * colZhName : 事项编号
         * colName : implCode
         * content : 15302828Y0559-004
         */

        public int id;
        public String colZhName;
        public String colName;
        public String content;

    }

    public class dutyVoItem {
        /**
         * content : 内容1
         */

        public String content;

    }

    public class DelItem {
        /**
         * terms : 1
         * traceObjects : 3
         * content : 8
         */

        public String terms;
        public String traceObjects;
        public String content;

    }
}
