/*
 * A missing backRatio reads as 0.0.
 */
package com.telronor.park.model.beans;

/**
 * Recharge bonus ratio (activitysetting/effective.do).
 */
public class RechargeCouponBean {
    private double backRatio;

    public double getBackRatio() {
        return backRatio;
    }
}
