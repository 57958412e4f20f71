package com.garrilix.common.bean.ccy;

/**
 * The answer page's user part, reloaded after a reward: red packets left, withdraw limit, lives.
 */
public class AnswerPageBean {
    private int remove_red_num;
    private double withdrawalLimit;
    private boolean is_first_get_question_red;
    private LiveBean live;

    public int getRemove_red_num() { return remove_red_num; }

    public double getWithdrawalLimit() { return withdrawalLimit; }

    public boolean isIs_first_get_question_red() { return is_first_get_question_red; }

    public LiveBean getLive() { return live; }
}
