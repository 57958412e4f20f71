package com.garrilix.common.bean.walk;

/**
 * The user's data on the home page: gold, balance (yuan), the floating red packet's icon, whether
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
}
