/*
 * Carries one chosen coupon from the coupon list to its subscriber: the constructor sets every
 * field once and the getters only read them.
 */
package com.telronor.park.model.beans.event;

/**
 * EventBus: the coupon picked on the coupon screen for the order being paid.
 */
public class ChoiceCouponEvent {
    private String customerCouponId;
    private String name;
    /**
     * Type 1 is a discount rate, which CouponListAdapter shows as discount times ten (0.8 gives
     * "8.0折"); any other type shows money as a fixed amount.
     */
    private int couponType;
    private double discount;
    private double money;

    public ChoiceCouponEvent(String customerCouponId, String name, int couponType, double discount, double money) {
        this.customerCouponId = customerCouponId;
        this.name = name;
        this.couponType = couponType;
        this.discount = discount;
        this.money = money;
    }

    public String getCustomerCouponId() {
        return customerCouponId;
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
