/*
 * Callback contract for placing an order directly; success hands back the resulting OrderBean.
 */
package com.telronor.park.model.order.listener;

import com.telronor.park.base.BaseNetResultListener;
import com.telronor.park.model.beans.OrderBean;

public interface MakeOrderBySelfResultListener extends BaseNetResultListener {
    /**
     * 下单成功
     */
    void makeOrderBySelfSuccess(OrderBean orderBean);
}
