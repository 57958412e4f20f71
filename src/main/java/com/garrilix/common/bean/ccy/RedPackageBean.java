package com.garrilix.common.bean.ccy;

/**
 * A red packet's money.
 */
public class RedPackageBean {
    private double red;

    public double getRed() { return red; }
}
