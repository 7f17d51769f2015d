/*
 * Callback contract for decoding a lock IMEI, which delivers the resulting Lock on success.
 */
package com.telronor.park.model.lock.listener;

import com.telronor.park.base.BaseNetResultListener;
import com.telronor.park.model.beans.Lock;

public interface DecodeLockImeiListener extends BaseNetResultListener {

	void onDecodeLockImeiSuccess(Lock lock);

}
