/*
 * A bottom-anchored dialog that takes payment through Alipay, WeChat or the wallet balance for one
 * of several charges, chosen by a type string: a normal or prepaid order, a wallet recharge, a new
 * or changed monthly pass, or an appointment prepayment. Each constructor starts an asynchronous
 * wallet balance lookup, and its result later decides whether a wallet payment may go ahead. The
 * method rows set payType, and the pay button then branches on dialogType to OrderModel,
 * WalletModel or the BusinessApi payment service. Coupon choice and WeChat completion arrive as
 * EventBus events, which are only received between onStart and onStop. Each success path closes
 * the dialog and may finish the host screen; the two shared success handlers also post
 * PaySuccessEvent.
 */
package com.telronor.park.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonSyntaxException;
import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;
import com.telronor.park.base.BaseLifeCycle;
import com.telronor.park.base.http.api.BusinessApi;
import com.telronor.park.model.beans.BaseResult;
import com.telronor.park.model.beans.Lock;
import com.telronor.park.model.beans.WalletPriceBean;
import com.telronor.park.model.beans.WxPayBean;
import com.telronor.park.model.beans.event.ChoiceCouponEvent;
import com.telronor.park.model.beans.event.HomeGoLockControlEvent;
import com.telronor.park.model.beans.event.WxPaySuccessEvent;
import com.telronor.park.model.order.OrderModel;
import com.telronor.park.model.order.OrderModelImpl;
import com.telronor.park.model.order.listener.PayActionResultListener;
import com.telronor.park.model.wallet.WalletModel;
import com.telronor.park.model.wallet.WalletModelImpl;
import com.telronor.park.model.wallet.listener.CheckWalletResultListener;
import com.telronor.park.ui.HomeActivity;
import com.telronor.park.ui.coupon.CouponHomeActivity;
import com.telronor.park.ui.home.PaySuccessEvent;
import com.telronor.park.ui.wallet.NewWalletActivity;
import com.telronor.park.utils.Constants;
import com.telronor.park.utils.StringUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own listener for wallet lookups, view clicks and order payment results, so every
 * model callback lands back in the methods below.
 */
public class PayOrderDialog extends Dialog implements CheckWalletResultListener, View.OnClickListener, PayActionResultListener {
    @BindView(R.id.pay_dialog_coupon_price_tv)
    TextView couponPriceTv;
    @BindView(R.id.pay_dialog_coupon_name_tv)
    TextView couponNameTv;
    @BindView(R.id.pay_dialog_go_pay_btn)
    TextView goPayBtn;
    @BindView(R.id.pay_dialog_price_tv)
    TextView priceTv;
    @BindView(R.id.pay_dialog_wallet_check_tv)
    DrawableCenterCheckedTextView walletCheckTv;
    @BindView(R.id.pay_dialog_alipay_checked_tv)
    DrawableCenterCheckedTextView alipayCheckedTv;
    @BindView(R.id.pay_dialog_wx_pay_checked_tv)
    DrawableCenterCheckedTextView wxPayCheckedTv;
    @BindView(R.id.pay_dialog_go_choice_coupon_view)
    View goChoiceCouponView;
    @BindView(R.id.pay_dialog_back_iv)
    ImageView backIv;
    @BindView(R.id.pay_order_dialog_title_tv)
    TextView titleTv;



    /**
     * Used both for the balance lookup started in each constructor and for recharge requests from
     * the pay button.
     */
    WalletModel walletModel = new WalletModelImpl();
    /**
     * Host screen that supplies progress dialogs, toasts and navigation, and is finished after
     * most successful payments.
     */
    private BaseLifeCycle mAct;
    private OrderModel orderModel = new OrderModelImpl();
    /**
     * One of the TYPE_ constants below; it selects which coupon rules initViewAndEvent applies and
     * which branch the pay button runs.
     */
    private String dialogType = TYPE_NORMAL;
    /**
     * Amount shown and charged. For recharge and appointment payments it is sent as a string, so
     * 50.0 is sent as "50.0".
     */
    private double orderPrice = 0;
    /**
     * Discount set by onChoiceCouponBack; it stays 0 until a coupon event arrives.
     */
    private double couponPrice = 0;
    /**
     * Passed to payAction as is, so the empty string is sent when no coupon was chosen.
     */
    private String customerCouponId = "";
    /**
     * True only when the type is TYPE_PRE; it is forwarded to payAction and lets the back button
     * fire the prepay cancel callback.
     */
    private boolean isPre;
    private String orderId;
    /**
     * Only read in initViewAndEvent, so setAlreadyUsedCoupon must be called before the dialog is
     * first shown to have an effect.
     */
    private boolean isAreadyUsedCoupon = false;
    /**
     * Client-side choice of method: 0 Alipay (the default before any row is tapped), 1 WeChat, 2
     * wallet. Each pay branch maps it to its own request value.
     */
    private int payType = 0;
    /**
     * Passed through to rechargeWallet unchanged.
     */
    private String backRatio = "0";
    /**
     * Added to orderPrice to form the base sent to coupon selection and used for percentage
     * coupons.
     */
    private double actullyMoney = 0;
    private String plateNo;
    private String placeId;
    /**
     * Stays 0 until checkWalletSuccess runs, and is also 0 when the returned amount does not
     * parse, so a wallet payment fails its balance check until then.
     */
    private double userWalletBalance;

