/*
 * Serializable review-count reply: code, msg and CountItem rows of name, status and cnt. In the
 * sample the all row's cnt 1401 equals 1342 + 51 + 0 + 8, but nothing enforces that.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class VerifyCount implements Serializable{

    /**
     * code : 0
     * result : [{"name":"等待审核","status":"stay","cnt":1342},{"name":"通过","status":"pass","cnt":51},{"name":"未通过","status":"notPass","cnt":0},{"name":"已撤回","status":"back","cnt":8},{"name":"全部","status":"all","cnt":1401}]
     * msg :
     */

    public String code;

    public String msg;

    public ArrayList<CountItem> result;

    /**
     * Non-static inner class, so serializing one also writes its enclosing VerifyCount through the
     * hidden outer reference.
     */
    public class CountItem implements Serializable {
        /**
         * name : 等待审核
         * status : stay
         * cnt : 1342
         */

        public String name;

        public String status;

        public int cnt;

    }
}
