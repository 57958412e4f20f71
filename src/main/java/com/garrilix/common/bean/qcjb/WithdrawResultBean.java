/*
 * Keeps the withdraw step's payload in a nested Result whose fields have getters and no setters,
 * so once filled they stay fixed.
 */
package com.garrilix.common.bean.qcjb;

/**
 * A withdraw step's answer: the amount and, once paid, the notice's texts.
 */
public class WithdrawResultBean {
    public static class Result {
        /**
         * The amount is a String, so it must be parsed before any arithmetic.
         */
        private String money;
        private String withdraw_tips2;
        private String detx_btn_text;
        private String withdraw_tips_title;
        private String withdraw_tips;
        private String waiter_url;
        /**
         * False when not filled, the boolean default.
         */
        private boolean is_big;

        public String getMoney() { return money; }

        public String getWithdraw_tips2() { return withdraw_tips2; }

        public String getDetx_btn_text() { return detx_btn_text; }

        public String getWithdraw_tips_title() { return withdraw_tips_title; }

        public String getWithdraw_tips() { return withdraw_tips; }

        public String getWaiter_url() { return waiter_url; }

        public boolean is_big() { return is_big; }
    }
}
