/*
 * Lets the user choose a recharge amount, either by ticking a preset box or by typing it, then
 * confirm it and start the payment. The six preset boxes act like a radio group. Ticking one
 * writes its amount into the edit text and unticks the rest. The confirm click checks the text,
 * asks for confirmation in a dialog, then hands the amount to the wallet model. Progress, failure
 * and payment results come back through the listener callbacks.
 */
package com.telronor.park.ui.wallet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;
import com.telronor.park.model.order.listener.PayActionResultListener;
import com.telronor.park.model.wallet.WalletModel;
import com.telronor.park.model.wallet.WalletModelImpl;
import com.telronor.park.utils.AndroidApiUtils;
import com.telronor.park.utils.CustomerDialogUtils;
import com.telronor.park.widget.clicklistener.UnDoubleClickListenerEx;

import java.util.ArrayList;

public class RechargeActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,TextWatcher,PayActionResultListener {
  //充值金额
    @BindView(R.id.recharge_price100_cb)
    CheckBox rechargePrice100Cb;
    @BindView(R.id.recharge_price200_cb)
    CheckBox rechargePrice200Cb;
    @BindView(R.id.recharge_price500_cb)
    CheckBox rechargePrice500Cb;
    @BindView(R.id.recharge_price1000_cb)
    CheckBox rechargePrice1000Cb;
    @BindView(R.id.recharge_price_ed)
    EditText rechargePriceEd;
    /**
     * Holds the preset boxes so that onCheckedChanged can untick every box but the one just
     * ticked.
     */
    ArrayList<CheckBox> rechargePriceCBs=new ArrayList<>();
    WalletModel walletModel=new WalletModelImpl();

    /**充值确认*/
    @BindView(R.id.recharge_confrim_tv)
    TextView rechargeConfrimTv;
    @BindView(R.id.recharge_price20_cb)
     CheckBox rechargePrice20Cb;
    @BindView(R.id.recharge_price50_cb)
     CheckBox rechargePrice50Cb;
    private CheckBox lastClickCb=null;
    @Override
    protected void initView(Bundle savedInstanceState) {
        rechargePriceCBs.add(rechargePrice20Cb);
        rechargePriceCBs.add(rechargePrice50Cb);
        rechargePriceCBs.add(rechargePrice100Cb);
        rechargePriceCBs.add(rechargePrice200Cb);
        rechargePriceCBs.add(rechargePrice500Cb);
        rechargePriceCBs.add(rechargePrice1000Cb);
        // Each tag holds a box's amount; onCheckedChanged turns it into text, so ticking the 50
        // box puts "50" in the field.
        rechargePrice20Cb.setTag(20);
        rechargePrice50Cb.setTag(50);
        rechargePrice100Cb.setTag(100);
        rechargePrice200Cb.setTag(200);
        rechargePrice500Cb.setTag(500);
        rechargePrice1000Cb.setTag(1000);
        rechargePrice20Cb.setOnCheckedChangeListener(this);
        rechargePrice50Cb.setOnCheckedChangeListener(this);
        rechargePrice100Cb.setOnCheckedChangeListener(this);
        rechargePrice200Cb.setOnCheckedChangeListener(this);
        rechargePrice500Cb.setOnCheckedChangeListener(this);
        rechargePrice1000Cb.setOnCheckedChangeListener(this);
        rechargePriceEd.addTextChangedListener(this);
        // The handling for this id is written in getUnDoubleClickListener.
        rechargeConfrimTv.setOnClickListener(mUnDoubleClickListener);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClickLeft() {
             finish();
    }

    @Override
    protected void onClickLeftSecond() {
        finish();
    }

    /**
     * Unticking the other boxes calls this method again with isChecked false, which skips the
     * loop, so the calls do not cascade.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        buttonView.requestFocus();
          if(isChecked==true) {
              rechargePriceEd.setText(buttonView.getTag()+"");
              for(CheckBox cb:rechargePriceCBs){
                  if(cb.getId()!=buttonView.getId()){
                      cb.setChecked(false);
                      cb.setTextColor(AndroidApiUtils.getColor(R.color.text_black));
                  }
              }

          }
          if(lastClickCb!=null){
              if(lastClickCb.getId()==buttonView.getId()){
                  buttonView.setChecked(true);
                  buttonView.setTextColor(AndroidApiUtils.getColor(R.color.white));
              }
          }
    }


    @Override
    public UnDoubleClickListenerEx getUnDoubleClickListener() {
        return new UnDoubleClickListenerEx() {
            @Override
            public void onUnDoubleClick(View v) {
                    if(v.getId()==R.id.recharge_confrim_tv){
                        String price=rechargePriceEd.getText().toString();
                        // Empty, "-1" and "0" are rejected with a toast; any other text is sent to
                        // the model as typed.
                        if(price.isEmpty()||price.equals("-1")||price.equals("0")){
                            showToast("请输入充值金额");
                            return;
                        }
                        CustomerDialogUtils.showNormalDialog(RechargeActivity.this,"","确认充值?","",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The amount is read from the field again when the user confirms,
                                // and the channel argument is fixed to "alipaywithapp".
                                walletModel.rechargeWallet(RechargeActivity.this,"alipaywithapp","",rechargePriceEd.getText().toString(),RechargeActivity.this);

                            }
                        },"",null);
                    }

            }
        };
    }

    @Override
    public void onNetRequestStart() {
        showProgressDialog();
    }

    @Override
    public void onNetRequestFail(String errorMsg) {
       toastShort(errorMsg);
       dimissProgressDialog();
    }

    @Override
    public void onNetRequestCompleted() {
        dimissProgressDialog();
    }

    /**
     * A success message from the model ends the screen after the toast.
     */
    @Override
    public void onNetRequestSuccessNeedRefreshData(String message) {
        showToast(message);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected String getCustomerTitle() {
        return "充值";
    }

    @Override
    public void paySuccees() {
        showToast("支付成功");
        finish();
    }

    /**
     * The screen stays open after a failed payment so the user can try again.
     */
    @Override
    public void payFail(String information) {
        showToast(information);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_recharge;
    }
}
