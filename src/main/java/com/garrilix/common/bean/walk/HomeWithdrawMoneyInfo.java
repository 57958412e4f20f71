/*
 * Carries one withdraw of the home balance. The amount and the verification fields are only read,
 * while txType and is_verify_phone have setters, so a screen can switch the pay type or mark the
 * phone check done. The flags are also public fields, so they can be read directly or through the
 * getters.
 */
package com.garrilix.common.bean.walk;

/**
 * The home balance's withdraw: the amount, the pay type picked (0 WeChat, 1 Alipay), the accounts
 * bound and the verifications the backend asks for.
 */
public class HomeWithdrawMoneyInfo {
    private double money;
    /**
     * 0 when not set, which picks WeChat.
     */
    private int txType;
    private String captcha_id;
    private String verify_mode;
    public boolean bind_wx;
    public boolean bind_ali;
    public boolean is_verify_captcha;
    public boolean is_verify_phone;

    public double getMoney() {
        return money;
    }

    public int getTxType() {
        return txType;
    }

    public void setTxType(int txType) {
        this.txType = txType;
    }

    public String getCaptcha_id() {
        return captcha_id;
    }

    public String getVerify_mode() {
        return verify_mode;
    }

    public boolean isBind_wx() {
        return bind_wx;
    }

    public boolean isBind_ali() {
        return bind_ali;
    }

    public boolean isIs_verify_captcha() {
        return is_verify_captcha;
    }

    public boolean isIs_verify_phone() {
        return is_verify_phone;
    }

    public void setIs_verify_phone(boolean is_verify_phone) {
        this.is_verify_phone = is_verify_phone;
    }
}
