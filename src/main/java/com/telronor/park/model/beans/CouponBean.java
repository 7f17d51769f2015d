package com.telronor.park.model.beans;

/**
 * A coupon; couponType 1 is a discount rate (discount, e.g. 0.8), otherwise a fixed amount (money).
 * status: "0" usable, "1" used, "2" expired.
 */
public class CouponBean {
    private String id;
    private String name;
    private int couponType;
    private double discount;
    private double money;
    private String status;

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

    public String getStatus() {
        return status;
    }
}
