/*
 * Callbacks for claiming coupons: success, or failure carrying the server's message.
 */
package com.telronor.park.model.coupon.listener;

import com.telronor.park.base.BaseNetResultListener;

public interface receiveCouponsResultListener extends BaseNetResultListener {

    void onReceiveCouponsSuccess();

    void onReceiveCouponsFail(String msg);
}
