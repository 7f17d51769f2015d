/*
 * Callback for a recharge request whose success hands back a URL string.
 */
package com.telronor.park.model.wallet.listener;

import com.telronor.park.base.BaseNetResultListener;

public interface RecharResultListener extends BaseNetResultListener {

    void onReCharRequestSuccess(String url);

}
