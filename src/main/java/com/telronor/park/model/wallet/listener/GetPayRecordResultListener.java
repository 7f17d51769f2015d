/*
 * Callbacks for payment records: none at all, no more to load, or a list of PayRecordBean items.
 */
package com.telronor.park.model.wallet.listener;

import com.telronor.park.base.BaseNetResultListener;
import com.telronor.park.model.beans.PayRecordBean;

import java.util.List;

public interface GetPayRecordResultListener extends BaseNetResultListener {

    void noPayRecord();

    void noMorePayRecord();

    void hasPayRecords(List<PayRecordBean> records);


}
