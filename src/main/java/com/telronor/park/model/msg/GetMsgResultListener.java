/*
 * Page results for message loading, as MsgModelImpl uses them: noMsgs for an empty page,
 * noMoreMsgs past the last page, and hasMsgs with the list.
 */
package com.telronor.park.model.msg;

import com.telronor.park.base.BaseNetResultListener;
import com.telronor.park.model.beans.MsgInfo;

import java.util.List;

/**
 * Description:获取消息的监听
 */

public interface GetMsgResultListener extends BaseNetResultListener {
    void noMsgs();
    void noMoreMsgs();
    void hasMsgs(List<MsgInfo> msgs);
}
