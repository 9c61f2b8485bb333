/*
 * Two-level envelope: the outer code and msg wrap a nested Result, whose own code and msg wrap the
 * DelResultDtail item.
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 责任事项详情：外层和内层各带一个状态码，内层的result是事项本身。
 */
public class DelDtail {
    private String code;
    private String msg;
    private Result result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Result getResult() {
        return result;
    }

    /**
     * The item is reached by getResult().getResult(). A level missing from the response stays
     * null, so check each step before going deeper.
     */
    public static class Result {
        private String code;
        private String msg;
        private DelResultDtail result;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public DelResultDtail getResult() {
            return result;
        }
    }
}
