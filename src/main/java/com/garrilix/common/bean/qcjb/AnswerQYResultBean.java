package com.garrilix.common.bean.qcjb;

/**
 * The result of the user's last challenge: 2 passed, 5 failed (with the sign-ups left).
 */
public class AnswerQYResultBean {
    public static class Result {
        private Integer bm_cg_status;
        private Integer bm_surplus_count;
        private Integer cg_num;

        public Integer getBm_cg_status() { return bm_cg_status; }

        public Integer getBm_surplus_count() { return bm_surplus_count; }

        public Integer getCg_num() { return cg_num; }
    }
}
