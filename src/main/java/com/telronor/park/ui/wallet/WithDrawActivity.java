/*
 * Withdrawal screen. On load it asks the wallet model for the balance and displays it. The user
 * picks a bank account through ChoiceBankCardDialog, then types an amount or taps withdraw-all to
 * copy the balance. Confirming in a dialog sends the withdrawal request. The dialog and balance
 * callbacks set data and walletInfo, and the click handler reads them. After a successful request
 * the form is reset, so a new account must be chosen before the next confirm.
 */
package com.telronor.park.ui.wallet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;
import com.telronor.park.model.beans.BankCardBean;
import com.telronor.park.model.beans.WalletPriceBean;
import com.telronor.park.model.wallet.WalletModel;
import com.telronor.park.model.wallet.WalletModelImpl;
import com.telronor.park.model.wallet.listener.CheckWalletResultListener;
import com.telronor.park.model.wallet.listener.WithDrawResultListener;
import com.telronor.park.ui.wallet.dialog.ChoiceBankCardDialog;
import com.telronor.park.ui.wallet.dialog.onChoiceBankCardDialogItemClickListener;
import com.telronor.park.utils.AndroidApiUtils;
import com.telronor.park.utils.CustomerDialogUtils;
import com.telronor.park.widget.clicklistener.UnDoubleClickListenerEx;

public class WithDrawActivity extends BaseActivity implements CheckWalletResultListener,onChoiceBankCardDialogItemClickListener,WithDrawResultListener{

    @BindView(R.id.withdraw_blance_tv)TextView blanceTv;
    @BindView(R.id.withdraw_record_tv)TextView recordTv;
    @BindView(R.id.withdraw_price_ed)EditText priceEd;
    @BindView(R.id.withdraw_choice_account_tv)TextView choiceAccountTv;
    @BindView(R.id.withdraw_confirm_tv)TextView confirmTv;
    @BindView(R.id.withdraw_all_tv)TextView withdrawAllTv;

    WalletModel walletModel = new WalletModelImpl();

    ChoiceBankCardDialog dialog;
    /**
     * The last balance from checkWalletSuccess; null until that reply arrives.
     */
    private WalletPriceBean walletInfo;
    /**
     * The bank card chosen in the dialog; null means none is chosen, which blocks the confirm
     * action.
     */
    private BankCardBean data;

    @Override
    public int setLayout() {
        return R.layout.activity_with_draw;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The four views share one listener, so its handler tells them apart by view id.
        recordTv.setOnClickListener(mUnDoubleClickListener);
        choiceAccountTv.setOnClickListener(mUnDoubleClickListener);
        confirmTv.setOnClickListener(mUnDoubleClickListener);
        withdrawAllTv.setOnClickListener(mUnDoubleClickListener);
    }

    @Override
    protected void initData() {
        walletModel.checkWallet(this);
    }


    @Override
    protected String getCustomerTitle() {
        return "提现";
    }

    @Override
    protected void onClickLeft() {
        finish();
    }

    @Override
    protected void onClickLeftSecond() {
        finish();
    }

    @Override
    public void onNetRequestSuccessNeedRefreshData(String message) {

    }

    @Override
    public void checkWalletSuccess(WalletPriceBean walletInfo) {
        this.walletInfo = walletInfo;
        // The same amount value is later copied into the amount field by withdraw-all.
        blanceTv.setText(walletInfo.getAmount());
    }

    @Override
    public void onNetRequestStart() {
        showProgressDialog();
    }

    @Override
    public void onNetRequestFail(String message) {
        toastLong(message);
        dimissProgressDialog();
    }

    @Override
    public void onNetRequestCompleted() {
        dimissProgressDialog();
    }

    @Override
    public UnDoubleClickListenerEx getUnDoubleClickListener() {
        return new UnDoubleClickListenerEx() {
            @Override
            public void onUnDoubleClick(View v) {
                switch (v.getId()){
                    case R.id.withdraw_choice_account_tv:   // 选择提现帐号
                        // The dialog is created once, with this activity as its item listener, and
                        // reused on later taps.
                        if(dialog == null){
                            dialog = new ChoiceBankCardDialog(WithDrawActivity.this, WithDrawActivity.this);
                            dialog.show();
                        }else{
                            dialog.show();
                        }

                        break;
                    case R.id.withdraw_all_tv:  // 全部提现
                        if(walletInfo != null){
                            // Fills the amount field with the current balance, or "0" if the
                            // balance has not loaded yet.
                            priceEd.setText(walletInfo.getAmount());
                        }else{
                            priceEd.setText("0");
                        }
                        break;

                    case R.id.withdraw_confirm_tv:
                        // 未选择提现账号时不发起申请
                        if(data == null){
                            showToast("请选择提现账号");
                            break;
                        }
                        // Only the positive button sends the request. The amount is read when that
                        // button is pressed, not when the dialog opens.
                        CustomerDialogUtils.showNormalDialog(WithDrawActivity.this, "", "确认发起提现申请", "",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The amount is passed as the raw field text; this method
                                        // checks neither its format nor the balance.
                                        walletModel.withDraw(data.getId() + "",priceEd.getText().toString(),WithDrawActivity.this);
                                    }
                                },"",null);
                        break;
                }
            }
        };
    }

    @Override
    public void onChiceBankCards(BankCardBean data) {
        // Stores the choice for the confirm handler and switches the label from the hint colour to
        // normal text colour.
        this.data = data;
        choiceAccountTv.setText(data.getBankName());
        choiceAccountTv.setTextColor(AndroidApiUtils.getColor(R.color.text_black));
    }

    @Override
    public void onWithDrawRequestSuccess() {
        showToast("申请成功");
        // Returns the label to its hint and clears data, so the next confirm is blocked until a
        // new account is chosen.
        choiceAccountTv.setText("");
        choiceAccountTv.setHint("请选择提现账号");
        choiceAccountTv.setTextColor(AndroidApiUtils.getColor(R.color.default_text_hint));
        priceEd.setText("");
        data = null;
    }
}
