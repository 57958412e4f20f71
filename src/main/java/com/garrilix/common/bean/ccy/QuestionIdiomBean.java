/*
 * Holds one answer page's state in plain fields: counters and limits as scalars, and the profile,
 * lives and current question as nested beans. Only the red-packet count, the withdraw limit, the
 * first-red flag and the lives have setters, so these are the values a caller can change in place
 * after the page loads.
 */
package com.garrilix.common.bean.ccy;

import com.garrilix.common.bean.UserProfileBean;

/**
 * The answer page: the question, lives, the red packets left to open today and the withdraw limit.
 */
public class QuestionIdiomBean {
    private int remove_red_num;
    private double withdrawal_limit;
    private boolean is_first_get_question_red;
    private String ti_li_url;
    private UserProfileBean user_profile;
    /**
     * Null until set, and getLive returns it as it is, so a caller reading lives must check for
     * null first.
     */
    private LiveBean live;
    private QuestionsBean questions;

    public int getRemove_red_num() { return remove_red_num; }

    public void setRemove_red_num(int remove_red_num) { this.remove_red_num = remove_red_num; }

    public double getWithdrawal_limit() { return withdrawal_limit; }

    public void setWithdrawal_limit(double withdrawal_limit) { this.withdrawal_limit = withdrawal_limit; }

    public void setIs_first_get_question_red(boolean first) { this.is_first_get_question_red = first; }

    public String getTi_li_url() { return ti_li_url; }

    public UserProfileBean getUser_profile() { return user_profile; }

    public LiveBean getLive() { return live; }

    public void setLive(LiveBean live) { this.live = live; }

    public QuestionsBean getQuestions() { return questions; }
}
