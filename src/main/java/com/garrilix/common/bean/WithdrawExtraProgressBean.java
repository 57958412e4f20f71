package com.garrilix.common.bean;

/**
 * A row of the video progress list: its text, and 2 watched, 1 next, 0 later.
 */
public class WithdrawExtraProgressBean {
    private String text;
    private int status;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
