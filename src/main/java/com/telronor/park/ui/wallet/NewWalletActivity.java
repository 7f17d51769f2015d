/*
 * Shows the wallet balance, lets the user pick one of five fixed recharge amounts, and opens a
 * PayOrderDialog for the chosen amount. initData asks WalletModel for the balance and for recharge
 * coupons. The coupon answer sets backRatio, relabels each amount checkbox with its bonus and
 * passes the ratio to the dialog. The checkboxes act as a single-choice group through onClick,
 * which stores the chosen amount in recharMoney. The remaining buttons open the record, monthly
 * payment, recharge, withdraw and account screens.
 */
package com.telronor.park.ui.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;
import com.telronor.park.model.beans.RechargeCouponBean;
import com.telronor.park.model.beans.WalletPriceBean;
import com.telronor.park.model.wallet.WalletModel;
import com.telronor.park.model.wallet.WalletModelImpl;
import com.telronor.park.model.wallet.listener.CheckWalletResultListener;
import com.telronor.park.model.wallet.listener.GetRecharCouponActivityResultListener;
import com.telronor.park.ui.payment.MonthlyActivity;
import com.telronor.park.utils.StringUtils;
import com.telronor.park.widget.PayOrderDialog;

import java.util.ArrayList;
import java.util.List;

public class NewWalletActivity extends BaseActivity implements View.OnClickListener,CheckWalletResultListener,GetRecharCouponActivityResultListener {

    @BindView(R.id.wallet_balance_tv)
    TextView balanceTv;
    @BindView(R.id.wallet_recharge_price50_cb)
    CheckBox price50Cb;
    @BindView(R.id.wallet_recharge_price100_cb)
    CheckBox price100Cb;
    @BindView(R.id.wallet_recharge_price200_cb)
    CheckBox price200Cb;
    @BindView(R.id.wallet_recharge_price300_cb)
    CheckBox price300Cb;
    @BindView(R.id.wallet_recharge_price500_cb)
    CheckBox price500Cb;
    @BindView(R.id.wallet_recharge_action_tv)
    TextView rechargeActionTv;
    @BindView(R.id.wallet_pay_record_tv)
    TextView payRecordTv;


    WalletModel walletModel=new WalletModelImpl();
    PayOrderDialog payOrderDialog;

    /**
     * Filled and tagged in initCheckEvent; onClick and both coupon callbacks walk this list in the
     * same order.
     */
    ArrayList<CheckBox> rechargePriceCBs=new ArrayList<>();

    /**
     * Starts at the 50 option's value, so pressing recharge before any pick charges 50.
     */
    private double recharMoney=50d;
    /**
     * Overwritten by hasCoupou with the first coupon's ratio and reset to 1 by noCoupon.
     */
    private double backRatio=1d;

    @Override
    protected void initView(Bundle savedInstanceState) {

        initCheckEvent();
        rechargeActionTv.setOnClickListener(this);
        // Built once with the default amount; onClick sets the current price on it before each
        // show.
        payOrderDialog=new PayOrderDialog(this, "", recharMoney, PayOrderDialog.TYPE_RECHARGE);
        setCustomTitleButton(TITLE_TYPE.RIGHT,"充值记录");

        payRecordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goActitity(PayRecordActivity.class);
            }
        });
    }

    private void initCheckEvent(){
        rechargePriceCBs.add(price50Cb);
        rechargePriceCBs.add(price100Cb);
        rechargePriceCBs.add(price200Cb);
        rechargePriceCBs.add(price300Cb);
        rechargePriceCBs.add(price500Cb);

        // Tags hold boxed Double values that onClick and the label code cast back with (double),
        // so they must stay doubles, not ints.
        price50Cb.setTag(50d);
        price100Cb.setTag(100d);
        price200Cb.setTag(200d);
        price300Cb.setTag(300d);
        price500Cb.setTag(500d);

        price50Cb.setOnClickListener(this);
        price100Cb.setOnClickListener(this);
        price200Cb.setOnClickListener(this);
        price300Cb.setOnClickListener(this);
        price500Cb.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        walletModel.checkWallet(this);
        walletModel.getRechargeCoupon(this);
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        if (id==R.id.wallet_recharge_action_tv){
            payOrderDialog.setPrice(recharMoney);
            payOrderDialog.show();
        }else{
            // A CheckBox click toggles it before this runs, so the clicked box is set checked
            // again and every other box is unchecked. Tapping the already checked box therefore
            // keeps exactly one selection.
            for(CheckBox cb:rechargePriceCBs){
                if(cb.getId()!=id)
                cb.setChecked(false);
                else{
                    cb.setChecked(true);
                    this.recharMoney=(double)(cb.getTag());
                }
            }
        }
    }

    @Override
    public void checkWalletSuccess(WalletPriceBean data) {
        balanceTv.setText(data.getAmount());
    }

    @Override
    public void onNetRequestStart() {
        showProgressDialog();
    }

    @Override
    public void onNetRequestFail(String errorMsg) {
        showToast(errorMsg);
        dimissProgressDialog();
    }

    @Override
    public void onNetRequestCompleted() {
        dimissProgressDialog();
    }

    @Override
    public void onNetRequestSuccessNeedRefreshData(String successMsg) {

    }

    @Override
    public void hasCoupou(List<RechargeCouponBean> data) {
        // Only the first coupon's ratio is used; an empty list throws IndexOutOfBoundsException
        // here.
        this.backRatio=data.get(0).getBackRatio();
        for(CheckBox cb:rechargePriceCBs){
            // Double concatenation prints one decimal. With backRatio 0.1, the 200 box reads
            // "200.0元", a line break, then the bonus text for 200 × 0.1 = 20 as formatted by
            // formatDoubleToOne.
            String temp=(double)cb.getTag()+"元\n赠送"
                    +StringUtils.formatDoubleToOne(((double)cb.getTag())*this.backRatio)+"元";
            // Passes the range from the bonus character to the end of the text, together with the
            // red color resource.
            cb.setText(StringUtils.getRecharCouponString(temp,R.color.price_red,temp.indexOf("赠"),temp.length()));
        }
        payOrderDialog.setBackRatio(this.backRatio+"");

    }

    @Override
    public void noCoupon() {
        // The field goes back to 1 while the dialog is told 0, and the labels lose the bonus line,
        // e.g. "50.0元".
        this.backRatio=1d;
        for(CheckBox cb:rechargePriceCBs){
            cb.setText((double)cb.getTag()+"元");
        }
        payOrderDialog.setBackRatio(0+"");
    }

    /**
     * These onGo methods are public and take a View, the signature layout onClick attributes
     * require; nothing in this class calls them.
     */
    public void onGoMonthlyPayment(View view) {
        Intent intent = new Intent(NewWalletActivity.this, MonthlyActivity.class);
        startActivity(intent);
    }

    public void onGoRecharge(View view) {
        goActitity(RechargeActivity.class);
    }

    public void onGoWithDraw(View view) {
        goActitity(WithDrawActivity.class);
    }

    public void onGoWithDrawAccount(View view) {
        goActitity(WithDrawAccountManageActivity.class);
    }

    /**
     * The title's right button opens ReCharRecordActivity, while payRecordTv opens
     * PayRecordActivity.
     */
    @Override
    protected void onClickRight() {
        super.onClickRight();
        goActitity(ReCharRecordActivity.class);
    }

    @Override
    protected void onClickLeft() {
        super.onClickLeft();
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_new_wallet;
    }

    @Override
    protected String getCustomerTitle() {
        return "充值";
    }
}