    //appointment
    Lock appointmentLock;
  /**
   * Server-side code used only by the monthly flow: 0 wallet, 1 Alipay, 2 WeChat, and -1 when the
   * balance is too low. It is a field so the async observers can read it. Each monthly pay click
   * sets it again, because payType is always 0, 1 or 2.
   */
  int payTypeService = 1; //全局控制 支付状态 目前默认支付宝

    /**
     * Told when the user backs out of a prepay dialog.
     */
    private onPrePayCancelListener mListener;


    @Retention(RetentionPolicy.SOURCE)
    public @interface PayDialogStateDef {

    }


    /**
     * Values for the constructors' type argument.
     */
    public final static String TYPE_NORMAL = "normal_pay";
    public final static String TYPE_PRE = "pre_pay";
    public final static String TYPE_RECHARGE = "recharge_pay";
    public final static String TYPE_PAYMONTYLY = "monthly_pay";
    public final static String TYPE_APPOINTMENT_PRE_PAY = "appointment_pre_pay";
    /**
     * parkId through monthlyOrderId are set only by the monthly-pass constructor and are sent to
     * the monthly order endpoints.
     */
    private String parkId;
    private String plateNum;
    private float price;
    private String startTime;
    private String duration;
    /**
     * A non-empty id sends the monthly flow to the modify endpoints; an empty one creates a new
     * monthly order.
     */
    private String monthlyOrderId;






    /**
     * Constructor used when a lock and place are known; appointment prepayment reads them and
     * success events carry the lock. orderId stays null here. The wallet lookup starts before the
     * fields are set, but its result only arrives through the callback.
     */
    public PayOrderDialog(BaseActivity act, double price, String plateNo, String placeId, Lock lock, String type) {
        super(act, R.style.BottomShowDialogStyle);
        mAct = act;
        walletModel.checkWallet(this);
        this.dialogType = type;
        this.orderPrice = price;
        this.plateNo = plateNo;
        this.placeId = placeId;
        this.appointmentLock = lock;

        if (type.equals(TYPE_PRE)) {
            isPre = true;
        }
    }


    /**
     * Constructor for paying an existing order; orderId is what payAction charges.
     */
    public PayOrderDialog(BaseActivity act, String orderId, double price, String type) {
        super(act, R.style.BottomShowDialogStyle);
        this.orderId = orderId;
        mAct = act;
        walletModel.checkWallet(this);
        this.dialogType = type;
        this.orderPrice = price;
        if (type.equals(TYPE_PRE)) {
            isPre = true;

        }
    }


    /**
     * Monthly-pass constructor: price is the amount shown in the dialog, while price1 is the float
     * sent to the monthly order endpoints.
     */
    public PayOrderDialog(BaseLifeCycle act, double price, String type, String plateNum, String parkId, float
            price1, String startTime, String duration, String orderId) {
        super(act, R.style.BottomShowDialogStyle);
        mAct = act;
        walletModel.checkWallet(this);
        this.dialogType = type;
        this.orderPrice =price;
        if (type.equals(TYPE_PRE)) {
            isPre = true;
        }
        this.parkId = parkId;
        this.plateNum = plateNum;
        this.price = price1;
        this.startTime = startTime;
        this.duration = duration;

        this.monthlyOrderId = orderId;
    }


