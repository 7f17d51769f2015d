/*
 * Callbacks for a bank-account save: one for a new account, one for an edit.
 */
package com.telronor.park.model.wallet.listener;

import com.telronor.park.base.BaseNetResultListener;

public interface AddBankAccountResultListener extends BaseNetResultListener {

    void onAddSuccess();

    void onModifySuccess();


}
