package com.garrilix.common.bean.qcjb;

/**
 * The backend's check of a captcha.
 */
public class YiDunVerifyBean {
    public static class Result {
        private Boolean result;

        public Result(Boolean result) { this.result = result; }

        public Boolean getResult() { return result; }
    }
}
