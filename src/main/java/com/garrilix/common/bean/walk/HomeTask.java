/*
 * Models the home's daily task list as HomeTask, then DataBean, then a list of ListBean rows, each
 * row one task. A row holds its texts and icons, its progress counters, its countdown and its
 * withdraw data. Only the button text, the step-red flag and the countdown have setters, so a
 * screen can update a row in place after a tap or a timer tick.
 */
package com.garrilix.common.bean.walk;

import java.util.List;

/**
 * The home's daily task list. A row's url may carry an action parameter that picks what a tap
 * does; finish_num is "-1" for a task without progress, else its count out of need_num; rule_id
 * above 0 marks a task claimed at the backend.
 */
public class HomeTask {
    /**
     * Null until filled, and getData returns it unchanged, so reaching the rows means passing two
     * links that may be null: data, then list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null or empty means there are no rows; the list keeps the order it was given in.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * Public and read directly, with no getter; it is 0, the int default, when not filled,
             * so such a row counts as not claimed.
             */
            public int rule_id;
            private String url;
            private String btnContent;
            private int index;
            private int times;
            private int maxTimes;
            private String task_id;
            private int viewTime;
            private String rewardGold;
            private String title;
            private int todaySteps;
            /**
             * setHasGotStepRed changes only this in-memory row; nothing in this class passes the
             * change on.
             */
            private boolean hasGotStepRed;
            private String icon;
            private String content;
            private String content2;
            private String rewardIcon;
            private String tagIcon;
            /**
             * setCountdown stores any int it is given, with no range check, so a value counted
             * below zero stays negative.
             */
            private int countdown;
            private boolean first;
            private boolean last;
            private int need_num;
            /**
             * A String, not an int: "-1" has to be checked as text before parsing, and any other
             * value is parsed to count progress, so "3" with need_num 5 means three of five done.
             */
            private String finish_num;
            private boolean is_tx;
            /**
             * 0 when not filled, the int default.
             */
            private int withdraw_id;
            private String captcha_id;
            private String verify_mode;
            /**
             * Public booleans read directly or through their getters, false when not filled.
             */
            public boolean is_verify_phone;
            public boolean is_verify_captcha;
            private double money;
            private String type;
            private int bmCgStatus;
            private int lives;

            public String getCaptcha_id() {
                return captcha_id;
            }

            public String getVerify_mode() {
                return verify_mode;
            }

            /**
             * The yuan a withdraw task pays.
             */
            public double getMoney() {
                return money;
            }

            /**
             * The withdraw channel: "1" WeChat, "2" Alipay.
             */
            public String getType() {
                return type;
            }

            public int getBmCgStatus() {
                return bmCgStatus;
            }

            public int getLives() {
                return lives;
            }

            public String getUrl() {
                return url;
            }

            public String getBtnContent() {
                return btnContent;
            }

            public void setBtnContent(String btnContent) {
                this.btnContent = btnContent;
            }

            public int getIndex() {
                return index;
            }

            public int getTimes() {
                return times;
            }

            public int getMaxTimes() {
                return maxTimes;
            }

            public String getTask_id() {
                return task_id;
            }

            public int getViewTime() {
                return viewTime;
            }

            public String getRewardGold() {
                return rewardGold;
            }

            public String getTitle() {
                return title;
            }

            public int getTodaySteps() {
                return todaySteps;
            }

            public boolean isHasGotStepRed() {
                return hasGotStepRed;
            }

            public void setHasGotStepRed(boolean hasGotStepRed) {
                this.hasGotStepRed = hasGotStepRed;
            }

            public String getIcon() {
                return icon;
            }

            public String getContent() {
                return content;
            }

            public String getContent2() {
                return content2;
            }

            public String getRewardIcon() {
                return rewardIcon;
            }

            public String getTagIcon() {
                return tagIcon;
            }

            public int getCountdown() {
                return countdown;
            }

            public void setCountdown(int countdown) {
                this.countdown = countdown;
            }

            public boolean isFirst() {
                return first;
            }

            public boolean isLast() {
                return last;
            }

            public int getNeed_num() {
                return need_num;
            }

            public String getFinish_num() {
                return finish_num;
            }

            public boolean isIs_tx() {
                return is_tx;
            }

            public int getWithdraw_id() {
                return withdraw_id;
            }
        }
    }
}
