package com.garrilix.common.bean.ccy;

/**
 * One red packet of the open-a-packet grid: status 1 still closed, 0 opened.
 */
public class AnswerRedBean {
    private int status;
    private int index;

    public int getStatus() { return status; }

    public void setStatus(int status) { this.status = status; }

    public int getIndex() { return index; }
}
