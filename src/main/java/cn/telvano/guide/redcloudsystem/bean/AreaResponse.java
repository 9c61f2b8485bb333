/*
 * Two-level envelope: code and msg at each level, with AreaVo items in the inner result.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.List;

public class AreaResponse {

    public String code;
    public String msg;
    public Result result;

    public class Result {
        public String code;
        public String msg;
        public List<AreaVo> result;
    }
}
