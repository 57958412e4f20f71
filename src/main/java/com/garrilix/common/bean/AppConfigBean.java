/*
 * Carries the backend's app configuration as plain fields read through getters, with the user's
 * own values in the nested UserDataBean. Only is_show_zfb_sign_in, sytxcs, bind_wx and isNew have
 * setters. Fields start at Java defaults unless a default is given here: protocol_switch,
 * red_packet_switch and gold_switch start true, nuser_red_double_switch starts at 1 and money
 * starts empty. userData and feature_switch start as empty objects, while tab_list and the string
 * links start null.
 */
package com.garrilix.common.bean;

import com.garrilix.common.bean.walk.TabBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's configuration: switches, links and the user's data.
 */
public class AppConfigBean {
    private boolean jump_wx_login;
    private boolean appOpenScreenSwitch;
    private boolean protocol_switch = true;
    private boolean is_show_zfb_sign_in;
    private boolean dialog_bottom_ad_switch;
    private boolean delay_close;
    private String protocol_url;
    private String conceal_url;
    private int sytxcs;
    /**
     * AppKT.isToolMode reads this, and true puts the app in tool mode.
     */
    private boolean audit_switch;
    private boolean kspjssmjlgn_switch;
    private int kspjssmjlgn_num;
    private boolean kspjssmsy_switch;
    /**
     * This has no default, so getTab_list returns null until a list is stored.
     */
    private List<TabBean> tab_list;
    /**
     * This is created with the bean, so a new bean's getUserData returns an object rather than
     * null, and AppConfig2.setNewUserFlag writes into it directly.
     */
    private UserDataBean userData = new UserDataBean();
    private boolean skip_guide;
    private boolean red_packet_switch = true;
    private boolean nine_lottery_switch;
    private boolean gold_switch = true;
    private boolean new_user_mode;
    /**
     * get returns null for a name that is not in the map, and unboxing that null into a boolean
     * throws, so a missing name has to be read as off, for example with Boolean.TRUE.equals.
     */
    private Map<String, Boolean> feature_switch = new HashMap<>();
    private String ctivity_rules_link;
    private int first_hby_yl;
    private int first_cg_yl;
    private boolean is_rta_target;
    private boolean rta_is_tx;
    private boolean zfb_rta_switch;

    public boolean isJump_wx_login() {
        return jump_wx_login;
    }

    public boolean isAppOpenScreenSwitch() {
        return appOpenScreenSwitch;
    }

    public boolean isProtocol_switch() {
        return protocol_switch;
    }

    public void setIs_show_zfb_sign_in(boolean is_show_zfb_sign_in) {
        this.is_show_zfb_sign_in = is_show_zfb_sign_in;
    }

    /**
     * This is an ordinary instance field even though it is declared among the methods, and it
     * starts at 0.
     */
    private int auto_jump_time;

    /**
     * Seconds a result or finish popup waits before it acts by itself (0: it waits for a tap).
     */
    public int getAuto_jump_time() {
        return auto_jump_time;
    }

    /**
     * A red packet dialog's close button comes a moment late.
     */
    public boolean shouldDelayClose() {
        return delay_close;
    }

    public boolean isDialog_bottom_ad_switch() {
        return dialog_bottom_ad_switch;
    }

    public String getProtocol_url() {
        return protocol_url;
    }

    public String getConceal_url() {
        return conceal_url;
    }

    public boolean isAudit_switch() {
        return audit_switch;
    }

    public boolean isKspjssmjlgn_switch() {
        return kspjssmjlgn_switch;
    }

    public int getKspjssmjlgn_num() {
        return kspjssmjlgn_num;
    }

    public boolean isKspjssmsy_switch() {
        return kspjssmsy_switch;
    }

    public int getSytxcs() {
        return sytxcs;
    }

    public void setSytxcs(int sytxcs) {
        this.sytxcs = sytxcs;
    }

    public List<TabBean> getTab_list() {
        return tab_list;
    }

    public boolean isSkip_guide() {
        return skip_guide;
    }

    public boolean isRed_packet_switch() {
        return red_packet_switch;
    }

    public boolean isNine_lottery_switch() {
        return nine_lottery_switch;
    }

    public boolean isGold_switch() {
        return gold_switch;
    }

    public boolean isNew_user_mode() {
        return new_user_mode;
    }

    /**
     * Named switches of single features, on when listed as true.
     */
    public Map<String, Boolean> getFeature_switch() {
        return feature_switch;
    }

    public String getCtivity_rules_link() {
        return ctivity_rules_link;
    }

    public int getFirst_hby_yl() {
        return first_hby_yl;
    }

    public int getFirst_cg_yl() {
        return first_cg_yl;
    }

    public boolean isIs_rta_target() {
        return is_rta_target;
    }

    public boolean isRta_is_tx() {
        return rta_is_tx;
    }

    public boolean isZfb_rta_switch() {
        return zfb_rta_switch;
    }

    /**
     * Returns the held object itself, so changes made through it, such as setIsNew, show in this
     * config.
     */
    public UserDataBean getUserData() {
        return userData;
    }

    public static class UserDataBean {
        private String money = "";
        private boolean bind_wx;
        private int nuser_red_time;
        /**
         * AppConfig2.isNewUserRedPacketEnabled tests this for exactly 1, so any other value, such
         * as 2, counts as off.
         */
        private int nuserRedSwitch;
        /**
         * AppConfig2.setNewUserFlag writes 1 here for a new user and 0 otherwise.
         */
        private int isNew;
        private int nuser_red_double_switch = 1;
        private int bmCgStatus;
        private boolean isOld;

        public String getMoney() {
            return money;
        }

        public void setBind_wx(boolean bind_wx) {
            this.bind_wx = bind_wx;
        }

        public int getNuser_red_double_switch() {
            return nuser_red_double_switch;
        }

        public boolean isBind_wx() {
            return bind_wx;
        }

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public int getBmCgStatus() {
            return bmCgStatus;
        }

        public boolean isOld() {
            return isOld;
        }

        public int getNuser_red_time() {
            return nuser_red_time;
        }

        public int getNuserRedSwitch() {
            return nuserRedSwitch;
        }
    }
}
