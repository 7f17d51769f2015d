/*
 * Callbacks for loading withdrawal accounts: one when none exist, one carrying the list of
 * BankCardBean entries.
 */
package com.telronor.park.model.wallet.listener;

import com.telronor.park.base.BaseNetResultListener;
import com.telronor.park.model.beans.BankCardBean;

import java.util.ArrayList;

public interface GerWithDrawAccountResultListener extends BaseNetResultListener {

    void noAccount();

    void hasAccount(ArrayList<BankCardBean> accounts);


}
