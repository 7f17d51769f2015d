/*
 * Implements the order operations by sending each server request through BusinessApi.setSubscribe
 * with an RxJava Observer that turns the reply into calls on the caller's listener. Every observer
 * calls onNetRequestStart when it subscribes. onNext then picks a success or failure callback from
 * the result code, onError reports an error message and onComplete calls onNetRequestCompleted.
 * Most requests send the customer id from App.getInstance(). The payment methods branch on the pay
 * type: Alipay runs PayTask on a new thread and posts its result to App.PayHandler, wallet reports
 * success at once, and any other type builds a WeChat PayReq. getOrders merges earlier pages with
 * the new one and regroups them by year and month, with income and expense totals for each month.
 */
package com.telronor.park.model.order;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.base.http.api.BusinessApi;
import com.telronor.park.base.http.api.StatusCode;
import com.telronor.park.model.beans.BaseResult;
import com.telronor.park.model.beans.BaseStringResult;
import com.telronor.park.model.beans.CancelAppointmentCountBean;
import com.telronor.park.model.beans.EndOrderBean;
import com.telronor.park.model.beans.MineOrderGroupBean;
import com.telronor.park.model.beans.OrderBean;
import com.telronor.park.model.beans.OrderCarBean;
import com.telronor.park.model.beans.PageResult;
import com.telronor.park.model.beans.WxPayBean;
import com.telronor.park.model.order.listener.CancelAppointMentResultListener;
import com.telronor.park.model.order.listener.EndOrderResultListener;
import com.telronor.park.model.order.listener.GetCancelAppointmentStateResultListener;
import com.telronor.park.model.order.listener.GetCurrOrderResultListener;
import com.telronor.park.model.order.listener.GetOrderDetailResultListener;
import com.telronor.park.model.order.listener.GetOrdersResultListener;
import com.telronor.park.model.order.listener.MakeOrderBySelfResultListener;
import com.telronor.park.model.order.listener.OnAppointMentResultListener;
import com.telronor.park.model.order.listener.PayActionResultListener;
import com.telronor.park.utils.Constants;
import com.telronor.park.utils.OrderUtils;
import com.telronor.park.utils.WxPayUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class OrderModelImpl implements OrderModel {

    /**
     * Stored in Message.what on every Alipay result message posted to App.PayHandler from
     * payAction and payAppointMentPreOrder.
     */
    public static final int SDK_PAY_FLAG = 1;

    /**
     * Fetches the customer's current order. A successful reply with a non-null result and a
     * non-null order goes through OrderUtils.OrderStateFormat, and hasCurrOrder receives the order
     * with the state's action label, type and action flag. A null result or a null order gives
     * noCurrOrder instead.
     */
    @Override
    public void getCurrOrderInfo(final GetCurrOrderResultListener mListener) {

        BusinessApi.setSubscribe(BusinessApi.business.
                        getCurrOrderInfo(App.getInstance().getCustomerId()),
                new Observer<BaseResult<OrderCarBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mListener.onNetRequestStart();
                    }

                    @Override
                    public void onNext(BaseResult<OrderCarBean> ordersResult) {
                        if(ordersResult.getCode().equals(StatusCode.SUCCESS)) {

                            if (ordersResult.getResult() != null) {
                                OrderCarBean orderCar = ordersResult.getResult();
                                if (orderCar.getOrder() != null) {

                                    OrderState orderState = OrderUtils.OrderStateFormat(orderCar.getOrder());

                                    // The computed state is written back onto the order, so the
                                    // OrderCarBean handed to hasCurrOrder carries it as well as
                                    // the three separate state fields.
                                    orderCar.getOrder().setOrderState(orderState);
                                    mListener.hasCurrOrder(orderCar, orderState.actionStr, orderState.type, orderState.canAction);
                                } else {
                                    mListener.noCurrOrder();
                                }
                            } else {
                                mListener.noCurrOrder();
                            }
                        }else if(ordersResult.getMsg().contains("订单对应的车辆信息被删除")){
                            mListener.noCurrOrder();
                        }else{
                            mListener.onNetRequestFail(ordersResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parsing error is logged with its stack trace. The
                        // listener gets the localized net_error string, not the exception text.
                        Log.e("getCurrOrderInfo ----", "Fail");
                        e.printStackTrace();
                        mListener.onNetRequestFail(App.getInstance().getString(R.string.net_error));
                    }

                    @Override
                    public void onComplete() {
                        mListener.onNetRequestCompleted();
                    }
                });
    }

    /**
     * Ends the order with the given id. On success the EndOrderBean goes to onEndOrderSuccess; any
     * other code passes the server message to onNetRequestFail.
     */
    @Override
    public void endOrder(String orderId,final EndOrderResultListener mListener) {
        BusinessApi.setSubscribe(BusinessApi.business.endOrder(orderId), new Observer<BaseResult<EndOrderBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mListener.onNetRequestStart();
            }

            @Override
            public void onNext(BaseResult<EndOrderBean> endOrderResult) {
                if(endOrderResult.getCode().equals(StatusCode.SUCCESS)) {
                    mListener.onEndOrderSuccess(endOrderResult.getResult());
                }else{
                    mListener.onNetRequestFail(endOrderResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                mListener.onNetRequestFail(App.getInstance().getString(R.string.net_error));
            }

            @Override
            public void onComplete() {
                mListener.onNetRequestCompleted();
            }
        });
    }

    /**
     * Cancels the reservation named by the place id and the order number. Rejected cancellations
     * go to a dedicated callback rather than the generic failure one.
     */
    @Override
    public void cancelOrder(String placeId, String orderNo,final CancelAppointMentResultListener listener) {
        BusinessApi.setSubscribe(BusinessApi.business.cancelOrder(placeId, orderNo), new Observer<BaseResult<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
                listener.onNetRequestStart();
            }

            @Override
            public void onNext(BaseResult<Object> stringBaseResult) {
                // Code "210" is handled exactly like success: both send the server message to
                // onNetRequestSuccessNeedRefreshData. Every other code goes to
                // onCancelAppointMentFail; only network errors reach onNetRequestFail.
                if(stringBaseResult.getCode().equals(StatusCode.SUCCESS) ||  stringBaseResult.getCode().equals("210") ){
                    listener.onNetRequestSuccessNeedRefreshData(stringBaseResult.getMsg());
                }else{
                    listener.onCancelAppointMentFail(stringBaseResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                listener.onNetRequestFail(App.getInstance().getString(R.string.net_error));
            }

            @Override
            public void onComplete() {
                listener.onNetRequestCompleted();
            }
        });
    }

    /**
     * Reserves a place for a plate number for the current customer. type and reservationType are
     * passed to the server unchanged, and a success reply triggers onAppointMentWithLockSuceess
     * with no payload.
     */
    @Override
    public void makeAppointMentPosition(String plateNo, String placeId, String type, String reservationType, final OnAppointMentResultListener mListener) {
        Log.v("plateNo:", plateNo);
        Log.v("placeId:", placeId);
        Log.v("type:", type);
        BusinessApi.setSubscribe(BusinessApi.business.makeAppointMent(App.getInstance()
                .getCustomerId(),plateNo,placeId, type, reservationType),
                new Observer<BaseStringResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mListener.onNetRequestStart();
                    }

                    @Override
                    public void onNext(BaseStringResult<String> appointResult) {

                        if(appointResult.getCode().equals(StatusCode.SUCCESS)) {
                            mListener.onAppointMentWithLockSuceess();
                        }else{
                            mListener.onNetRequestFail(appointResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mListener.onNetRequestFail(App.getInstance().getString(R.string.net_error));
                    }

                    @Override
                    public void onComplete() {
                        mListener.onNetRequestCompleted();
                    }
                });
    }

    /**
     * Creates a parking order directly from place information and a plate number. payType,
     * preAmount and imei are forwarded as given, and the created OrderBean goes to
     * makeOrderBySelfSuccess.
     */
    @Override
    public void makeOrderBySelf(final String placeInfo, String plateNo, String payType,
                                String preAmount, String imei,
                                final MakeOrderBySelfResultListener mListener) {

        // Validation runs before any request. An empty place or plate returns at once with a
        // failure message, so the listener gets neither onNetRequestStart nor
        // onNetRequestCompleted for that call.
        if(placeInfo.isEmpty()){
            mListener.onNetRequestFail("请输入车位信息");
            return;
        }

        if(plateNo.isEmpty()){
            mListener.onNetRequestFail("请输入车牌号");
            return;
        }

        BusinessApi.setSubscribe(BusinessApi.business.makeParkingOrderBySelf(App.getInstance().getCustomerId(),
                placeInfo,plateNo, payType, preAmount, imei), new Observer<BaseResult<OrderBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mListener.onNetRequestStart();
            }

            @Override
            public void onNext(BaseResult<OrderBean> result) {
                if(result.getCode().equals(StatusCode.SUCCESS)){
                    mListener.makeOrderBySelfSuccess(result.getResult());
                }else{
                    mListener.onNetRequestFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                mListener.onNetRequestFail(App.getInstance().getString(R.string.net_error));
            }

            @Override
            public void onComplete() {
                mListener.onNetRequestCompleted();
            }
        });
    }

    /**
     * Pays an existing order. isPre chooses the prepayment endpoints, which take no coupon, or the
     * final payment endpoints, which send couponNo. A payType of "alipaywithapp" or "wallet" uses
     * a string-result endpoint with stringObserver; any other value uses the WeChat endpoint with
     * wxObserver.
     */
    @Override
    public void payAction(final Activity mAct,final String orderId,final String payType,
                          final boolean isPre, final String couponNo,
                          final PayActionResultListener mListener) {

        // The WeChat installation check runs only when payType is exactly "wechat_app". A missing
        // app is reported through payFail, and no request is sent.
        if(payType.equals("wechat_app") && ! (WXAPIFactory.createWXAPI(App.getInstance().getApplicationContext(),Constants.WX_APP_ID,true).isWXAppInstalled())){
            mListener.payFail("您还未安装微信 无法使用微信支付");
            return ;
        }

        // The handler is built before any request, so the Alipay worker thread has somewhere to
        // post its result; it holds the activity and the listener.
        final App.PayHandler payHandler = new App.PayHandler(mAct, mListener);

        // Shared by the Alipay and wallet endpoints of both the prepay and final branches, since
        // both return a plain string result.
        final Observer stringObserver = new Observer<BaseStringResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

                mListener.onNetRequestStart();
            }

            @Override
            public void onNext(BaseStringResult<String> stringBaseStringResult) {

                // Success here is the literal code "200". For Alipay the returned string is passed
                // to payV2 as the order info. For wallet a success reply already means the payment
                // is done, so paySuccees is called directly.
                if(stringBaseStringResult.getCode().equals("200"))
                {
                    if(payType.equals("alipaywithapp")) {
                        // PayTask.payV2 blocks until the user leaves the Alipay screens. Its
                        // result map is wrapped in a Message tagged SDK_PAY_FLAG and sent to
                        // payHandler, which returns the outcome from the worker thread.
                        final Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(mAct);
                                Map<String, String> result = alipay.payV2(stringBaseStringResult.getResult(), true);

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                payHandler.sendMessage(msg);
                            }
                        };

                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }else if(payType.equals("wallet")){

                        mListener.paySuccees();
                    }

                }else{

                    mListener.onNetRequestFail(stringBaseStringResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                mListener.onNetRequestFail(App.getInstance().getString(R.string.net_error));
            }

            @Override
            public void onComplete() {
                mListener.onNetRequestCompleted();
            }
        };

        // Handles the WeChat endpoints. On "200" it copies the server's WxPayBean into a PayReq
        // and gives it to the WeChat API with sendReq. This observer never calls paySuccees or
        // payFail, so only request failures reach the listener from here.
        Observer wxObserver = new Observer<BaseResult<WxPayBean>>() {

            @Override
            public void onSubscribe(Disposable d) {
                mListener.onNetRequestStart();
            }

            @Override
            public void onNext(BaseResult<WxPayBean> wxPayResult) {

                if(wxPayResult.getCode().equals("200")) {
                    WxPayBean wxPay = wxPayResult.getResult();
                    // A fresh IWXAPI is created for each reply, registered with
                    // Constants.WX_APP_ID, the same id used in the installation check above.
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(App.getInstance().getApplicationContext(),
                            Constants.WX_APP_ID, true);

                    PayReq request = new PayReq();
                    //调用微信支付
                    request.appId = wxPay.getAppid();
                    request.partnerId = wxPay.getPartnerid();
                    request.prepayId = wxPay.getPrepayid();
                    // packageValue is the fixed "Sign=WXPay" value of a WeChat app-pay request;
                    // every other field, including the signature, comes from the server.
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = wxPay.getNoncestr();
                    request.timeStamp = wxPay.getTimestamp();
                    request.sign = wxPay.getPaySign();

                    // The locally generated signature from WxPayUtils.genAppSign is only logged;
                    // the request is sent with the server's paySign.
                    Log.i("我的WxSign:",WxPayUtils.genAppSign(wxPay));
                    msgApi.sendReq(request);
                }else{

                    mListener.onNetRequestFail(wxPayResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Unlike the string observer, errors here report a fixed text instead of the
                // localized net_error string.
                mListener.onNetRequestFail("请求出错");
            }

            @Override
            public void onComplete() {
                mListener.onNetRequestCompleted();
            }
        };

        // Each of the four endpoint and observer pairs is chosen by isPre and payType; exactly one
        // request is sent per call.
        if(isPre){
            //预支付
            if(payType.equals("alipaywithapp") ||payType.equals("wallet") ) {
                // Prepayment sends only order id, pay type and customer id; couponNo is ignored on
                // this branch.
                BusinessApi.setSubscribe(BusinessApi.business.prePayAction(orderId, payType, App.getInstance().getCustomerId()
                ), stringObserver);
            }else {
                BusinessApi.setSubscribe(BusinessApi.business.preWxPayAction(orderId,payType,
                        App.getInstance().getCustomerId()),wxObserver);
            }
        }else {
            if(payType.equals("alipaywithapp")|| payType.equals("wallet")) {
                Log.v("custId:",App.getInstance().getCustomerId());
                BusinessApi.setSubscribe(BusinessApi.business.payAction(orderId, payType, App.getInstance().getCustomerId(),couponNo),
                        stringObserver);
            }else{
                    BusinessApi.setSubscribe(BusinessApi.business.wxPayAction(orderId, payType,
                        App.getInstance().getCustomerId(),couponNo),wxObserver);
            }
        }

    }

    /**
     * Loads one page of the customer's orders and returns every order loaded so far, grouped by
     * month. lastOrderGoups holds the groups already shown and may be null for the first page.
     * Each call rebuilds the full group list rather than only the new page's groups.
     */
    @Override
    public void getOrders(int pageIndex,ArrayList<MineOrderGroupBean> lastOrderGoups,final GetOrdersResultListener mListener) {

        BusinessApi.setSubscribe(BusinessApi.business.getOrders(pageIndex + "",
                App.getInstance().getCustomerId()),
                new Observer<BaseResult<PageResult<OrderBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mListener.onNetRequestStart();
                    }

                    @Override
                    public void onNext(BaseResult<PageResult<OrderBean>> ordersResult) {
                        if(ordersResult.getCode().equals(StatusCode.SUCCESS)) {

                            // Every previously loaded order is flattened back into one list with
                            // the new page. The group list sent to the listener therefore covers
                            // all pages so far and replaces, rather than extends, the earlier
                            // groups.
                            ArrayList<OrderBean> orders = new ArrayList<OrderBean>();
                            if(lastOrderGoups != null){
                                for (int i = 0; i < lastOrderGoups.size(); i++) {
                                    orders.addAll(lastOrderGoups.get(i).getOrders());
                                }
                            }

                            orders.addAll(ordersResult.getResult().getResult());
                            if (orders.size() > 0) {
                                // Sorting uses OrderBean's natural order. The grouping below
                                // compares each order only with its predecessor, so orders of one
                                // year and month must be adjacent after this sort, or a month
                                // would be split into several groups.
                                Collections.sort(orders);
                                ArrayList<MineOrderGroupBean> groupBeanList = new ArrayList<MineOrderGroupBean>();
                                // Running totals for the group being built; they restart at zero
                                // whenever a new month group is opened.
                                double expenseMoney = 0;
                                double getMoney = 0;
                                for (int i = 0; i < orders.size(); i++) {
                                    OrderBean curOrder = orders.get(i);
                                    OrderUtils.OrderStateFormat(curOrder);

                                    String orderState = curOrder.getStatus();
                                    if (i == 0) {

                                        MineOrderGroupBean groupBean = new MineOrderGroupBean();
                                        // A group's end time is taken from the start time of the
                                        // first order placed in it; later orders in the same group
                                        // do not change it.
                                        groupBean.setEndTime(curOrder.getStartTime());
                                        // Only complete or paid orders count toward the totals. A
                                        // payForm of "in" adds to income and any other form adds
                                        // to expense. For example, a month with a paid "in" order
                                        // of 5.0, a complete "out" order of 3.0 and a pending
                                        // order gives income 5.0 and expense 3.0.
                                        if (orderState.equals(OrderBean.TYPE_COMPLETE) || orderState.equals(OrderBean.TYPE_PAID)) {
                                            if (curOrder.getPayForm().equals("in")) {
                                                getMoney = getMoney + curOrder.getActualMoney();
                                            } else {
                                                expenseMoney = expenseMoney + curOrder.getActualMoney();
                                            }
                                        }
                                        groupBean.setExpense(expenseMoney);
                                        groupBean.setIncome(getMoney);
                                        groupBean.getOrders().add(orders.get(i));
                                        groupBeanList.add(groupBean);
                                    } else {

                                        // An order with the same year and month as the one before
                                        // joins the last group and updates its totals. Any change
                                        // of year or month resets the totals and opens a new
                                        // group.
                                        if (curOrder.getYear().equals(orders.get(i - 1).getYear()) &&
                                                curOrder.getMonth().equals(orders.get(i - 1).getMonth())) {
                                            MineOrderGroupBean groupBean = groupBeanList.get(groupBeanList.size() - 1);

                                            if (orderState.equals(OrderBean.TYPE_COMPLETE) || orderState.equals(OrderBean.TYPE_PAID)) {
                                                if (curOrder.getPayForm().equals("in")) {
                                                    getMoney = getMoney + curOrder.getActualMoney();
                                                } else {
                                                    expenseMoney = expenseMoney + curOrder.getActualMoney();
                                                }
                                            }
                                            groupBean.getOrders().add(orders.get(i));
                                            groupBean.setExpense(expenseMoney);
                                            groupBean.setIncome(getMoney);
                                        } else {
                                            expenseMoney = 0;
                                            getMoney = 0;
                                            MineOrderGroupBean groupBean = new MineOrderGroupBean();
                                            groupBean.setEndTime(curOrder.getStartTime());
                                            if (orderState.equals(OrderBean.TYPE_COMPLETE) || orderState.equals(OrderBean.TYPE_PAID)) {
                                                if (curOrder.getPayForm().equals("in")) {
                                                    getMoney = getMoney + curOrder.getActualMoney();
                                                } else {
                                                    expenseMoney = expenseMoney + curOrder.getActualMoney();
                                                }
                                            }
                                            groupBean.setExpense(expenseMoney);
                                            groupBean.setIncome(getMoney);
                                            groupBean.getOrders().add(orders.get(i));
                                            groupBeanList.add(groupBean);
                                        }
                                    }
                                }

                                // Page 1 always goes to hasOrders. Later pages go to hasMoreOrders
                                // while pageIndex is at most totalPage and to hasNoMoreOrders
                                // after that. For example, with totalPage 3, page 4 yields
                                // hasNoMoreOrders even though the merged groups were built.
                                if(pageIndex == 1){
                                    mListener.hasOrders(groupBeanList);
                                }else{
                                    if(pageIndex <= ordersResult.getResult().getTotalPage()){
                                        mListener.hasMoreOrders(groupBeanList);
                                    }else{
                                        mListener.hasNoMoreOrders();
                                    }
                                }

                            } else {
                                // When the merged list is empty, noOrders fires only if pageIndex
                                // is within totalPage. Past the last page with nothing loaded, the
                                // listener gets no result callback, only onNetRequestCompleted.
                                if(pageIndex <= ordersResult.getResult().getTotalPage()){
                                    mListener.noOrders();
                                }
                            }
                        }else{
                            mListener.onNetRequestFail(ordersResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mListener.onNetRequestFail(App.getInstance().getString(R.string.net_error));
                    }

                    @Override
                    public void onComplete() {
                        mListener.onNetRequestCompleted();
                    }
                });

    }

    /**
     * Fetches one order by id for the current customer and passes the OrderBean to
     * getDetailSuccess. Any non-success code sends the server message to onNetRequestFail.
     */
    @Override
    public void getOrderDetail(String orderId, final GetOrderDetailResultListener mListener) {

        BusinessApi.setSubscribe(BusinessApi.business.getOrderDetail(orderId,App.getInstance().getCustomerId()),
                new Observer<BaseResult<OrderBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mListener.onNetRequestStart();
                    }

                    @Override
                    public void onNext(BaseResult<OrderBean> orderDetailResult) {
                        if(orderDetailResult.getCode().equals(StatusCode.SUCCESS)) {
                            mListener.getDetailSuccess(orderDetailResult.getResult());
                        }else {
                            mListener.onNetRequestFail(orderDetailResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mListener.onNetRequestFail(App.getInstance().getString(R.string.net_error));
                    }

                    @Override
                    public void onComplete() {
                        mListener.onNetRequestCompleted();
                    }
                });

    }

    /**
     * Pays ahead for a reservation of a place at a given time, without an existing order id. Any
     * payType other than "alipaywithapp" or "wallet" takes the WeChat branch. Here a missing
     * WeChat app is reported through onNetRequestFail, not payFail as in payAction.
     */
    @Override
    public void payAppointMentPreOrder(final Activity mAct,final String payType, String appointMentTime, String payTime,
                                       String levelId, String placeId,
            final PayActionResultListener mListener){

        final App.PayHandler payHandler = new App.PayHandler(mAct, mListener);
        if(! payType.equals("alipaywithapp") && ! payType.equals("wallet")){

            //微信支付

            IWXAPI msgApi = WXAPIFactory.createWXAPI(App.getInstance().getApplicationContext(), Constants.WX_APP_ID, true);

            // The installation check happens before any request, so a missing app gives no start
            // or completion callback. The same msgApi instance is later captured to send the
            // PayReq.
            if(!msgApi.isWXAppInstalled()){
                mListener.onNetRequestFail("您还未安装微信 无法使用微信支付");
                return;
            }

            BusinessApi.setSubscribe(BusinessApi.business.payAppointmentPreOrderWx(payType,
                    App.getInstance().getCustomerId(),appointMentTime,payTime, levelId, placeId),
                    new Observer<BaseResult<WxPayBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mListener.onNetRequestStart();
                        }

                        @Override
                        public void onNext(BaseResult<WxPayBean> wxPayResult) {

                            // As in payAction, only the literal "200" counts as success, and the
                            // WeChat outcome is left to the WeChat API; the listener hears only
                            // about request failures.
                            if (wxPayResult.getCode().equals("200")) {
                                WxPayBean wxPay = wxPayResult.getResult();

                                PayReq request = new PayReq();
                                //调用微信支付
                                request.appId = wxPay.getAppid();
                                request.partnerId = wxPay.getPartnerid();
                                request.prepayId = wxPay.getPrepayid();
                                request.nonceStr = wxPay.getNoncestr();
                                request.timeStamp = wxPay.getTimestamp();
                                request.packageValue= "Sign=WXPay";
                                request.sign =  wxPay.getPaySign();

                                Log.i("我的WxSign:",WxPayUtils.genAppSign(wxPay));
                                msgApi.sendReq(request);
                            } else {

                                mListener.onNetRequestFail(wxPayResult.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            mListener.onNetRequestFail("请求出错");
                        }

                        @Override
                        public void onComplete() {
                            mListener.onNetRequestCompleted();
                        }
                    });
        }else{
            //支付宝或钱包支付
            BusinessApi.setSubscribe(BusinessApi.business.payAppointmentPreOrder(payType,
                    App.getInstance().getCustomerId(), appointMentTime, payTime,levelId, placeId),
                    new Observer<BaseResult<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mListener.onNetRequestStart();
                        }

                        @Override
                        public void onNext(BaseResult<String> resultStr) {

                            // Mirrors the string observer in payAction. Alipay starts PayTask on a
                            // new thread and reports through payHandler, and wallet reports
                            // success at once from this reply.
                            if(resultStr.getCode().equals("200"))
                            {
                                if(payType.equals("alipaywithapp")) {
                                    final Runnable payRunnable = new Runnable() {

                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(mAct);
                                            Map<String, String> result = alipay.payV2(resultStr.getResult(), true);

                                            Message msg = new Message();
                                            msg.what = SDK_PAY_FLAG;
                                            msg.obj = result;
                                            payHandler.sendMessage(msg);
                                        }
                                    };

                                    // 必须异步调用
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                }else if(payType.equals("wallet")){

                                    mListener.paySuccees();
                                }

                            }else{

                                mListener.onNetRequestFail(resultStr.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            mListener.onNetRequestFail("请求出错");
                        }

                        @Override
                        public void onComplete() {
                            mListener.onNetRequestCompleted();
                        }
                    });
        }
    }

    /**
     * Checks the customer's cancellation and unpaid-order counts and interprets them by type. With
     * CANCEL_APPOINTMENTJUST_TIPS the raw counts are returned. With CANCEL_APPOINTMENTJUST_SCAN
     * unpaid orders block the scan. Any other type also requires cancellations to be left.
     */
    @Override
    public void getCancelAppointMentState(final String type,final GetCancelAppointmentStateResultListener mListenr) {
        BusinessApi.setSubscribe(BusinessApi.business.checkCancelAppointmentInfo(App.getInstance().getCustomerId()),
                new Observer<BaseResult<CancelAppointmentCountBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mListenr.onNetRequestStart();
                    }

                    @Override
                    public void onNext(BaseResult<CancelAppointmentCountBean> cancelCountResult) {

                        // This reply uses isCodeSuccess rather than comparing the code string,
                        // unlike the other observers in this class.
                        if(cancelCountResult.isCodeSuccess()){

                            final CancelAppointmentCountBean cancelCountInfo = cancelCountResult.getResult();
                            if(type.equals(CANCEL_APPOINTMENTJUST_TIPS)){
                                mListenr.onCancelAppointInfoBack(cancelCountInfo);
                            }else if(type.equals(CANCEL_APPOINTMENTJUST_SCAN)){

                                // A positive unfinished count blocks both the scan path and the
                                // default path with the same message, before any cancellation
                                // limit is checked.
                                if(cancelCountInfo.getUnfinshed()> 0){
                                    mListenr.canNotCancelAppointMent("您当前存在未支付订单，请先支付。");
                                }else {
                                    mListenr.canScanForPosition();
                                }
                            } else {
                                if (cancelCountInfo.getUnfinshed() > 0) {
                                    mListenr.canNotCancelAppointMent("您当前存在未支付订单，请先支付。");
                                } else {
                                    // Remaining cancellations are the daily maximum minus those
                                    // already used. With maxCancel 3 and cancel 3 the result is 0
                                    // and the request is refused; with maxCancel 3 and cancel 1 it
                                    // is 2, and canCancelAppointMent is called.
                                    int canCancelNum = cancelCountInfo.getMaxCancel() - cancelCountInfo.getCancel();

                                    if (canCancelNum <= 0) {
                                        mListenr.onNetRequestFail("您今日取消预约次数已达上限 不能预约新的订单");
                                        // This return only ends onNext; onComplete still delivers
                                        // onNetRequestCompleted afterwards.
                                        return;
                                    }
                                    mListenr.canCancelAppointMent();
                                }
                            }
                        }else{
                            mListenr.onNetRequestFail(cancelCountResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // Network errors here report their own fixed text instead of the localized
                        // net_error string.
                        mListenr.onNetRequestFail("网络请求失败");
                    }

                    @Override
                    public void onComplete() {
                        mListenr.onNetRequestCompleted();
                    }
                });
    }
}
