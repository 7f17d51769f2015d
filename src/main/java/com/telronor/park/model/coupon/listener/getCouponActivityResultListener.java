/*
 * Callbacks for the coupon-activity lookup: a non-empty activity list, or none, plus the base
 * network hooks.
 */
package com.telronor.park.model.coupon.listener;

import com.telronor.park.base.BaseNetResultListener;
import com.telronor.park.model.beans.CouponActivityBean;

import java.util.List;

public interface getCouponActivityResultListener extends BaseNetResultListener {
    void hasCouponActivity(List<CouponActivityBean> result);

    void noCouponActivity();
}
