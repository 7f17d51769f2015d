/*
 * Callback fired when a withdrawal request succeeds; it carries no data.
 */
package com.telronor.park.model.wallet.listener;

import com.telronor.park.base.BaseNetResultListener;

public interface WithDrawResultListener extends BaseNetResultListener {

    void onWithDrawRequestSuccess();

}
