package com.garrilix.common.bean.xyjb;

/**
 * The 1000-yuan challenge's home: the user's challenge status (1 not signed up, 2 in a challenge,
 * 3 the activity ended, 4 passed), the running challenge, the withdraw rule, lives and the bound
 * accounts.
 */
public class AnswerWinHomeBean {
    private Integer bmCgStatus;
    private CgingInfo cgingInfo;
    private Integer bm_count;
    private DrawRule drawRule;
    private Live live;
    private Boolean bind_phone;
    private Boolean bind_ali;
    private Boolean bind_wx;
    private String ctivity_rules_link;

    public Integer getBmCgStatus() { return bmCgStatus; }

    public void setBmCgStatus(Integer bmCgStatus) { this.bmCgStatus = bmCgStatus; }

    public CgingInfo getCgingInfo() { return cgingInfo; }

    public Integer getBm_count() { return bm_count; }

    public DrawRule getDrawRule() { return drawRule; }

    public Live getLive() { return live; }

    public Boolean getBind_phone() { return bind_phone; }

    public void setBind_phone(Boolean bind_phone) { this.bind_phone = bind_phone; }

    public Boolean getBind_ali() { return bind_ali; }

    public void setBind_ali(Boolean bind_ali) { this.bind_ali = bind_ali; }

    public Boolean getBind_wx() { return bind_wx; }

    public void setBind_wx(Boolean bind_wx) { this.bind_wx = bind_wx; }

    public String getCtivity_rules_link() { return ctivity_rules_link; }

    /**
     * The running challenge: seconds left and levels passed.
     */
    public static class CgingInfo {
        private Integer remainingTime;
        private Integer cgNum;

        public Integer getRemainingTime() { return remainingTime; }

        public Integer getCgNum() { return cgNum; }
    }

    /**
     * What is left to withdraw: levels to pass for money, or the money to earn.
     */
    public static class DrawRule {
        private String money;
        private Integer num;
        private String routine_money;

        public String getMoney() { return money; }

        public Integer getNum() { return num; }

        public String getRoutine_money() { return routine_money; }
    }

    public static class Live {
        private Integer lives;

        public Integer getLives() { return lives; }
    }
}
