/*
 * Nested response wrapper for one item's detail: the outer code and msg, then a Result with its
 * own code and msg, then the ResultDetail. Callers have to unwrap both levels, and each getter
 * returns null when that level is absent.
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 权力事项详情：外层和内层各带一个状态码，内层的result是事项本身。
 */
public class AelDetail {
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
     * Inner envelope. Its code is separate from the outer one, so the two can differ.
     */
    public static class Result {
        private String code;
        private String msg;
        private ResultDetail result;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public ResultDetail getResult() {
            return result;
        }
    }
}
