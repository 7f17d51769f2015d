/*
 * Callback contract for ending an order; success delivers the resulting EndOrderBean.
 */
package com.telronor.park.model.order.listener;

import com.telronor.park.base.BaseNetResultListener;
import com.telronor.park.model.beans.EndOrderBean;

public interface EndOrderResultListener extends BaseNetResultListener {
    /**
     * 结束订单成功
     */
    void onEndOrderSuccess(EndOrderBean endOrderBean);
}
