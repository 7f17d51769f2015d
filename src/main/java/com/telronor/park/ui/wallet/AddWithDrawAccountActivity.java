/*
 * Collects a withdrawal bank account's holder name, card number, bank, address and phone, and
 * submits it through WalletModel either as a new account or as an edit of an existing one. The
 * intent's CLASS_TYPE extra chooses the mode. In modify mode, the BankCardBean under MODIFY_INFO
 * prefills the form and supplies the bank code and id. Typing a card number of 16, 17 or 19
 * characters starts a card check, whose result updates checkBankCardData and the bank label. The
 * confirm click sends the form fields with that bank code, and the add or modify success callback
 * closes the screen.
 */
package com.telronor.park.ui.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;
import com.telronor.park.model.beans.BankCardBean;
import com.telronor.park.model.beans.CheckBankCardBean;
import com.telronor.park.model.wallet.WalletModel;
import com.telronor.park.model.wallet.WalletModelImpl;
import com.telronor.park.model.wallet.listener.AddBankAccountResultListener;
import com.telronor.park.model.wallet.listener.CheckBankCardResultListener;
import com.telronor.park.utils.AndroidApiUtils;
import com.telronor.park.utils.WalletUtils;
import com.telronor.park.widget.clicklistener.UnDoubleClickListenerEx;

public class AddWithDrawAccountActivity extends BaseActivity implements TextWatcher, CheckBankCardResultListener,AddBankAccountResultListener {

    @BindView(R.id.add_bank_account_customerName_ed)
    EditText customerNameEd;
    @BindView(R.id.add_bank_account_card_no_ed)
    EditText cardNoEd;
    @BindView(R.id.add_bank_account_bank_tv)
    TextView bankTv;
    @BindView(R.id.add_bank_account_addr_ed)
    EditText addrEd;
    @BindView(R.id.add_bank_account_phone_ed)
    EditText phoneEd;
    @BindView(R.id.add_bank_account_confrim_tv)
    TextView confrimTv;


    WalletModel walletModel=new WalletModelImpl();

    /**
     * Holds the bank code sent on confirm. It starts as a fresh bean, is seeded from the edited
     * card in modify mode, and is replaced by each successful card check.
     */
    CheckBankCardBean checkBankCardData;

    String classType;

    /**
     * The account being edited; it is set only in modify mode, and its id goes into the modify
     * request.
     */
    BankCardBean data;

    public static String CLASS_TYPE="intent_type";

    public static String MODIFY_INFO="data";

    public static String ACTION_TYPE_ADD="add";
    public static String ACTION_TYPE_MODIFY="modify";



    @Override
    public int setLayout() {
        return R.layout.activity_add_with_draw_account;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Bundle bundle=getIntent().getExtras();
        // The intent must carry CLASS_TYPE. classType is compared with equals here and on confirm.
        classType=bundle.getString(CLASS_TYPE);
        checkBankCardData=new CheckBankCardBean();
        // Only the modify type prefills the form; add mode leaves every field blank and keeps the
        // fresh bank bean.
        if (classType.equals(ACTION_TYPE_MODIFY)){
            data=(BankCardBean) bundle.getSerializable(MODIFY_INFO);
            checkBankCardData.setBank(data.getBankCode());
            customerNameEd.setText(data.getName());
            cardNoEd.setText(data.getCardNumber());
            bankTv.setText(data.getBankName());
            addrEd.setText(data.getBankAddress());
            phoneEd.setText(data.getPhoneNumber());
            confrimTv.setText("确认修改");
        }
        cardNoEd.addTextChangedListener(this);
        confrimTv.setOnClickListener(mUnDoubleClickListener);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String getCustomerTitle() {
        // Reads the extra directly and puts the constant on the left, so a missing extra yields
        // the add title instead of throwing.
        if (ACTION_TYPE_MODIFY.equals(getIntent().getStringExtra(CLASS_TYPE))){
            return "修改账号";
        }
        return "添加账号";
    }

    @Override
    protected void onClickLeft() {
        super.onClickLeft();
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
        // Only lengths 16, 17 or 19 start a check. For example, typing the 16th digit sends one
        // request and the 17th sends another, while an 18-digit entry sends none and leaves the
        // previous bank label and code in place.
        if(s.toString().length()==16||s.toString().length()==17
                ||s.toString().length()==19){
            walletModel.checkBankCard(s.toString(),this);
        }

    }

    @Override
    public void onNetRequestStart() {
        showProgressDialog();
    }

    @Override
    public void onNetRequestFail(String errorMsg) {
        toastLong(errorMsg);
        dimissProgressDialog();
    }

    @Override
    public void onNetRequestCompleted() {
        dimissProgressDialog();
    }

    @Override
    public void onBankCardVerifyPass(CheckBankCardBean checkBankCardBean) {
        // Replacing the stored bean makes confirm use this card's bank code rather than the one
        // from the prefilled account.
        this.checkBankCardData=checkBankCardBean;

       bankTv.setText(WalletUtils.getBankName(checkBankCardBean.getBank()));
       bankTv.setTextColor(AndroidApiUtils.getColor(R.color.text_black));
    }

    @Override
    public void onBankCardVerifyFail() {
        // A failed check changes only the label text and color; checkBankCardData keeps whatever
        // bank code it held before.
        bankTv.setText(getString(R.string.bank_card_error));
        bankTv.setTextColor(AndroidApiUtils.getColor(R.color.price_red));
    }


    @Override
    public void onNetRequestSuccessNeedRefreshData(String successMsg) {

    }

    @Override
    public void onAddSuccess() {
        toastShort("添加成功");
        finish();
    }

    @Override
    public void onModifySuccess() {
        toastShort("修改成功");
        finish();
    }

    @Override
    public UnDoubleClickListenerEx getUnDoubleClickListener() {
        return new UnDoubleClickListenerEx() {
            @Override
            public void onUnDoubleClick(View view) {
                if (view.getId()==R.id.add_bank_account_confrim_tv){
                    // Any classType other than add takes the modify branch, which reads
                    // data.getId(); data is set only in modify mode.
                    if (classType.equals(ACTION_TYPE_ADD)) {
                        // The bank name comes from the label text and the bank code from
                        // checkBankCardData, so both reflect the latest check or the prefill.
                        walletModel.addBankCard(customerNameEd.getText().toString(), cardNoEd.getText().toString(),
                                bankTv.getText().toString(), checkBankCardData.getBank(),
                                addrEd.getText().toString(), phoneEd.getText().toString(), AddWithDrawAccountActivity.this);
                    }else{
                        walletModel.modifyBankCard(customerNameEd.getText().toString(), cardNoEd.getText().toString(),
                                bankTv.getText().toString(), checkBankCardData.getBank(),
                                addrEd.getText().toString(), phoneEd.getText().toString(),data.getId()+"", AddWithDrawAccountActivity.this);
                    }
                }
            }
        };
    }
}
