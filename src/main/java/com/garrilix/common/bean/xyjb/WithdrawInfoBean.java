package com.garrilix.common.bean.xyjb;

import java.util.List;

/**
 * The challenge's withdraw amounts and the recent withdrawals shown in the marquee.
 */
public class WithdrawInfoBean {
    private List<WithdrawList> list;
    private List<Lb_list> lb_list;

    public List<WithdrawList> getList() { return list; }

    public List<Lb_list> getLb_list() { return lb_list; }

    /**
     * One amount: its gates (reward video, phone, captcha) and its pay ways (txfs 1 WeChat or
     * Alipay, 2 Alipay).
     */
    public static class WithdrawList {
        private Integer place;
        private Integer jlsp_num;
        private Boolean is_verify_captcha;
        private String withdraw_id;
        private Integer txfs;
        private String money;
        private Integer is_verify_phone;
        private String captcha_id;
        private String verify_mode;

        public Integer getPlace() { return place; }

        public Integer getJlsp_num() { return jlsp_num; }

        public void setJlsp_num(Integer jlsp_num) { this.jlsp_num = jlsp_num; }

        public Boolean is_verify_captcha() { return is_verify_captcha; }

        public void set_verify_captcha(Boolean verify) { this.is_verify_captcha = verify; }

        public String getWithdraw_id() { return withdraw_id; }

        public Integer getTxfs() { return txfs; }

        public String getMoney() { return money; }

        public Integer is_verify_phone() { return is_verify_phone; }

        public void set_verify_phone(Integer verify) { this.is_verify_phone = verify; }

        public String getCaptcha_id() { return captcha_id; }

        public String getVerify_mode() { return verify_mode; }
    }

    /**
     * A recent withdrawal: who and how much.
     */
    public static class Lb_list {
        private String nickname;
        private String money;

        public String getNickname() { return nickname; }

        public String getMoney() { return money; }
    }
}
