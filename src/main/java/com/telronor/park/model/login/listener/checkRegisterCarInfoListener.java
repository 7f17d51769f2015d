/*
 * Outcome of the car-info check during registration: each of the three callbacks receives the
 * UserBean, whether car info exists, is missing, or the check request failed.
 */
package com.telronor.park.model.login.listener;

import com.telronor.park.base.BaseNetResultListener;
import com.telronor.park.model.beans.UserBean;

public interface checkRegisterCarInfoListener extends BaseNetResultListener {
    void hasCarInfoWhenRegist(UserBean user);

    void noCarInfoWhenRegist(UserBean mUserBean);

    void onChecCarInfokNetFail(UserBean mUserBean);

}