    /**
     * Before onCreate has bound the views, priceTv is null. The catch then lets the call just
     * store orderPrice, and initViewAndEvent displays it later.
     */
    public void setPrice(double price) {
        orderPrice = price;
        try {
            Log.v("????", StringUtils.formatDouble(orderPrice));
            priceTv.setText(StringUtils.formatDouble(price));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBackRatio(String ratio) {
        backRatio = ratio;

    }

    public void setActullyMoney(double price) {
        actullyMoney = price;
    }

    /**
     * Has an effect only if called before the dialog is first shown.
     */
    public void setAlreadyUsedCoupon() {
        isAreadyUsedCoupon = true;
    }


    /**
     * Fills the screen width, anchors the dialog to the bottom and ignores outside touches.
     * ButterKnife must bind before initViewAndEvent, because that method uses every view field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_order);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        ButterKnife.bind(this);
        initViewAndEvent();
    }

    /**
     * Wires every row to onClick, then turns off coupon choice for recharge, appointment, monthly
     * and prepay types by removing the coupon row's listener and showing a not-supported text.
     */
    private void initViewAndEvent() {
        priceTv.setText(StringUtils.formatDouble(orderPrice));
        backIv.setOnClickListener(this);
        alipayCheckedTv.setOnClickListener(this);
        wxPayCheckedTv.setOnClickListener(this);
        walletCheckTv.setOnClickListener(this);
        goChoiceCouponView.setOnClickListener(this);
        goPayBtn.setOnClickListener(this);

        if (dialogType == TYPE_RECHARGE) {
            // Recharge hides the wallet row, which matches the recharge pay switch handling only
            // Alipay and WeChat.
            walletCheckTv.setVisibility(View.GONE);
            goChoiceCouponView.setOnClickListener(null);
            couponNameTv.setText("该支付不支持优惠券");
            titleTv.setText("充值(元)");
        } else if (dialogType == TYPE_APPOINTMENT_PRE_PAY) {
            goChoiceCouponView.setOnClickListener(null);
            couponNameTv.setText("该支付不支持优惠券");
        } else if (dialogType == TYPE_PAYMONTYLY||dialogType == TYPE_PRE) {
            couponNameTv.setText("该支付不支持优惠券");
            goChoiceCouponView.setOnClickListener(null);
        }

        // Runs after the type checks, so the already-used text replaces any type-specific coupon
        // text.
        if (isAreadyUsedCoupon) {
            goChoiceCouponView.setOnClickListener(null);
            couponNameTv.setText("该订单已经使用过优惠券不能再次使用");
        }


    }

    public void setListener(onPrePayCancelListener listener) {
        mListener = listener;
    }


    /**
     * Needs bound views, so it can only be called after the dialog has been created.
     */
    public void setCouponUnuseable() {
        goChoiceCouponView.setOnClickListener(null);
        couponNameTv.setText("该支付不支持优惠券");
    }

    /**
     * Stores the balance that gates wallet payments; a null or non-numeric amount is treated as a
     * zero balance.
     */
    @Override
    public void checkWalletSuccess(WalletPriceBean bean) {
        try {
            userWalletBalance = Double.parseDouble(bean.getAmount());
        } catch (Exception e) {
            userWalletBalance = 0;
        }
    }

    /**
     * These network callbacks are shared by the wallet and order models. They show the host's
     * progress dialog and hide it on failure or completion.
     */
    @Override
    public void onNetRequestStart() {
        mAct.showProgressDialog();
    }

    @Override
    public void onNetRequestSuccessNeedRefreshData(String contentBeanh) {

    }

    @Override
    public void onNetRequestFail(String msg) {
        mAct.dimissProgressDialog();
        mAct.toastShort(msg);
    }

    @Override
    public void onNetRequestCompleted() {
        mAct.dimissProgressDialog();
    }

    /**
     * Taps on the three method rows act as a radio group, and the pay button turns the chosen
     * method plus dialogType into a request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_dialog_back_iv:
                // For a prepay dialog the listener is told before dismissal, so the caller can
                // undo the prepay.
                if (isPre&&mListener!=null) {
                    mListener.onPrePayCancel();
                }
                dismiss();
                break;
            case R.id.pay_dialog_wx_pay_checked_tv:
                alipayCheckedTv.setChecked(false);
                wxPayCheckedTv.setChecked(true);
                walletCheckTv.setChecked(false);
                payType = 1;
                break;

            case R.id.pay_dialog_alipay_checked_tv:
                alipayCheckedTv.setChecked(true);
                wxPayCheckedTv.setChecked(false);
                walletCheckTv.setChecked(false);
                payType = 0;
                break;

            case R.id.pay_dialog_wallet_check_tv:
                alipayCheckedTv.setChecked(false);
                wxPayCheckedTv.setChecked(false);
                walletCheckTv.setChecked(true);
                payType = 2;
                break;


            // Opens coupon selection with orderPrice plus actullyMoney as the order total. The
            // choice comes back through onChoiceCouponBack.
            case R.id.pay_dialog_go_choice_coupon_view:
                Bundle bundle = new Bundle();
                bundle.putInt("COUPON_HOME_CLASS_TYPE_FLAG", 1);
                bundle.putDouble("COUPON_ORDER_MONEY", orderPrice + actullyMoney);
                mAct.goActitity(CouponHomeActivity.class, bundle);
                break;

            case R.id.pay_dialog_go_pay_btn:
                if (dialogType.equals(TYPE_NORMAL) || dialogType.equals(TYPE_PRE)) {
                    // When a coupon covers exactly the full price, for example 10 - 10 = 0, the
                    // order is settled as a wallet payment whatever payType is, with no balance
                    // check. A larger coupon gives a negative difference and falls through to the
                    // switch.
                    if (orderPrice - couponPrice == 0) {
                        orderModel.payAction(mAct, orderId, "wallet", isPre, customerCouponId, this);
                        return;
                    }
                    switch (payType) {
                        case 0://支付宝
                            orderModel.payAction(mAct, orderId, "alipaywithapp", isPre, customerCouponId, this);
                            // Only the Alipay path dismisses at once; the WeChat and wallet paths
                            // leave the dialog open until their results arrive.
                            dismiss();
                            break;

                        case 1://微信
                            orderModel.payAction(mAct, orderId, "wechat_app", isPre, customerCouponId, this);
                            break;

                        case 2://余额
                            // Compares the balance with the price after the coupon. For example,
                            // balance 8, price 10 and coupon 3 gives 8 - 7 = 1, so the payment
                            // goes ahead.
                            if ((userWalletBalance - (orderPrice - couponPrice)) < 0) {
                                mAct.toastShort("账户余额不足请选择其他支付方式或充值");
                            } else {
                                orderModel.payAction(mAct, orderId, "wallet", isPre, customerCouponId, this);
                            }

                            break;
                    }
                } else if (dialogType.equals(TYPE_RECHARGE)) {
                    // Value 2 does nothing here, since the wallet row is hidden for recharge.
                    switch (payType) {
                        case 0://支付宝
                            walletModel.rechargeWallet(mAct, "alipaywithapp", backRatio, orderPrice + "", this);
                            break;

                        case 1://微信
                            walletModel.rechargeWallet(mAct, "wechat_app", backRatio, orderPrice + "", this);
                            break;

                    }

                } else if (dialogType.equals(TYPE_PAYMONTYLY)) { //月付

                    // 服务端支付方式：0 余额，1 支付宝，2 微信
                    switch (payType) {
                        case 0://支付宝
                            payTypeService = 1;
                            break;

                        case 1://微信
                            payTypeService = 2;
                            break;

                        case 2://余额
                            // A low balance sets -1 instead of returning, so the guard below ends
                            // the click.
                            if ((userWalletBalance - orderPrice - couponPrice) < 0) {
                                mAct.toastShort("账户余额不足请选择其他支付方式或充值");
                                payTypeService = -1;
                            } else {
                                payTypeService = 0;
                            }
                            break;

                    }
                    if (payTypeService == -1) return;

                    // Modify path. Each branch returns, so an existing monthly order is never also
                    // created again.
                    if (monthlyOrderId.length() > 0) { //修改
                        if (payTypeService == 2) {
                            // WeChat installation is checked before the request, so no server
                            // order is changed when WeChat cannot open.
                            IWXAPI api = WXAPIFactory.createWXAPI(App.getInstance().getApplicationContext(), Constants.WX_APP_ID, true);
                            if (!api.isWXAppInstalled()) {
                                mAct.toastShort("您还未安装微信 无法使用微信支付");
                                return;
                            }

                            // Returns WeChat prepay parameters, which goWxPay hands to the WeChat
                            // app.
                            BusinessApi.paymentService.modMonthlyOrderWx(App.getInstance().getCustomerId(), plateNum, parkId, "", payTypeService, price, startTime, duration, monthlyOrderId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<BaseResult<WxPayBean>>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(BaseResult<WxPayBean> baseResult) {

                                            if (baseResult.isCodeSuccess()) {
                                                if (payTypeService == 2) {
                                                    goWxPay(baseResult.getResult());
                                                }

                                            } else {

                                                mAct.showToast(baseResult.getMsg());

                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                            e.printStackTrace();

                                        }

                                        @Override
                                        public void onComplete() {
                                        }
                                    });
                            return;

                        } else {

                            // Serves Alipay and wallet: the result string is "SUCCESS" for a
                            // completed wallet payment or the order string that goAliPay passes to
                            // Alipay.
                            BusinessApi.paymentService.modMonthlyOrder(App.getInstance().getCustomerId(), plateNum, parkId, "", payTypeService, price, startTime, duration, monthlyOrderId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<BaseResult<String>>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(BaseResult<String> baseResult) {

                                            if (baseResult.isCodeSuccess()) {
                                                // A wallet payment completes on the server, so the
                                                // dialog closes and the host finishes without going
                                                // through paySuccees.
                                                if (payTypeService == 0 && baseResult.getResult().equals("SUCCESS")) {
                                                    dismiss();
                                                    mAct.showToast("余额支付成功");
                                                    mAct.finish();
                                                }
                                                if (payTypeService == 1) {

                                                    goAliPay(baseResult.getResult());


                                                }

                                            } else {

                                                mAct.showToast(baseResult.getMsg());

                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                            e.printStackTrace();

                                        }

                                        @Override
                                        public void onComplete() {
                                        }
                                    });
                        }
                        return;
                    }


                    //微信支付会提前验证

                    if (payTypeService == 2) {
                        // Same installation check as in the modify path, done before creating a
                        // new monthly order.
                        IWXAPI api = WXAPIFactory.createWXAPI(App.getInstance().getApplicationContext(), Constants.WX_APP_ID, true);
                        if (!api.isWXAppInstalled()) {
                            mAct.toastShort("您还未安装微信 无法使用微信支付");
                            return;
                        }

                        // Creates the monthly order and gets WeChat prepay parameters in one
                        // request.
                        BusinessApi.paymentService.addMonthlyOrderWx(App.getInstance().getCustomerId(), plateNum, parkId, "", payTypeService, price, startTime, duration)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<BaseResult<WxPayBean>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(BaseResult<WxPayBean> baseResult) {

                                        if (baseResult.isCodeSuccess()) {
                                            if (payTypeService == 2) {
                                                goWxPay(baseResult.getResult());
                                            }

                                        } else {

                                            mAct.showToast("" + baseResult.getMsg());

                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                        e.printStackTrace();

                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                });

                        return;

                    }


                    // Reached for Alipay and wallet only; value 2 returned above.
                    BusinessApi.paymentService.addMonthlyOrder(App.getInstance().getCustomerId(), plateNum, parkId, "", payTypeService, price, startTime, duration)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<BaseResult<String>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(BaseResult<String> baseResult) {

                                    if (baseResult.isCodeSuccess()) {
                                        if (payTypeService == 0 && baseResult.getResult().equals("SUCCESS")) {
                                            dismiss();
                                            mAct.showToast("余额支付成功");
                                            mAct.finish();
                                        }
                                        if (payTypeService == 1) {

                                            goAliPay(baseResult.getResult());


                                        }

                                    } else {

                                        mAct.showToast("" + baseResult.getMsg());

                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                    e.printStackTrace();

                                }

                                @Override
                                public void onComplete() {
                                }
                            });

                } else if (dialogType.equals(TYPE_APPOINTMENT_PRE_PAY)) {
                    // These locals shadow the field, which is why the switch reads this.payType.
                    String payType = "";
                    String payMode = "";
                    switch (this.payType) {
                        case 0://支付宝
                            payType = "alipaywithapp";
                            break;

                        case 1://微信
                            payType = "wechat_app";
                            break;

                        case 2://余额
                            if ((userWalletBalance - orderPrice - couponPrice) < 0) {
                                mAct.toastShort("账户余额不足请选择其他支付方式或充值");
                                return;
                            } else {
                                payType = "wallet";

                            }
                            break;

                    }
                    // Sends "0" when the lock came from a scan and "1" otherwise. "1" is also used
                    // when reading the lock throws, for example when appointmentLock is null.
                    try {
                        //预约获取来源
                        payMode = appointmentLock.isFromScan() ? "0" : "1";

                    } catch (Exception e) {
                        e.printStackTrace();
                        payMode = "1";

                    }
                    // The response comes back through paySuccees or payFail like the order flow.
                    orderModel.payAppointMentPreOrder(mAct,
                            payType,
                            orderPrice + "",
                            plateNo, placeId, payMode, this);

                }
                break;

            default:
                break;
        }

    }

    /**
     * Copies the server's prepay fields into a PayReq with the fixed package value and sends it to
     * the WeChat app. Success is handled by onWxPaySuccess.
     */
    private void goWxPay(WxPayBean wxPayBean) {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(App.getInstance().getApplicationContext(), Constants.WX_APP_ID, true);
            PayReq req = new PayReq();
            req.appId = wxPayBean.getAppid();
            req.partnerId = wxPayBean.getPartnerid();
            req.prepayId = wxPayBean.getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = wxPayBean.getNoncestr();
            req.timeStamp = wxPayBean.getTimestamp();
            req.sign = wxPayBean.getPaySign();
            api.sendReq(req);
        } catch (JsonSyntaxException e) {
            mAct.showToast("微信支付参数错误");
            mAct.finish();
        }
    }


    /**
     * payV2 is run on a new thread rather than on the caller's thread. Its result map goes to
     * App.PayHandler as message 1; the handler was built with the host and this dialog.
     */
    private void goAliPay(final String result) {
        final App.PayHandler payHandler = new App.PayHandler(mAct, this);
        //支付宝支付
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mAct);
                Map<String, String> payResult = alipay.payV2(result, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = payResult;
                payHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }


    /**
     * Finishes the host unless it is HomeActivity or NewWalletActivity, then broadcasts
     * PaySuccessEvent. When a lock was given, it also asks the home screen to open lock control.
     */
    @Override
    public void paySuccees() {
        mAct.toastShort("支付成功");
        dismiss();
        if (!(mAct instanceof HomeActivity) && !(mAct instanceof NewWalletActivity)) {
            mAct.finish();
        }

        EventBus.getDefault().post(new PaySuccessEvent());

        if (appointmentLock != null) {
            HomeGoLockControlEvent event = new HomeGoLockControlEvent();
            event.setLock(appointmentLock);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void payFail(String msg) {
        mAct.toastShort(msg);
    }

    /**
     * Register on start and unregister on stop, so coupon and WeChat events are only received
     * while the dialog is showing.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A type 1 coupon is a rate on the full base. For example, base 20 with discount 0.8 gives a
     * coupon of 20 * 0.2 = 4, and the button shows 16. Other coupons subtract a fixed amount, and
     * a coupon that covers the whole price shows 0 on the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChoiceCouponBack(ChoiceCouponEvent event) {
        customerCouponId = event.getCustomerCouponId();
        couponNameTv.setText(event.getName());

        if (event.getCouponType() == 1) {
            couponPrice = (orderPrice + actullyMoney) * (1 - event.getDiscount());
        } else {
            couponPrice = event.getMoney();
        }
        couponPriceTv.setText("-" + StringUtils.formatDouble(couponPrice) + "元");

        if (orderPrice - couponPrice <= 0) {
            goPayBtn.setText("立即支付(" + StringUtils.formatDouble(0) + "元)");
        } else {
            goPayBtn.setText("立即支付(" + StringUtils.formatDouble(orderPrice - couponPrice) + "元)");
        }

    }

    /**
     * Same steps as paySuccees, except that only HomeActivity is spared from being finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxPaySuccess(WxPaySuccessEvent event) {
        mAct.toastShort("支付成功");
        dismiss();
        if (!(mAct instanceof HomeActivity)) {
            mAct.finish();

        }

        EventBus.getDefault().post(new PaySuccessEvent());
        if (appointmentLock != null) {
            HomeGoLockControlEvent event1 = new HomeGoLockControlEvent();
            event1.setLock(appointmentLock);
            EventBus.getDefault().post(event1);
        }
    }

    /**
     * Implemented by callers that must react when a prepay dialog is closed with the back button.
     */
    public interface onPrePayCancelListener {
        void onPrePayCancel();
    }

}
