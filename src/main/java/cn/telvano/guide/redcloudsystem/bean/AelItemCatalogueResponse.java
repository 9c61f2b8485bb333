/*
 * Nested wrapper for a paged catalogue query. An outer code/msg wraps a Result with its own
 * code/msg, and that Result wraps a Page of AelItemCatalogueEntity items. Any level may be null,
 * so callers unwrap step by step.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.List;

/**
 * 权力事项目录分页查询结果：外层和内层各带一个状态码，内层的result是一页目录。
 */
public class AelItemCatalogueResponse {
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
     * Inner envelope, checked separately from the outer code.
     */
    public static class Result {
        private String code;
        private String msg;
        private Page result;

        public String getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public Page getResult() {
            return result;
        }
    }

    /**
     * One page of catalogue entries; totalElements counts the entries of all pages.
     */
    public static class Page {
        private List<AelItemCatalogueEntity> content;
        /**
         * Because this is a total over all pages, comparing it with the entries loaded so far
         * tells whether more pages remain.
         */
        private int totalElements;

        public List<AelItemCatalogueEntity> getContent() {
            return content;
        }

        public int getTotalElements() {
            return totalElements;
        }
    }
}
