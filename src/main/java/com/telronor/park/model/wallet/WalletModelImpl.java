/*
 * Runs the wallet operations for the signed-in customer: it reads the balance, lists, adds, edits
 * and deletes withdrawal bank cards, verifies a card number, recharges through Alipay or WeChat,
 * requests withdrawals, and pages through recharge and payment history. Most methods first check
 * input locally, and the first problem found goes to the listener's onNetRequestFail with no
 * request sent. Each method then hands a BusinessApi request to BusinessApi.setSubscribe with an
 * anonymous RxJava Observer. That Observer turns onSubscribe into onNetRequestStart in most
 * methods, a success code into a method-specific callback, any other code or an error into
 * onNetRequestFail, and onComplete into onNetRequestCompleted. RxJava ends a stream with either
 * onError or onComplete, so after a network error these observers do not call
 * onNetRequestCompleted.
 */
package com.telronor.park.model.wallet;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.base.http.api.BusinessApi;
import com.telronor.park.base.http.api.StatusCode;
import com.telronor.park.model.beans.BankCardBean;
import com.telronor.park.model.beans.BaseArrayResult;
import com.telronor.park.model.beans.BaseResult;
import com.telronor.park.model.beans.BaseStringResult;
import com.telronor.park.model.beans.CheckBankCardBean;
import com.telronor.park.model.beans.PageResult;
import com.telronor.park.model.beans.PayRecordBean;
import com.telronor.park.model.beans.RecharRecordBean;
import com.telronor.park.model.beans.RechargeCouponBean;
import com.telronor.park.model.beans.WalletPriceBean;
import com.telronor.park.model.beans.WxPayBean;
import com.telronor.park.model.order.listener.PayActionResultListener;
import com.telronor.park.model.wallet.listener.AddBankAccountResultListener;
import com.telronor.park.model.wallet.listener.CheckBankCardResultListener;
import com.telronor.park.model.wallet.listener.CheckWalletResultListener;
import com.telronor.park.model.wallet.listener.DelBankAccountResultListener;
import com.telronor.park.model.wallet.listener.GerWithDrawAccountResultListener;
import com.telronor.park.model.wallet.listener.GetParkInfoByOrderResultListener;
import com.telronor.park.model.wallet.listener.GetPayRecordResultListener;
import com.telronor.park.model.wallet.listener.GetRecharCouponActivityResultListener;
import com.telronor.park.model.wallet.listener.GetRecharRecordResultListenr;
import com.telronor.park.model.wallet.listener.WithDrawResultListener;
import com.telronor.park.utils.Constants;
import com.telronor.park.utils.WxPayUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;

/**
 * Holds no fields, so one instance can serve many calls. Each call builds its own Observer, which
 * captures that call's listener and parameters.
 */
public class WalletModelImpl implements WalletModel {


    public WalletModelImpl() {
    }

    @Override
    public void checkWallet(CheckWalletResultListener mListener) {
        // The customer id is read from App at call time. It is not cached, so a change of user
        // takes effect on the next call.
        BusinessApi.setSubscribe(BusinessApi.business.checkWallet(App.getInstance().getCustomerId()), new Observer<BaseResult<WalletPriceBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mListener.onNetRequestStart();
            }

            @Override
            public void onNext(BaseResult<WalletPriceBean> walletPriceBeanBaseResult) {
                // Only a code equal to StatusCode.SUCCESS counts as success. For any other code,
                // the server's own message is passed on as the failure text.
                if (walletPriceBeanBaseResult.getCode().equals(StatusCode.SUCCESS)) {
                    mListener.checkWalletSuccess(walletPriceBeanBaseResult.getResult());
                } else {
                    mListener.onNetRequestFail(walletPriceBeanBaseResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport or parsing failures all collapse into the generic net_error string
                // resource, so the listener cannot tell them apart.
                mListener.onNetRequestFail(App.getInstance().getString(R.string.net_error));
            }

            @Override
            public void onComplete() {
                mListener.onNetRequestCompleted();
            }
        });
    }

