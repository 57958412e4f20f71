package com.garrilix.common.bean.ccy;

/**
 * The user's lives and the seconds to the next one (negative when full).
 */
public class LiveBean {
    private int lives;
    private int next_live_time;

    public int getLives() { return lives; }

    public int getNext_live_time() { return next_live_time; }
}
