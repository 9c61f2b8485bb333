/*
 * Import reply: code and msg wrap a Result giving count, successCount and its own msg, with both
 * counts 1 in the sample.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class StatusResult {

    /**
     * code : 0
     * result : {"count":1,"msg":"根据自定义配置用户范围导入数据成功！","successCount":1}
     * msg :
     */
    public String code;
    public Result result;
    public String msg;


    public class Result {
        /**
         * count : 1
         * msg : 根据自定义配置用户范围导入数据成功！
         * successCount : 1
         */

        public int count;
        public String msg;
        public int successCount;

    }
}
