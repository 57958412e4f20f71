package com.garrilix.common.bean.walk;

/**
 * A withdraw's result.
 */
public class WithdrawResult {
    private boolean is_big;
    private String prepay;
    private String withdraw_tips2;
    private String detx_btn_text;
    private int payType;
    private String money;
    private boolean show_calendar_remind;
    private int risk;
    private String riskTips;
    private int contact_tips;
    private String wechat_account;

    public WithdrawResult() {
    }

    /**
     * A withdraw of [money] paid.
     */
    public WithdrawResult(String money) {
        this.money = money;
    }

    public boolean isIs_big() {
        return is_big;
    }

    public String getPrepay() {
        return prepay;
    }

    public String getWithdraw_tips2() {
        return withdraw_tips2;
    }

    public String getDetx_btn_text() {
        return detx_btn_text;
    }

    /**
     * 2: Alipay; else WeChat.
     */
    public int getPayType() {
        return payType;
    }

    public String getMoney() {
        return money;
    }

    public boolean isShowCalendarRemind() {
        return show_calendar_remind;
    }

    /**
     * 0: none; 1: a risk tip to show; 2: the withdrawal is refused for risk.
     */
    public int getRisk() {
        return risk;
    }

    public String getRiskTips() {
        return riskTips;
    }

    /**
     * 1: the user is to contact the service to be paid.
     */
    public int getContact_tips() {
        return contact_tips;
    }

    public String getWechat_account() {
        return wechat_account;
    }
}
