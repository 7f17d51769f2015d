/*
 * Callbacks for requesting a verification code; it declares its own start and completion hooks.
 */
package com.telronor.park.model.login.listener;

public interface LoginGetCodeResultListener {
    void onNetRequestStart();
    void onNetRequestCompleted();
    void onGetVCodeSuccess();
    void onGetVcodeFail(String msg);
}
