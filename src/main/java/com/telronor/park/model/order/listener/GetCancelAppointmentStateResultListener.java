/*
 * Callback contract for checking whether an appointment may be cancelled, with separate callbacks
 * for too many cancellations, cancellation allowed, returned count info, and scanning for a
 * position.
 */
package com.telronor.park.model.order.listener;

import com.telronor.park.base.BaseNetResultListener;
import com.telronor.park.model.beans.CancelAppointmentCountBean;

public interface  GetCancelAppointmentStateResultListener extends BaseNetResultListener {


    /**
     * 当前已经取消的次数过多
     */
    void canNotCancelAppointMent(String msg);

    /**
     * 当前可以取消预约
     */
    void canCancelAppointMent();

    /**
     * 返回了可取消预约车位的消息
     * @param bean
     */
    void onCancelAppointInfoBack(CancelAppointmentCountBean bean);

    void canScanForPosition();


}
