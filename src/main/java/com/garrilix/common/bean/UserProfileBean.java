package com.garrilix.common.bean;

/**
 * The answering user's profile: how many red packet dialogs were closed without a video.
 */
public class UserProfileBean {
    private int close_red_num;

    public int getClose_red_num() { return close_red_num; }
}
