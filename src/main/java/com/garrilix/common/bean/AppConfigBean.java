package com.garrilix.common.bean;

import com.garrilix.common.bean.walk.TabBean;

import java.util.List;

/**
 * The app's configuration: switches, links and the user's data.
 */
public class AppConfigBean {
    private boolean jump_wx_login;
    private boolean appOpenScreenSwitch;
    private boolean protocol_switch = true;
    private boolean is_show_zfb_sign_in;
    private boolean dialog_bottom_ad_switch;
    private String protocol_url;
    private String conceal_url;
    private int sytxcs;
    private List<TabBean> tab_list;
    private UserDataBean userData = new UserDataBean();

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

    public boolean isDialog_bottom_ad_switch() {
        return dialog_bottom_ad_switch;
    }

    public String getProtocol_url() {
        return protocol_url;
    }

    public String getConceal_url() {
        return conceal_url;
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

    public UserDataBean getUserData() {
        return userData;
    }

    public static class UserDataBean {
        private String money = "";
        private boolean bind_wx;
        private int nuser_red_time;
        private int nuserRedSwitch;

        public String getMoney() {
            return money;
        }

        public void setBind_wx(boolean bind_wx) {
            this.bind_wx = bind_wx;
        }

        public int getNuser_red_time() {
            return nuser_red_time;
        }

        public int getNuserRedSwitch() {
            return nuserRedSwitch;
        }
    }
}
