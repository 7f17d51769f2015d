/*
 * Callbacks for a bank card check: a pass carries the CheckBankCardBean result, a fail carries
 * nothing.
 */
package com.telronor.park.model.wallet.listener;

import com.telronor.park.base.BaseNetResultListener;
import com.telronor.park.model.beans.CheckBankCardBean;

public interface CheckBankCardResultListener extends BaseNetResultListener {


    void onBankCardVerifyPass(CheckBankCardBean checkBankCardBean);

    void onBankCardVerifyFail();
}
