/*
 * Callbacks for registration with its own start and completion hooks; success delivers the new
 * UserBean and failure a message.
 */
package com.telronor.park.model.login.listener;

import com.telronor.park.model.beans.UserBean;

public interface RegisterActionResultListener {
    void onNetRequestStart();
    void onNetRequestCompleted();
    void onRegisterActionSuccess(UserBean mUserBean);
    void onRegisterActionFail(String msg);
}
