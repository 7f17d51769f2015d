/*
 * Result callbacks for a login attempt: success carries the UserBean, failure carries a message,
 * and the reset-password case carries the user name.
 */
package com.telronor.park.model.login.listener;

import com.telronor.park.base.BaseNetResultListener;
import com.telronor.park.model.beans.UserBean;

public interface LoginActionResultListener extends BaseNetResultListener {
    void onLoginActionSuccess(UserBean user);

    void onLoginActionFail(String msg);
    void onLoginNeedResetPwd(String userName);
}
