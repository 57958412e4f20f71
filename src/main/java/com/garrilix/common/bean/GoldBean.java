package com.garrilix.common.bean;

/**
 * A gold or red-packet reward as the backend grants it, with the user's totals after it.
 */
public class GoldBean {
    private int gold;
    private String btn_text;
    private String reward_text;
    private String detx_text;
    private Double user_money;
    private String user_hongbao;
    private String did;
    private String hongbao;
    private String money;
    private boolean isLastOne;
    private String tx_tips;
    private String fanbei_text;
    private boolean is_finish;
    private boolean isLmkHongBao;
    private boolean isHomeStep;
    private boolean isRandomGold;
    private boolean isNewRandomGold;

    public int getGold() {
        return gold;
    }

    public String getBtn_text() {
        return btn_text;
    }

    public String getReward_text() {
        return reward_text;
    }

    public String getDetx_text() {
        return detx_text;
    }

    public Double getUser_money() {
        return user_money;
    }

    public String getUser_hongbao() {
        return user_hongbao;
    }

    public String getDid() {
        return did;
    }

    public String getHongbao() {
        return hongbao;
    }

    public String getMoney() {
        return money;
    }

    public boolean isLastOne() {
        return isLastOne;
    }

    public String getTx_tips() {
        return tx_tips;
    }

    public String getFanbei_text() {
        return fanbei_text;
    }

    public boolean isIs_finish() {
        return is_finish;
    }

    /**
     * Which reward this is: a zero-threshold red packet, step gold, a random red packet's gold or
     * the watch-a-video gold; none of them: a task's gold.
     */
    public boolean isLmkHongBao() {
        return isLmkHongBao;
    }

    public boolean isHomeStep() {
        return isHomeStep;
    }

    public boolean isRandomGold() {
        return isRandomGold;
    }

    public boolean isNewRandomGold() {
        return isNewRandomGold;
    }
}
