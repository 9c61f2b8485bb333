/*
 * Two-level envelope: the outer code and msg wrap a nested Result, whose own code and msg wrap one
 * DutyResponseResult page.
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 责任事项分页查询结果：外层和内层各带一个状态码，内层的result是一页事项。
 */
public class DutyBean {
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
     * The page sits at getResult().getResult(). A level absent from the response stays null, so
     * each step can be null and needs checking.
     */
    public static class Result {
        private String code;
        private String msg;
        private DutyResponseResult result;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public DutyResponseResult getResult() {
            return result;
        }
    }
}
