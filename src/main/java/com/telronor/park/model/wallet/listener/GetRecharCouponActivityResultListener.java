/*
 * Callbacks for recharge coupon offers: either none exist or a list of RechargeCouponBean items
 * arrives.
 */
package com.telronor.park.model.wallet.listener;

import com.telronor.park.base.BaseNetResultListener;
import com.telronor.park.model.beans.RechargeCouponBean;

import java.util.List;

public interface GetRecharCouponActivityResultListener extends BaseNetResultListener {

    void noCoupon();

    void hasCoupou(List<RechargeCouponBean> couponBeans);


}
