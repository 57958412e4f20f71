package com.garrilix.common.bean.walk;

/**
 * The user's data on the home page: gold, balance (yuan), the accounts bound, today's sign-in and
 * the switches of the home's popups, the floating red packet's icon, whether
 * the cash red envelope is done, the sport red packet's countdown (seconds) and whether the user
 * has a cash red packet record.
 */
public class HomeMainUserDataBean {
    private int gold;
    private String money;
    private String pfhbIcon;
    private boolean baiYuanFinish;
    private int yundongRedTime;
    private boolean xjhb_record;

    private String nickname;
    private boolean bind_zfb;
    public boolean bind_wx;
    private boolean is_join_hby;
    private int lmkhb_zdlq_time;
    private SignInDataHomeBean sign_data;
    private boolean sign_pop_switch;
    private boolean first_tx_switch;
    private boolean sjtx_switch;
    private boolean sign_tips;
    public boolean lockGoldText;
    public boolean lockMoneyText;

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getMoney() {
        return money;
    }

    public String getPfhbIcon() {
        return pfhbIcon;
    }

    public boolean isBaiYuanFinish() {
        return baiYuanFinish;
    }

    public int getYundongRedTime() {
        return yundongRedTime;
    }

    public void setYundongRedTime(int yundongRedTime) {
        this.yundongRedTime = yundongRedTime;
    }

    public boolean isXjhb_record() {
        return xjhb_record;
    }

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
