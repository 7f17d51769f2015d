/*
 * Callbacks for a parking place lookup by IMEI, which yield the found PlaceBean or report that the
 * lock is unknown.
 */
package com.telronor.park.model.lock.listener;

import com.telronor.park.base.BaseNetResultListener;
import com.telronor.park.model.beans.PlaceBean;

public interface getPlaceByImeiResultListener extends BaseNetResultListener {

	void getPlaceSuccess(PlaceBean place);
	void notHaveThisLock();

}
