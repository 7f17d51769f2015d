/*
 * Callbacks around a networked lock action: its start with a flag, the response text with its
 * IMEI, and completion.
 */
package com.telronor.park.model.lock.listener;

import com.telronor.park.base.BaseNetResultListener;

public interface OnNetLockActionResepondListener extends BaseNetResultListener {

	void onLockRequestStart(String flag);
	void onLockActionRespond(String resultStr, String imei);
	void onLockRequestCompleted();
	
}
