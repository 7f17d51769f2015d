/*
 * Callbacks for coupon lists: first-page or unpaged results, an empty result, a later page, or a
 * page past the last one.
 */
package com.telronor.park.model.coupon.listener;

import com.telronor.park.base.BaseNetResultListener;
import com.telronor.park.model.beans.CouponBean;

import java.util.ArrayList;

public interface getCouponResultListener extends BaseNetResultListener {

    void hasCoupons(ArrayList<CouponBean> couponlist);
    void noCoupons();
    void hasMoreCoupons(ArrayList<CouponBean> couponlist);
    void noMoreCoupons();

}
