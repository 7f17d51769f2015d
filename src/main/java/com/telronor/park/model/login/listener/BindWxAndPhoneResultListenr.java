/*
 * Result callback for binding a WeChat account and a phone number; success delivers the bound
 * user's UserBean.
 */
package com.telronor.park.model.login.listener;

import com.telronor.park.base.BaseNetResultListener;
import com.telronor.park.model.beans.UserBean;

/**
 * Description:绑定手机和微信接口
 */

public interface BindWxAndPhoneResultListenr  extends BaseNetResultListener{
    void onBindWxAndPhoneSuccess(UserBean user);
}
