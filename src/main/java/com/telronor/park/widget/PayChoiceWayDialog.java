/*
 * Bottom-sheet dialog that lets the user pay one order through an app pay way or from the in-app
 * wallet, or cancel. On construction it asks the wallet model for the balance. The answer arrives
 * in checkWalletSuccess and is kept in userWalletBalance, which the wallet click compares with
 * payPrice. A chosen way goes as a pay-way code to the order model's payAction, with this dialog
 * as the result listener. The outcome and progress come back through paySuccees, payFail and the
 * onNetRequest callbacks, which drive the host activity's toasts and progress dialog.
 */
package com.telronor.park.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;
import com.telronor.park.model.beans.WalletPriceBean;
import com.telronor.park.model.order.OrderModel;
import com.telronor.park.model.order.OrderModelImpl;
import com.telronor.park.model.order.listener.PayActionResultListener;
import com.telronor.park.model.wallet.WalletModel;
import com.telronor.park.model.wallet.WalletModelImpl;
import com.telronor.park.model.wallet.listener.CheckWalletResultListener;
import com.telronor.park.ui.HomeActivity;
import com.telronor.park.ui.home.PaySuccessEvent;

import org.greenrobot.eventbus.EventBus;

public class PayChoiceWayDialog extends Dialog implements View.OnClickListener, PayActionResultListener, CheckWalletResultListener {

    @BindView(R.id.pay_way_cancel_tv)
    TextView payWayCancelTv;
    @BindView(R.id.pay_way_ali_tv)
    DrawableCenterTextView payWayAliTv;

    @BindView(R.id.pay_way_wallet_tv)
    DrawableCenterTextView payWayWalletTv;

    private String orderId;
    private boolean isPre;
    private BaseActivity mAct;
    private OrderModel orderModel = new OrderModelImpl();

    /**
     * Stays 0 until checkWalletSuccess runs, and falls back to 0 on a bad amount, so until then
     * the wallet option refuses any positive price.
     */
    private double userWalletBalance;
    private double payPrice;

    WalletModel walletModel = new WalletModelImpl();

    /**
     * Defaults to true, so the three-argument constructor always offers the wallet option.
     */
    boolean isShowWallet = true;

    @Override
    public void checkWalletSuccess(WalletPriceBean priceBean) {
        // An amount that is not a number, or a null one, lands in the catch and counts as a zero
        // balance.
        try {
            userWalletBalance = Double.parseDouble(priceBean.getAmount());

        } catch (Exception ignored) {
            userWalletBalance = 0;
        }
    }

    /**
     * Fired only from the cancel button, and only when the dialog was built for a pre-payment
     * (isPre true).
     */
    public interface onPrePayCancelListener{
        void onPrePayCancel();
    }

    private onPrePayCancelListener mListener;

    public void setListener(onPrePayCancelListener listener) {
        this.mListener = listener;
    }

    /**
     * Regular payment: isPre is false, the wallet option is shown, and the balance request starts
     * at once.
     */
    public PayChoiceWayDialog(BaseActivity mAct,String orderId,  double payPrice) {
        super(mAct, R.style.BottomShowDialogStyle);
        this.orderId = orderId;
        this.mAct = mAct;
        this.isPre = false;
        walletModel.checkWallet(this);
        this.payPrice = payPrice;
    }

    /**
     * Lets callers mark a pre-payment and hide the wallet option; the balance is still requested
     * either way.
     */
    public PayChoiceWayDialog(BaseActivity mAct,String orderId,  boolean isPre,boolean isShowWallet,double payPrice) {
        super(mAct, R.style.BottomShowDialogStyle);
        this.orderId = orderId;
        this.mAct = mAct;
        this.isPre = isPre;
        walletModel.checkWallet(this);
        this.payPrice = payPrice;
        this.isShowWallet = isShowWallet;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_way);
        // A tap outside the sheet does not close it.
        setCanceledOnTouchOutside(false);
        Window dialogWindow = getWindow();
        // Anchors the sheet to the bottom edge at full screen width and content height.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
        // Must follow setContentView, because the binding looks the three views up in the window's
        // decor view.
        ButterKnife.bind(this);

        payWayAliTv.setOnClickListener(this);
        // When hidden, the wallet view also gets no click listener, so it can never start a wallet
        // payment.
        if(isShowWallet){
            payWayWalletTv.setVisibility(View.VISIBLE);
            payWayWalletTv.setOnClickListener(this);
        }else{
            payWayWalletTv.setVisibility(View.GONE);
        }
        payWayCancelTv.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.pay_way_ali_tv:
                // The dialog is dismissed right after the request starts; results still reach this
                // object through the listener passed here.
                orderModel.payAction(mAct, orderId, "alipaywithapp", isPre, "", this);
                this.dismiss();
                break;
            case R.id.pay_way_wallet_tv:

                // The balance must cover the price. A balance equal to the price pays.
                if(userWalletBalance - payPrice < 0){
                    // Example: a balance of 5.00 and a price of 8.00 give -3.00, so only this
                    // toast shows and no request is sent.
                    mAct.toastShort("账户余额不足请选择其他支付方式或充值");
                }else{
                    orderModel.payAction(mAct, orderId, "wallet", isPre, "", this);
                }
                // Runs in both branches, so the sheet closes whether or not a payment was started.
                this.dismiss();

                break;

            case R.id.pay_way_cancel_tv:
                // For a normal payment, cancel only closes the dialog.
                if(isPre){
                    if(null!=mListener){
                        mListener.onPrePayCancel();
                    }
                }

                this.dismiss();
                break;
            default:
                break;

        }
    }

    @Override
    public void paySuccees() {
        mAct.toastShort("支付成功");
        this.dismiss();
        // Leaves HomeActivity open but closes any other host activity, then posts PaySuccessEvent
        // to EventBus subscribers.
        if (!(mAct instanceof HomeActivity)){
            mAct.finish();
        }
        EventBus.getDefault().post(new PaySuccessEvent());
    }

    @Override
    public void payFail(String errorMessage) {
        mAct.toastShort(errorMessage);
        this.dismiss();

    }

    @Override
    public void onNetRequestStart() {
        // Paired with onNetRequestFail and onNetRequestCompleted, which both hide the progress
        // dialog again.
        mAct.showProgressDialog();

    }

    @Override
    public void onNetRequestSuccessNeedRefreshData(String msg) {

    }

    @Override
    public void onNetRequestFail(String errorMessage) {
        mAct.dimissProgressDialog();
        mAct.toastShort(errorMessage);
    }

    @Override
    public void onNetRequestCompleted() {
        mAct.dimissProgressDialog();
    }
}
