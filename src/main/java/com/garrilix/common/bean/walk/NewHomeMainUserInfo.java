package com.garrilix.common.bean.walk;

/**
 * The home's user info: the accounts bound, the switches of the home's popups and today's sign-in.
 */
public class NewHomeMainUserInfo {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String nickname;
        private boolean bind_zfb;
        public boolean bind_wx;
        private boolean is_join_hby;
        private boolean xjhb_record;
        private int lmkhb_zdlq_time;
        private SignInDataHomeBean sign_data;
        private boolean sign_pop_switch;
        private boolean first_tx_switch;
        private boolean sjtx_switch;
        private boolean sign_tips;

        public String getNickname() {
            return nickname;
        }

        public boolean isBind_zfb() {
            return bind_zfb;
        }

        public void setBind_zfb(boolean bind_zfb) {
            this.bind_zfb = bind_zfb;
        }

        public boolean isBind_wx() {
            return bind_wx;
        }

        public boolean isIs_join_hby() {
            return is_join_hby;
        }

        public boolean isXjhb_record() {
            return xjhb_record;
        }

        /**
         * Seconds before the zero-threshold red packet takes itself; 0 or less: never.
         */
        public int getLmkhb_zdlq_time() {
            return lmkhb_zdlq_time;
        }

        public SignInDataHomeBean getSign_data() {
            return sign_data;
        }

        public boolean isSign_pop_switch() {
            return sign_pop_switch;
        }

        public boolean isFirst_tx_switch() {
            return first_tx_switch;
        }

        public boolean isSjtx_switch() {
            return sjtx_switch;
        }

        public boolean isSign_tips() {
            return sign_tips;
        }
    }
}
