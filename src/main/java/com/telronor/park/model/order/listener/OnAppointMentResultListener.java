/*
 * Callback contract for making an appointment, with one success callback once the lock succeeds.
 */
package com.telronor.park.model.order.listener;

import com.telronor.park.base.BaseNetResultListener;

public interface OnAppointMentResultListener extends BaseNetResultListener {
    /**
     * 上锁成功，可以向后台请状态
     */
    void onAppointMentWithLockSuceess();
}
