/*
 * Second step of password recovery: shows the phone number passed from the first step, lets the
 * user type the SMS code, and asks LoginModel to verify it. A Handler drives a 60-second countdown
 * on the resend button. The countdown starts on entry and again after each successful resend, and
 * is cancelled in onDestroy. A successful check opens ForgetPwdStep3Activity with the same number.
 * Failures toast the message, and a failed code request also shows it as an error on the code
 * input.
 */
package com.telronor.park.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;
import com.telronor.park.model.login.LoginModel;
import com.telronor.park.model.login.LoginModelImpl;
import com.telronor.park.model.login.listener.LoginGetCodeResultListener;
import com.telronor.park.model.login.listener.VerifyCodeResultListener;
import com.telronor.park.widget.clicklistener.UnDoubleClickListenerEx;

/**
 * 说明:验证验证码
 */
public class ForgetPwdStep2Activity extends BaseActivity implements VerifyCodeResultListener,LoginGetCodeResultListener {

    //传递电话号码
    public static final String PHONE_STR = "phoneStr";
    /**
     * Set once in initView from the PHONE_STR extra and reused for verification, resend and the
     * next step.
     */
    private String phoneNo;


    @BindView(R.id.forget_pwd_step2_back_iv)
    ImageView backIv;
    @BindView(R.id.forget_pwd_step2_phone_tv)
    TextView phoneTv;
    //验证码ED
    @BindView(R.id.forget_pwd_step2_code_ed)
    AppCompatEditText codeEd;

    @BindView(R.id.get_code_tv)
    TextView getCodeTv;
    //确认
    @BindView(R.id.forget_pwd_step2_confirm_action_tv)
    TextView confirmActionTv;

    @BindView(R.id.forget_pwd_code_Il)
    TextInputLayout forgetPwdCodeIl;


    @Override
    protected String getCustomerTitle() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        Bundle bundle = getIntent().getExtras();
        // Precondition: the activity must be started with extras holding PHONE_STR, as
        // ForgetPwdActivity does.
        phoneNo = bundle.getString(PHONE_STR);
        phoneTv.setText(String.format(getString(R.string.forget_pwd_step2_tip),phoneNo));

        //开始60秒倒计时
        handler.sendEmptyMessage(60);
        // The button stays disabled until the countdown reaches zero, since the previous step
        // opened this screen only after a code was sent.
        getCodeTv.setEnabled(false);


        //输入验证码时清除错误提示
        codeEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears any error shown from a failed code request as soon as the user starts
                // editing.
                forgetPwdCodeIl.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        backIv.setOnClickListener(mUnDoubleClickListener);
        confirmActionTv.setOnClickListener(mUnDoubleClickListener);
        getCodeTv.setOnClickListener(mUnDoubleClickListener);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_forget_pwd_step2;
    }


    @Override
    public UnDoubleClickListenerEx getUnDoubleClickListener() {
        return new UnDoubleClickListenerEx() {
            @Override
            public void onUnDoubleClick(View v) {
                switch (v.getId()){
                    case R.id.forget_pwd_step2_back_iv:
                        finish();
                        break;
                    case R.id.forget_pwd_step2_confirm_action_tv:
                        // Sends the code text as typed; the result comes back through
                        // onVerifySuccess or onVerifyFail.
                        loginModel.verifyCode(phoneNo,codeEd.getText().toString(),ForgetPwdStep2Activity.this);
                        break;
                    case R.id.get_code_tv:
                        loginModel.getCode(phoneNo,"2",ForgetPwdStep2Activity.this);
                        break;
                }
            }
        };
    }

    @Override
    public void onVerifySuccess() {
        toastShort("验证成功");

        Bundle bundle = new Bundle();
        bundle.putString(PHONE_STR, phoneNo);
        goActitity(ForgetPwdStep3Activity.class, bundle);
    }

    @Override
    public void onVerifyFail(String err) {
        toastShort(err);
        dimissProgressDialog();
    }

    LoginModel loginModel = new LoginModelImpl();

    @Override
    public void onNetRequestStart() {
        showProgressDialog();
    }

    @Override
    public void onGetVCodeSuccess() {
        toastShort("短信验证码发送成功");
        // Restarts the countdown; the button was clickable only because the previous run had
        // reached zero.
        getCodeTv.setEnabled(false);

        //开始60秒倒计时
        handler.sendEmptyMessage(60);
    }

    @Override
    public void onNetRequestSuccessNeedRefreshData(String data) {

    }

    @Override
    public void onGetVcodeFail(final String errorMsg) {
        // Wraps the view updates in runOnUiThread so they run on the UI thread even if the model
        // reports from another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                forgetPwdCodeIl.setError(errorMsg);
                forgetPwdCodeIl.setEnabled(true);
                toastShort(errorMsg);
            }
        });
        dimissProgressDialog();
    }

    @Override
    public void onNetRequestFail(String err) {
        toastShort(err);
        dimissProgressDialog();
    }

    @Override
    public void onNetRequestCompleted() {
        dimissProgressDialog();
    }



    //倒计时：msg.what为剩余秒数
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message with what greater than zero shows that count and schedules what-1 one
            // second later. Example: starting at 60 shows 60s, 59s and so on down to 1s. The
            // message with what 0 arrives about 60 seconds in, restoring the retry text and
            // enabling the button.
            if(msg.what > 0) {

                getCodeTv.setText(msg.what + "s");
                handler.sendEmptyMessageDelayed(msg.what-1,1000);

            } else {
                getCodeTv.setText("重新获取");
                getCodeTv.setEnabled(true);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown messages so no tick touches the views after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }
}
