package com.telronor.park.model.beans;

/**
 * A coupon; couponType 1 is a discount rate (discount, e.g. 0.8), otherwise a fixed amount (money).
 */
public class CouponBean {
    private String id;
    private String name;
    private int couponType;
    private double discount;
    private double money;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCouponType() {
        return couponType;
    }

    public double getDiscount() {
        return discount;
    }

    public double getMoney() {
        return money;
    }
}
