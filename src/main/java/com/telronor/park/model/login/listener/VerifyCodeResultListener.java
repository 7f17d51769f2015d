/*
 * Result of checking a verification code: success, or failure with a message, plus the shared
 * network hooks.
 */
package com.telronor.park.model.login.listener;

import com.telronor.park.base.BaseNetResultListener;

public interface VerifyCodeResultListener extends BaseNetResultListener{
    void onVerifySuccess();
    void onVerifyFail(String msg);
}
