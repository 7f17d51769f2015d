/*
 * Callback contract for the order list, with a separate callback for first results, a further
 * batch, the end of the list, and having no orders at all.
 */
package com.telronor.park.model.order.listener;

import com.telronor.park.base.BaseNetResultListener;
import com.telronor.park.model.beans.MineOrderGroupBean;

import java.util.ArrayList;

public interface GetOrdersResultListener extends BaseNetResultListener {
    /**
     * 请求到订单信息
     * @param bean
     */
    void hasOrders(ArrayList<MineOrderGroupBean> bean);

    /**
     * 没有更多订单
     */
    void hasNoMoreOrders();

    /**
     * 有更多订单
     */
    void hasMoreOrders(ArrayList<MineOrderGroupBean> moreOrderLists);

    /**
     * 没有订单
     */
    void noOrders();
}