    @Override
    public void getAccount(GerWithDrawAccountResultListener mListener) {
        BusinessApi.setSubscribe(BusinessApi.business.getBankAccounts(App.getInstance().getCustomerId()), new Observer<BaseArrayResult<BankCardBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mListener.onNetRequestStart();
            }

            @Override
            public void onNext(BaseArrayResult<BankCardBean> bankCardBeanBaseArrayResult) {
                if (bankCardBeanBaseArrayResult.getCode().equals(StatusCode.SUCCESS)) {
                    // A successful response is split further by list size: one or more cards goes
                    // to hasAccount, and zero goes to noAccount.
                    if (bankCardBeanBaseArrayResult.getResult().size() > 0) {
                        mListener.hasAccount(bankCardBeanBaseArrayResult.getResult());
                    } else {
                        mListener.noAccount();
                    }
                } else {
                    mListener.onNetRequestFail(bankCardBeanBaseArrayResult.getMsg());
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

    @Override
    public void delAccount(String bankCardId, DelBankAccountResultListener mListener) {
        // Deletion is keyed only by the card id, with no customer id, and the response body is
        // ignored apart from its code.
        BusinessApi.setSubscribe(BusinessApi.business.delBankAccount(bankCardId), new Observer<BaseResult<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mListener.onNetRequestStart();
            }

            @Override
            public void onNext(BaseResult<Object> objectBaseResult) {
                if (objectBaseResult.getCode().equals(StatusCode.SUCCESS)) {
                    mListener.delAccountSuccess();
                } else {
                    mListener.onNetRequestFail(objectBaseResult.getMsg());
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

    @Override
    public void checkBankCard(String bankCardNumber, CheckBankCardResultListener mListener) {
        BusinessApi.setSubscribe(BusinessApi.business.checkBankCard(bankCardNumber), new Observer<BaseResult<CheckBankCardBean>>() {
            // This is the one observer here that does not call onNetRequestStart, so card
            // verification shows no loading state. Its onComplete still calls
            // onNetRequestCompleted.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult<CheckBankCardBean> checkBankCardBeanBaseResult) {
                if (checkBankCardBeanBaseResult.getCode().equals(StatusCode.SUCCESS)) {
                    mListener.onBankCardVerifyPass(checkBankCardBeanBaseResult.getResult());
                } else {
                    // Both a non-success code and a transport error map to onBankCardVerifyFail
                    // with no message, so the caller sees a single failure path.
                    mListener.onBankCardVerifyFail();
                }
            }

            @Override
            public void onError(Throwable e) {
                mListener.onBankCardVerifyFail();
            }

            @Override
            public void onComplete() {
                mListener.onNetRequestCompleted();
            }
        });
    }

    @Override
    public void addBankCard(String cardHolder, String bankCardNumber, String bankName, String bankCode, String bankAddress, String contactPhone, AddBankAccountResultListener mListener) {
        // Fields are checked in this order, and the first failing check's message is reported with
        // nothing sent. All string parameters must be non-null because isEmpty is called on them.
        // bankCode is not checked.
        if (cardHolder.isEmpty()) {
            mListener.onNetRequestFail("请输入持卡人姓名");
            return;
        }
        // Only the length is tested: 16, 17 or 19 characters pass. An 18-character or 15-character
        // entry is rejected with the card-number message.
        if (bankCardNumber.isEmpty() || (
                bankCardNumber.length() != 16
                        && bankCardNumber.length() != 17
                        && bankCardNumber.length() != 19)
                ) {
            mListener.onNetRequestFail("请输入正确的银行卡号");
            return;
        }
        // Besides being empty, bankName is rejected when it equals the text of the bank_card_error
        // string resource.
        if (bankName.isEmpty() || bankName.equals(App.getInstance().getString(R.string.bank_card_error))) {
            mListener.onNetRequestFail("银行卡无效或暂不支持该行银行卡");
            return;
        }
        if (bankAddress.isEmpty()) {
            mListener.onNetRequestFail("请输入开户行地址");
            return;
        }
        if (contactPhone.isEmpty()) {
            mListener.onNetRequestFail("请输入预留电话");
            return;
        }
        // The customer id is added ahead of the form fields, and a fixed "3" is sent after
        // contactPhone. Only local validation has passed at this point; the server can still
        // refuse the card, and its message then reaches onNetRequestFail.
        BusinessApi.setSubscribe(BusinessApi.business.addBankCard(App.getInstance().getCustomerId(), cardHolder, bankCardNumber, bankName, bankCode, bankAddress, contactPhone, "3"), new Observer<BaseResult<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mListener.onNetRequestStart();
            }

            @Override
            public void onNext(BaseResult<Object> objectBaseResult) {
                if (objectBaseResult.getCode().equals(StatusCode.SUCCESS)) {
                    mListener.onAddSuccess();
                } else {
                    mListener.onNetRequestFail(objectBaseResult.getMsg());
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

    @Override
    public void modifyBankCard(String cardHolder, String bankCardNumber, String bankName, String bankCode, String bankAddress, String contactPhone, String bankCardId, AddBankAccountResultListener mListener) {
        // This method runs the same validation chain, in the same order and with the same
        // messages, as addBankCard. Keep the two methods in step when changing a rule.
        if (cardHolder.isEmpty()) {
            mListener.onNetRequestFail("请输入持卡人姓名");
            return;
        }
        if (bankCardNumber.toString().isEmpty() || (
                bankCardNumber.toString().length() != 16
                        && bankCardNumber.toString().length() != 17
                        && bankCardNumber.toString().length() != 19)

                ) {
            mListener.onNetRequestFail("请输入正确的银行卡号");
            return;
        }
        if (bankName.isEmpty() || bankName.equals(App.getInstance().getString(R.string.bank_card_error))) {
            mListener.onNetRequestFail("银行卡无效或暂不支持该行银行卡");
            return;
        }
        if (bankAddress.isEmpty()) {
            mListener.onNetRequestFail("请输入开户行地址");
            return;
        }
        if (contactPhone.isEmpty()) {
            mListener.onNetRequestFail("请输入预留电话");
            return;
        }
        // The request matches addBankCard except for the trailing bankCardId, which names the card
        // being edited. Success is reported through onModifySuccess rather than onAddSuccess.
        BusinessApi.setSubscribe(BusinessApi.business.modifyBankCard(App.getInstance().getCustomerId(), cardHolder, bankCardNumber, bankName, bankCode, bankAddress, contactPhone, "3", bankCardId), new Observer<BaseResult<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mListener.onNetRequestStart();
            }

            @Override
            public void onNext(BaseResult<Object> objectBaseResult) {
                if (objectBaseResult.getCode().equals(StatusCode.SUCCESS)) {
                    mListener.onModifySuccess();
                } else {
                    mListener.onNetRequestFail(objectBaseResult.getMsg());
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

    @Override
    public void rechargeWallet(final Activity mAct, final String payType, String backRatio, String realAmount, final PayActionResultListener mListener) {
        // The handler is built before validation, so it exists even when the amount is rejected.
        // Only the Alipay path posts to it, passing the activity and the listener it was created
        // with.
        final App.PayHandler payHandler = new App.PayHandler(mAct, mListener);

        // The amount is compared as text against exactly these values and is not parsed. For
        // example, "0" and "-1" are refused, while other spellings go on to the payment request.
        if (realAmount.isEmpty()
                || realAmount.equals("-1")
                || realAmount.equals("0")) {
            mListener.onNetRequestFail("请输入充值金额");
        } else {
            if (payType != "alipaywithapp"
                    && payType != "wallet") {
                // The WeChat API object is created with the app id from Constants. If the WeChat
                // app is not installed, the listener gets a failure and no recharge request is
                // sent.
                IWXAPI msgApi = WXAPIFactory.createWXAPI(App.getInstance().getApplicationContext(), Constants.WX_APP_ID, true);
                if (!msgApi.isWXAppInstalled()) {
                    mListener.onNetRequestFail("您还未安装微信 无法使用微信支付");
                } else {
                    // This call uses the rechargeWalletByWx endpoint, whose response is a bare
                    // WxPayBean rather than a BaseResult. Because of that, no status code is
                    // checked before the bean is used.
                    BusinessApi.setSubscribe(BusinessApi.business.rechargeWalletByWx(App.getInstance().getCustomerId(), payType, backRatio, realAmount),
                            new Observer<WxPayBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    mListener.onNetRequestStart();

                                }

                                @Override
                                public void onNext(WxPayBean wxPayBean) {
                                    // The PayReq fields are copied one-for-one from the server's
                                    // bean, including the server-computed sign. packageValue is
                                    // the fixed "Sign=WXPay" that the WeChat SDK expects for app
                                    // payments.
                                    PayReq req = new PayReq();
                                    req.appId = wxPayBean.getAppid();
                                    req.partnerId = wxPayBean.getPartnerid();
                                    req.prepayId = wxPayBean.getPrepayid();
                                    req.nonceStr = wxPayBean.getNoncestr();
                                    req.timeStamp = wxPayBean.getTimestamp();
                                    req.packageValue = "Sign=WXPay";
                                    req.sign = wxPayBean.getPaySign();
                                    // The locally generated sign is only written to the log. The
                                    // request sent to WeChat carries the server's paySign.
                                    Log.i("我的WxSign:", WxPayUtils.genAppSign(wxPayBean));
                                    // sendReq hands the request to the WeChat app. No payment
                                    // result flows back through this Observer.
                                    msgApi.sendReq(req);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                    // Unlike the other branches, a failure here uses a fixed
                                    // message instead of the net_error resource, and the stack
                                    // trace is printed.
                                    mListener.onNetRequestFail("请求出错");
                                }

                                @Override
                                public void onComplete() {
                                    mListener.onNetRequestCompleted();
                                }
                            });
                }

            } else {
                // This endpoint returns a BaseStringResult. On success, its result string is the
                // order payload passed to the Alipay SDK.
                BusinessApi.setSubscribe(BusinessApi.business.rechargeWallet(App.getInstance().getCustomerId(), payType, backRatio, realAmount),
                        new Observer<BaseStringResult<String>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                mListener.onNetRequestStart();

                            }

                            @Override
                            public void onNext(final BaseStringResult<String> stringBaseStringResult) {
                                // Success is tested against the literal "200" here, not
                                // StatusCode.SUCCESS as in the other methods.
                                if (stringBaseStringResult.getCode().equals("200")) {

                                    if (payType == "alipaywithapp") {
                                        Runnable payRunnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                PayTask alipay = new PayTask(mAct);
                                                // payV2 is given the server's order string and true
                                                // as its second argument. It returns the Alipay
                                                // outcome as a map, which is only read once it
                                                // reaches payHandler.
                                                Map<String, String> result = alipay.payV2(stringBaseStringResult.getResult(), true);
                                                Message msg = new Message();
                                                // The what value of 1 and the result map in obj are
                                                // how payHandler recognizes this message. Changing
                                                // either must be matched in App.PayHandler.
                                                msg.what = 1;
                                                msg.obj = result;
                                                payHandler.sendMessage(msg);
                                            }
                                        };
                                        // 必须异步调用
                                        Thread payThread = new Thread(payRunnable);
                                        // Only the Alipay case starts a thread. When the code is
                                        // "200" and payType takes the other route, nothing further
                                        // happens before onComplete.
                                        payThread.start();
                                    }

                                } else {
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
                        });
            }
        }
    }

    @Override
    public void withDraw(String accountId, String withDrawAmount, WithDrawResultListener mListener) {
        // Checks run in order: empty amount, then numeric value, then account. For example, "abc"
        // gives the format message, while "0" or "-3" give the zero message.
        if (withDrawAmount.isEmpty()) {
            mListener.onNetRequestFail("请输入提现金额");
            return;
        }
        // Text that is not a number, such as a lone ".", is refused. Negative amounts are rejected
        // here as well as zero.
        try {
            if (Float.parseFloat(withDrawAmount) <= 0) {
                mListener.onNetRequestFail("提现金额不能为0");
                return;
            }
        } catch (NumberFormatException e) {
            mListener.onNetRequestFail("请输入正确的提现金额");
            return;
        }
        if (accountId.isEmpty()) {
            mListener.onNetRequestFail("请选择提现账号");
            return;
        }
        // The original amount text is sent, not the parsed float. "12.50" therefore reaches the
        // server unchanged.
        BusinessApi.setSubscribe(BusinessApi.business.withDrawApi(App.getInstance().getCustomerId(), accountId, withDrawAmount), new Observer<BaseStringResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mListener.onNetRequestStart();
            }

            @Override
            public void onNext(BaseStringResult<String> stringBaseStringResult) {
                if (stringBaseStringResult.getCode().equals(StatusCode.SUCCESS)) {
                    mListener.onWithDrawRequestSuccess();
                } else {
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
        });
    }

    @Override
    public void getRechargeCoupon(GetRecharCouponActivityResultListener mListener) {
        // The coupon list is requested for the fixed channel value "app" and does not depend on
        // the customer.
        BusinessApi.setSubscribe(BusinessApi.business.getReChargeCoupon("app"), new Observer<BaseArrayResult<RechargeCouponBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mListener.onNetRequestStart();
            }

            @Override
            public void onNext(BaseArrayResult<RechargeCouponBean> rechargeCouponBeanBaseArrayResult) {
                // Success here is the literal "success" rather than StatusCode.SUCCESS. A null
                // list is treated like an empty one and goes to noCoupon.
                if (rechargeCouponBeanBaseArrayResult.getCode().equals("success")) {
                    if (rechargeCouponBeanBaseArrayResult.getResult() != null && rechargeCouponBeanBaseArrayResult.getResult().size() != 0) {
                        mListener.hasCoupou(rechargeCouponBeanBaseArrayResult.getResult());
                    } else {
                        mListener.noCoupon();
                    }
                } else {
                    mListener.onNetRequestFail(rechargeCouponBeanBaseArrayResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                mListener.onNetRequestFail("网络请求失败");
            }

            @Override
            public void onComplete() {
                mListener.onNetRequestCompleted();
            }
        });
    }

    @Override
    public void getRecharRecord(final int pageIndex, GetRecharRecordResultListenr mListener) {
        // pageIndex is sent as a decimal string through concatenation. The server decides the page
        // size.
        BusinessApi.setSubscribe(BusinessApi.business.getRecharRecord(pageIndex + "", App.getInstance().getCustomerId()), new Observer<BaseResult<PageResult<RecharRecordBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mListener.onNetRequestStart();
            }

            @Override
            public void onNext(BaseResult<PageResult<RecharRecordBean>> listBaseResult) {
                if (listBaseResult.isCodeSuccess()) {
                    Log.i("pageIndex: --- ", pageIndex + "");

                    if (listBaseResult.getResult() != null) {
                        // A page past the last one ends paging. With a totalPage of 3, a pageIndex
                        // of 4 gives noMoreRecord, while 3 goes on to the list check. When
                        // totalPage is 0, even a pageIndex of 1 gives noMoreRecord rather than
                        // noRecord.
                        if (pageIndex > listBaseResult.getResult().getTotalPage()) {
                            mListener.noMoreRecord();
                        } else {
                            if (listBaseResult.getResult().getResult() != null
                                    && listBaseResult.getResult().getResult().size() > 0) {
                                // The records are copied into a new ArrayList, so the listener
                                // receives a list of that type no matter which List type the
                                // server's result holds.
                                ArrayList<RecharRecordBean> tempList = new ArrayList<>();
                                tempList.addAll(listBaseResult.getResult().getResult());
                                mListener.hasRecharRecord(tempList);
                            } else {
                                mListener.noRecord();
                            }
                        }
                    } else {
                        // A success code with a null page body is reported as a failure with a
                        // fixed message rather than as an empty history.
                        mListener.onNetRequestFail("获取数据失败");
                    }

                } else {
                    mListener.onNetRequestFail(listBaseResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                mListener.onNetRequestFail("网络请求失败");
            }

            @Override
            public void onComplete() {
                mListener.onNetRequestCompleted();
            }
        });
    }

    @Override
    public void getPayRecord(int pageIndex, GetPayRecordResultListener mListener) {
        // "PURSE" limits the records to one payment type, and the page size is fixed at 10, both
        // sent as strings.
        BusinessApi.setSubscribe(BusinessApi.business.getPayRecords(App.getInstance().getCustomerId(), "PURSE", pageIndex + "", 10 + ""), new Observer<BaseResult<PageResult<PayRecordBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mListener.onNetRequestStart();

            }

            @Override
            public void onNext(BaseResult<PageResult<PayRecordBean>> payRecordBeanBaseResult) {
                if (payRecordBeanBaseResult.isCodeSuccess()) {
                    // Paging works as in getRecharRecord: a pageIndex beyond totalPage gives
                    // noMorePayRecord. Unlike there, the page and its list are used without null
                    // checks, and the list is passed on without copying.
                    if (pageIndex > payRecordBeanBaseResult.getResult().getTotalPage()) {
                        mListener.noMorePayRecord();
                    } else {
                        if (payRecordBeanBaseResult.getResult().getResult().size() > 0) {
                            mListener.hasPayRecords(payRecordBeanBaseResult.getResult().getResult());
                        } else {
                            mListener.noPayRecord();
                        }
                    }

                } else {
                    mListener.onNetRequestFail(payRecordBeanBaseResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mListener.onNetRequestFail("网络请求失败");
            }

            @Override
            public void onComplete() {
                mListener.onNetRequestCompleted();
            }
        });
    }

    @Override
    public void getParkInfoByOrderNo(String orderNo,String payType,GetParkInfoByOrderResultListener mListener) {
        // This lookup is keyed by order number and payType alone, with no customer id. One
        // PayRecordBean is passed to getParkInfoSuccess when isCodeSuccess is true.
        BusinessApi.setSubscribe(BusinessApi.business.getParkInfoByOrderNo(orderNo,payType), new Observer<BaseResult<PayRecordBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mListener.onNetRequestStart();
            }

            @Override
            public void onNext(BaseResult<PayRecordBean> payRecordBeanBaseResult) {
                if (payRecordBeanBaseResult.isCodeSuccess()) {
                    mListener.getParkInfoSuccess(payRecordBeanBaseResult.getResult());
                } else {
                    mListener.onNetRequestFail(payRecordBeanBaseResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mListener.onNetRequestFail("网络请求失败");
            }

            @Override
            public void onComplete() {
                mListener.onNetRequestCompleted();
            }
        });
    }

}
