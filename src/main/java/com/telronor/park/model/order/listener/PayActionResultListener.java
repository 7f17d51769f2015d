/*
 * Callback contract for a payment action, reporting success, or failure with a message.
 */
package com.telronor.park.model.order.listener;

import com.telronor.park.base.BaseNetResultListener;

public interface PayActionResultListener extends BaseNetResultListener {

    void paySuccees();

    void payFail(String errorMsg);
}
