/*
 * Callback contract for loading one order's details, which arrive as an OrderBean on success.
 */
package com.telronor.park.model.order.listener;

import com.telronor.park.base.BaseNetResultListener;
import com.telronor.park.model.beans.OrderBean;

public interface GetOrderDetailResultListener extends BaseNetResultListener {

    /**
     * 获取订单详情成功
     * @param orderBean
     */
    void getDetailSuccess(OrderBean orderBean);
}
