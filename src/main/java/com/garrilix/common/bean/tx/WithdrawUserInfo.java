/*
 * Holds the withdraw page's data: the balance and texts as Strings, the bound-account and captcha
 * flags as nullable Booleans, and the amounts as a list of WithdrawNoteRuleBean rows. Only the
 * name and the two binding flags have setters, so a caller can mark an account bound without
 * reloading the rest of the page.
 */
package com.garrilix.common.bean.tx;

import java.util.List;

/**
 * The withdraw page's data: the user's balance and accounts, and the amounts to pick from.
 */
public class WithdrawUserInfo {
    private String money;
    private String uname;
    /**
     * A boxed Boolean: null means not filled, and unboxing null in a condition throws
     * NullPointerException, so compare it with Boolean.TRUE.
     */
    private Boolean bindZfb;
    private Boolean bindWx;
    private String status;
    private Boolean captchaVerifyOut;
    private String captchaVerifyOutText;
    private String yzsm;
    private Integer yundong_red_remain;
    private String refreshType;
    private String txguizeUrl;
    private List<WithdrawNoteRuleBean> withdrawNoteRules;

    public String getMoney() {
        return money;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public Boolean getBindZfb() {
        return bindZfb;
    }

    public void setBindZfb(Boolean bindZfb) {
        this.bindZfb = bindZfb;
    }

    public Boolean getBindWx() {
        return bindWx;
    }

    public void setBindWx(Boolean bindWx) {
        this.bindWx = bindWx;
    }

    public String getStatus() {
        return status;
    }

    public Boolean getCaptchaVerifyOut() {
        return captchaVerifyOut;
    }

    public String getCaptchaVerifyOutText() {
        return captchaVerifyOutText;
    }

    public String getYzsm() {
        return yzsm;
    }

    public Integer getYundong_red_remain() {
        return yundong_red_remain;
    }

    public String getRefreshType() {
        return refreshType;
    }

    public String getTxguizeUrl() {
        return txguizeUrl;
    }

    public List<WithdrawNoteRuleBean> getWithdrawNoteRules() {
        return withdrawNoteRules;
    }
}
