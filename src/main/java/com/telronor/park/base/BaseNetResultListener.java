/*
 * Callback for a network request: start, success with a message, completion and failure with a
 * message.
 */
package com.telronor.park.base;

/**
 * 网络请求的通用回调
 */
public interface BaseNetResultListener {

    void onNetRequestStart();

    void onNetRequestSuccessNeedRefreshData(String msg);

    void onNetRequestCompleted();

    void onNetRequestFail(String msg);
}
