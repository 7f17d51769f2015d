/*
 * Callback contract for the current order; it does not extend BaseNetResultListener but declares
 * its own start, fail and completed callbacks.
 */
package com.telronor.park.model.order.listener;

import com.telronor.park.model.beans.OrderCarBean;

public interface GetCurrOrderResultListener  {
    /**
     * 有当前订单时
     */
    void hasCurrOrder(OrderCarBean order, String actionText, String orderType, boolean canAction);

    void noCurrOrder();

    void onNetRequestStart();

    void onNetRequestFail(String msg);

    void onNetRequestCompleted();
}
