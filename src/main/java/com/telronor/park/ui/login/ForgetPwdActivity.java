/*
 * First step of password recovery: the user enters a phone number and asks for a verification code
 * through LoginModel, with this activity as the callback. Request start and completion show and
 * hide a progress dialog, and a failure toasts the error. Success opens ForgetPwdStep2Activity,
 * carrying the typed number under its PHONE_STR key. The same screen titles itself for forgetting
 * or for setting a password, chosen by an extra under FORGET_PWD_CLASS_TYPE.
 */
package com.telronor.park.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;
import com.telronor.park.model.login.LoginModel;
import com.telronor.park.model.login.LoginModelImpl;
import com.telronor.park.model.login.listener.LoginGetCodeResultListener;
import com.telronor.park.widget.clicklistener.UnDoubleClickListenerEx;

/**
 * 说明:忘记密码
 */
public class ForgetPwdActivity extends BaseActivity implements LoginGetCodeResultListener {

    //手机号码
    @BindView(R.id.forget_pwd_phone_ed)
    EditText phoneEd;
    //发送验证码
    @BindView(R.id.forget_pwd_step1_send_action_tv)
    TextView sendActionTv;
    //返回
    @BindView(R.id.forget_pwd_back)
    ImageView backActionIv;

    //忘记密码获取传递过来的classType
    public static final String FORGET_PWD_CLASS_TYPE = "ForgetPwdActivity";

    //获取当前页面显示的类型
    public static final String TYPE_FORGET = "forget";  //忘记密码
    public static final String TYPE_RESET = "reset";  //修改密码
    String classType;

    @Override
    protected String getCustomerTitle() {
        // When the activity was started with no extras, the bundle is null and the resulting
        // exception is caught. That leaves classType empty, so the title falls to the set-password
        // text; any value other than TYPE_FORGET does the same.
        try {
            Bundle bundle = getIntent().getExtras();
            classType = bundle.getString(FORGET_PWD_CLASS_TYPE);
        } catch (Exception e){
            classType = "";
        }

        if(TYPE_FORGET.equals(classType)){
            return "忘记密码";
        } else {
            return "设置密码";
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        backActionIv.setOnClickListener(mUnDoubleClickListener);;
        sendActionTv.setOnClickListener(mUnDoubleClickListener);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_for_get_pwd;
    }


    @Override
    public UnDoubleClickListenerEx getUnDoubleClickListener() {
        return new UnDoubleClickListenerEx() {
            @Override
            public void onUnDoubleClick(View v) {
                switch (v.getId()){
                    case R.id.forget_pwd_back:
                        finish();
                        break;
                    case R.id.forget_pwd_step1_send_action_tv:
                        // The number is sent as typed, with no check in this class; errors reach
                        // the user only through onGetVcodeFail.
                        loginModel.getCode(phoneEd.getText().toString(),"2",ForgetPwdActivity.this);
                        break;
                }
            }
        };
    }

    LoginModel loginModel = new LoginModelImpl();

    @Override
    public void onNetRequestStart() {
        showProgressDialog();
    }

    @Override
    public void onGetVCodeSuccess() {
        Bundle bundle = new Bundle();
        // Reads the field again at success time, so the next step receives whatever the box holds
        // when the reply arrives.
        bundle.putString(ForgetPwdStep2Activity.PHONE_STR,phoneEd.getText().toString());
        goActitity(ForgetPwdStep2Activity.class, bundle);
    }

    @Override
    public void onGetVcodeFail(String err) {
        toastShort(err);
        dimissProgressDialog();
    }

    @Override
    public void onNetRequestCompleted() {
        dimissProgressDialog();
    }
}
