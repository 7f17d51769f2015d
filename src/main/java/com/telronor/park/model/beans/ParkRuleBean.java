/*
 * Holds one charge rule as read-only numeric fields, so a missing value reads as 0 rather than
 * failing. Serializable lets it travel inside ParkBean.
 */
package com.telronor.park.model.beans;

import java.io.Serializable;

/**
 * A charge rule of a park (chargeRules/listByParkId.do), read by OrderUtils.
 */
public class ParkRuleBean implements Serializable {
    private int type;
    private int carType;
    private int mark;
    private double price;
    private long time;

    public int getType() {
        return type;
    }

    public int getCarType() {
        return carType;
    }

    public int getMark() {
        return mark;
    }

    public double getPrice() {
        return price;
    }

    public long getTime() {
        return time;
    }
}
