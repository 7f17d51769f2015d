/*
 * Callback for looking up parking details of an order, receiving them as a PayRecordBean on
 * success.
 */
package com.telronor.park.model.wallet.listener;

import com.telronor.park.base.BaseNetResultListener;
import com.telronor.park.model.beans.PayRecordBean;

public interface GetParkInfoByOrderResultListener extends BaseNetResultListener {


    void getParkInfoSuccess(PayRecordBean payRecordBean);


}
