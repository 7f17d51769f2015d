/*
 * Login callbacks in the order of a request's life: start, success with the user, failure with a
 * reason, and completion.
 */
package com.telronor.park.model.login;

import com.telronor.park.model.beans.UserBean;

public interface LoginActionResultListener {

	void onLoginActionStart();
	void onLoginActionSuccess(UserBean user);
	void onLoginActionFail(String reason);
	void onLoginActionCompleted();
}
