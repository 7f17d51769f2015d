/*
 * Callbacks for recharge records: none at all, no more to load, or a list of RecharRecordBean
 * items.
 */
package com.telronor.park.model.wallet.listener;

import com.telronor.park.base.BaseNetResultListener;
import com.telronor.park.model.beans.RecharRecordBean;

import java.util.ArrayList;

public interface GetRecharRecordResultListenr extends BaseNetResultListener {


    void noRecord();

    void noMoreRecord();

    void hasRecharRecord(ArrayList<RecharRecordBean> records);


}
