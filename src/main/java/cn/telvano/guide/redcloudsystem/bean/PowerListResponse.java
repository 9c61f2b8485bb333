/*
 * Models a paged list reply: code and msg wrap a Result with page totals and a list of Items, and
 * each Item carries its own list of ChildItems with the same five descriptive fields. Field names
 * follow the sample keys in the class comment. All nested types are non-static inner classes, so
 * constructing one directly needs an enclosing PowerListResponse.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.ArrayList;

public class PowerListResponse {

    /**
     * code : 0
     * result : {"totalPages":1,"totalElements":2,"content":[{"name":"在水利工程管理等行政行为中，未依法采取措施恢复或者治理因工程建设而被损坏的水环境、水资源、水生态行为。",
     * "id":1868129,"levels":"3","oorgName":"","type":"行政处罚","subItemCount":8,"aelSubList":[
     * {"name":"在水利工程管理等行政行为中，未依法采取措施恢复或者治理因工程建设而被损坏的水环境、水资源、水生态行为。","id":1868129,"levels":"3","oorgName":"","type":"行政处罚"},
     * {"name":"本县的县级人民政府及有关部门未依法关注与渔业有关的兴建水利工程建设项目对渔业资源和渔业生产环境的影响，落实渔业资源的养护措施的行为",
     * "id":1868133,"levels":"3","oorgName":"","type":"行政处罚"}]}]}
     * msg :
     */

    public String code;

    public Result result;

    public String msg;

    public class Result {
        /**
         * totalPages : 1
         * totalElements : 2
         * content : [{"name":"在水利工程管理等行政行为中，未依法采取措施恢复或者治理因工程建设而被损坏的水环境、水资源、水生态行为。","id":1868129,
         * "levels":"3","oorgName":"","type":"行政处罚","subItemCount":8,"aelSubList":[{"name":"在水利工程管理等行政行为中，未依法采取措施恢复或者治理因工程建设而被损坏的水环境、
         * 水资源、水生态行为。","id":1868129,"levels":"3","oorgName":"","type":"行政处罚"},{"name":"本县的县级人民政府及有关部门未依法关注与渔业有关的兴建水利工程建设项目对渔业资源和渔业
         * 生产环境的影响，落实渔业资源的养护措施的行为","id":1868133,"levels":"3","oorgName":"","type":"行政处罚"}]}]
         */

        public int totalPages;

        public int totalElements;

        public ArrayList<Item> content;

    }
    public class Item {
        /**
         * name : 在水利工程管理等行政行为中，未依法采取措施恢复或者治理因工程建设而被损坏的水环境、水资源、水生态行为。
         * id : 1868129
         * levels : 3
         * oorgName :
         * type : 行政处罚
         * subItemCount : 8
         * aelSubList : [{"name":"在水利工程管理等行政行为中，未依法采取措施恢复或者治理因工程建设而被损坏的水环境、水资源、水生态行为。","id":1868129,"levels":"3","oorgName":"","type":"行政处罚"},{"name":"本县的县级人民政府及有关部门未依法关注与渔业有关的兴建水利工程建设项目对渔业资源和渔业生产环境的影响，落实渔业资源的养护措施的行为","id":1868133,"levels":"3","oorgName":"","type":"行政处罚"}]
         */

        public String name;

        public int id;

        /**
         * Level kept as text, "3" in the sample.
         */
        public String levels;

        public String oorgName;

        public String type;

        /**
         * Taken as sent and not derived from aelSubList: the sample reports 8 here while its
         * aelSubList holds 2 entries.
         */
        public int subItemCount;

        /**
         * In the sample the first child repeats the parent's id 1868129 and name, so the child
         * list can include the parent item itself.
         */
        public ArrayList<ChildItem> aelSubList;

    }
    public class ChildItem {
        /**
         * name : 在水利工程管理等行政行为中，未依法采取措施恢复或者治理因工程建设而被损坏的水环境、水资源、水生态行为。
         * id : 1868129
         * levels : 3
         * oorgName :
         * type : 行政处罚
         */

        public String name;

        public int id;

        public String levels;

        public String oorgName;

        public String type;

    }
}
