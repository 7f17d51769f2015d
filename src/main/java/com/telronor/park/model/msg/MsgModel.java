/*
 * Loads one page of messages by index and reports the result through the listener.
 */
package com.telronor.park.model.msg;

public interface MsgModel {

    void getMsg(int index,GetMsgResultListener listener);
}
