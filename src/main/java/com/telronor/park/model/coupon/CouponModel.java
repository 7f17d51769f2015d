/*
 * Contract for coupon operations: paged and amount-filtered coupon lists share one listener type,
 * while activity lookup and claiming each have their own. Every method returns nothing and reports
 * through its listener.
 */
package com.telronor.park.model.coupon;

import com.telronor.park.model.beans.CouponBean;
import com.telronor.park.model.coupon.listener.getCouponActivityResultListener;
import com.telronor.park.model.coupon.listener.getCouponResultListener;
import com.telronor.park.model.coupon.listener.receiveCouponsResultListener;

import java.util.List;

public interface CouponModel {

    void getCoupons(int pageIndex, getCouponResultListener mListener);
    void getUsabelCoupons(double orderMoney,getCouponResultListener mListener);
    void getCouponActivity(getCouponActivityResultListener mlistener);

    void reciveCoupous(List<CouponBean> list, receiveCouponsResultListener mListener);
}
