/*
 * Callbacks for requesting a verification code: start, success, or failure with a reason.
 */
package com.telronor.park.model.login;

public interface LoginGetCodeResultListener {

	void onStart();
	void onSuccess();
	void onFail(String reason);
}
