package com.garrilix.common.bean.ccy;

/**
 * An answer's result: right or not, the withdraw progress text and the lives after it.
 */
public class AnswerResultBean {
    private boolean right;
    private String withdraw_rule_msg;
    private LiveBean user_live;
    private double random_red;

    public boolean isRight() { return right; }

    public String getWithdraw_rule_msg() { return withdraw_rule_msg; }

    public LiveBean getUser_live() { return user_live; }

    /**
     * A random red pack's money when this answer earned one, else 0.
     */
    public double getRandom_red() { return random_red; }
}
