/*
 * Callback for a wallet query, receiving the returned WalletPriceBean when it succeeds.
 */
package com.telronor.park.model.wallet.listener;

import com.telronor.park.base.BaseNetResultListener;
import com.telronor.park.model.beans.WalletPriceBean;

public interface CheckWalletResultListener extends BaseNetResultListener {


    void checkWalletSuccess(WalletPriceBean walletPriceBean);


}
