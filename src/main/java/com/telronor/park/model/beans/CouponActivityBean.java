package com.telronor.park.model.beans;

import java.util.List;

/**
 * A coupon promotion: background image and the coupons it hands out.
 */
public class CouponActivityBean {
    private String imgUrl;
    private List<CouponBean> coupons;

    public String getImgUrl() {
        return imgUrl;
    }

    public List<CouponBean> getCoupons() {
        return coupons;
    }
}
