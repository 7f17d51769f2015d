/*
 * Callback contract for cancelling an appointment, adding a failure callback with a message.
 */
package com.telronor.park.model.order.listener;

import com.telronor.park.base.BaseNetResultListener;

public interface CancelAppointMentResultListener extends BaseNetResultListener {
    void onCancelAppointMentFail(String msg);
}
