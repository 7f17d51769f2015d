/*
 * Fetches one page of the current customer's messages through BusinessApi and turns the reply into
 * GetMsgResultListener calls. onSubscribe signals the start, and onNext sorts a successful result
 * into past-the-end, empty or filled pages. A non-success code reports the server message through
 * onNetRequestFail, and a transport error reports a fixed text.
 */
package com.telronor.park.model.msg;

import com.telronor.park.App;
import com.telronor.park.base.http.api.BusinessApi;
import com.telronor.park.model.beans.BaseResult;
import com.telronor.park.model.beans.MsgInfo;
import com.telronor.park.model.beans.PageResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MsgModelImpl implements MsgModel {
    @Override
    public void getMsg(final int pageIndex, final GetMsgResultListener listener) {
        BusinessApi.setSubscribe(BusinessApi.business.getMsgInfo(App.getInstance().getCustomerId(), "" + pageIndex), new Observer<BaseResult<PageResult<MsgInfo>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                listener.onNetRequestStart();
            }

            @Override
            public void onNext(BaseResult<PageResult<MsgInfo>> result) {
                if (result.isCodeSuccess()) {
                    // A total of 0 never counts as past the end, so index 1 with total 0 and an
                    // empty list reaches noMsgs, while index 4 with total 3 gives noMoreMsgs.
                    if (pageIndex > result.getResult().getTotalPage() && result.getResult().getTotalPage() != 0) {
                        listener.noMoreMsgs();
                    } else {
                        List<MsgInfo> msgs = result.getResult().getResult();
                        if (msgs.size() == 0) {
                            listener.noMsgs();
                        } else {
                            listener.hasMsgs(msgs);
                        }
                    }
                } else {
                    listener.onNetRequestFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // RxJava does not call onComplete after onError, so a failed request gets
                // onNetRequestFail but no onNetRequestCompleted.
                listener.onNetRequestFail("网络请求失败");
            }

            @Override
            public void onComplete() {
                listener.onNetRequestCompleted();
            }
        });
    }
}
