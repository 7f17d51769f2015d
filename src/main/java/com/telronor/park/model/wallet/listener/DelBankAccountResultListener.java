/*
 * Callback fired when a bank account deletion request succeeds.
 */
package com.telronor.park.model.wallet.listener;

import com.telronor.park.base.BaseNetResultListener;

public interface DelBankAccountResultListener extends BaseNetResultListener {

    void delAccountSuccess();

}
