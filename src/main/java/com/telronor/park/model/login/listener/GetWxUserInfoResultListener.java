/*
 * Result callbacks for WeChat login: plain success, a registration-needed case carrying the
 * openId, or failure with a message.
 */
package com.telronor.park.model.login.listener;

import com.telronor.park.base.BaseNetResultListener;

/**
 * Description:微信登陆数据回掉
 */

public interface GetWxUserInfoResultListener extends BaseNetResultListener {
    void wxLoginSuccess();
    void wxLoginNeedRegist(String openId);
    void wxLoginFail(String msg);
}
