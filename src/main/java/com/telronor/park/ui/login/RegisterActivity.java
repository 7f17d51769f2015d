/*
 * Registers a new account by phone, SMS code and password, or, when an OpenId extra is present,
 * binds that WeChat id to a phone, by calling LoginModel and handling its listener callbacks. A
 * get-code click requests an SMS code and, on success, starts a one-second Handler countdown on
 * the button; in WeChat mode an already-registered failure switches to bind mode and requests
 * another code. The action click then registers or binds. After registration the customer id and
 * phone are saved, and the model's car-info check picks HomeActivity or CarManageActivity as the
 * next screen.
 */
package com.telronor.park.ui.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;
import com.telronor.park.model.beans.UserBean;
import com.telronor.park.model.login.LoginModel;
import com.telronor.park.model.login.LoginModelImpl;
import com.telronor.park.model.login.listener.BindWxAndPhoneResultListenr;
import com.telronor.park.model.login.listener.LoginGetCodeResultListener;
import com.telronor.park.model.login.listener.RegisterActionResultListener;
import com.telronor.park.model.login.listener.checkRegisterCarInfoListener;
import com.telronor.park.ui.HomeActivity;
import com.telronor.park.ui.car.CarManageActivity;
import com.telronor.park.utils.CustomerDialogUtils;
import com.telronor.park.utils.DataPersistence.SharedPreferencesHelper;
import com.telronor.park.utils.DataPersistence.SpSaveType;
import com.telronor.park.utils.DataPersistence.bean.UserInfoKey;
import com.telronor.park.utils.StringUtils;
import com.telronor.park.widget.clicklistener.UnDoubleClickListenerEx;

/**
 * Implements the four model listener interfaces so this same instance is passed as the callback to
 * every LoginModel call below.
 */
public class RegisterActivity extends BaseActivity implements LoginGetCodeResultListener, RegisterActionResultListener,BindWxAndPhoneResultListenr,checkRegisterCarInfoListener{

    /**
     * Intent extra key for the WeChat OpenId; a non-empty value puts the screen in bind mode.
     */
    public static final String INTENT_OPENID = "OpenId";
    @BindView(R.id.register_phone_ed) AppCompatEditText registerPhoneEd;
    @BindView(R.id.register_code_ed) AppCompatEditText registerCodeEd;
    @BindView(R.id.register_action_tv) TextView registerActionTv;
    @BindView(R.id.register_phone_Il) TextInputLayout registerPhoneIl;
    @BindView(R.id.register_code_Il) TextInputLayout registerCodeIl;
    @BindView(R.id.register_get_code_tv) TextView registerGetCodeTv;
    @BindView(R.id.register_login_tv) TextView registerLoginTv;
    @BindView(R.id.register_pwd_ed) AppCompatEditText registerPwdEd;
    @BindView(R.id.register_pwd_Il) TextInputLayout pwd_IL;
    @BindView(R.id.textView) TextView goLoginTips;
    /**
     * Countdown for the get-code button, where each message's what field is the seconds left.
     * Starting from 60 it shows "60s" and reposts 59 one second later, and so on; the message with
     * what 0 arrives about 60 seconds after the first and restores the retry text and enables the
     * button.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what > 0){
                registerGetCodeTv.setText(msg.what + "s");
                this.sendEmptyMessageDelayed(msg.what - 1,1000);
            }else{
                registerGetCodeTv.setText("重新获取");
                registerGetCodeTv.setEnabled(true);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown message so handleMessage cannot touch the view after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
    LoginModel loginModel;

    private boolean isWxLogin = false;
    /**
     * True while the action button should register a new account. It is set false only by
     * onGetVcodeFail in WeChat mode, and set back to true by each get-code click.
     */
    private boolean isRegist = true;
    private String openId = "";
    /**
     * Generated once per activity instance and sent as the password for a WeChat registration,
     * then shown to the user as the initial password after success.
     */
    private  String wxRegisterPwd = StringUtils.getRandomString(8);
    @Override
    public int setLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected String getCustomerTitle() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        loginModel = new LoginModelImpl();
        registerGetCodeTv.setOnClickListener(mUnDoubleClickListener);
        registerActionTv.setOnClickListener(mUnDoubleClickListener);
        registerLoginTv.setOnClickListener(mUnDoubleClickListener);
        //微信注册
        try{
            // A missing extra yields null, which the check below treats like an empty id, meaning
            // normal registration.
            openId = getIntent().getStringExtra(INTENT_OPENID);
        }catch (Exception e){
            e.printStackTrace();
            openId = "";
        }
        // In WeChat mode the password field and the links back to login are hidden with INVISIBLE,
        // so they keep their space in the layout, and the action button is relabelled for binding.
        if(openId!= null && !openId.isEmpty()){
            isWxLogin = true;
            //隐藏密码
            pwd_IL.setVisibility(View.INVISIBLE);
            registerLoginTv.setVisibility(View.INVISIBLE);
            goLoginTips.setVisibility(View.INVISIBLE);
            registerActionTv.setText("绑定手机号");
        }else{
            isWxLogin = false;
        }


    }

    @Override
    public UnDoubleClickListenerEx getUnDoubleClickListener() {
        return new UnDoubleClickListenerEx() {
            @Override
            public void onUnDoubleClick(View v) {
                switch (v.getId()){
                    case R.id.register_get_code_tv:
                        isRegist = true;
                        // Code type "1" requests a code for a fresh registration. isRegist is
                        // reset just before, so a new request always starts in register mode, even
                        // after an earlier switch to bind mode.
                        loginModel.getCode(registerPhoneEd.getText().toString(),"1",RegisterActivity.this);
                        break;
                    case R.id.register_login_tv:
                        finish();
                        break;
                    case R.id.register_action_tv:
                        // There are three outcomes. WeChat registration checks the phone format
                        // locally, confirms in a dialog, and sends wxRegisterPwd and openId.
                        // Normal registration sends the typed password with an empty openId and no
                        // local phone check. When isRegist is false, openId is bound to the
                        // already registered phone after confirmation.
                        if(isRegist){
                            if(isWxLogin){
                                if(!StringUtils.isMobileNum(registerPhoneEd.getText().toString())){
                                    showToast("请输入正确的手机号");
                                    return;
                                }
                            CustomerDialogUtils.showNormalDialog(RegisterActivity.this,"提示", "该手机号尚未注册账号 确认绑定后会自动创建新账号", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    loginModel.registerAction(registerPhoneEd.getText().toString(),
                                            registerCodeEd.getText()
                                                    .toString(), wxRegisterPwd, openId,RegisterActivity.this);
                                }
                            },"取消",null);
                            }else{
                                loginModel.registerAction(registerPhoneEd.getText().toString(),
                                        registerCodeEd.getText()
                                                .toString(), registerPwdEd.getText().toString(), "",RegisterActivity.this);
                            }
                        }else {
                            //已存在  直接绑定
                            CustomerDialogUtils.showNormalDialog(RegisterActivity.this,"提示", "该手机号已经注册过账号 是否直接绑定",
                                    "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    loginModel.bindWxAndPhoneAction(openId,registerPhoneEd.getText().toString(), registerCodeEd.getText()
                                            .toString(), RegisterActivity.this);
                                }
                            },"取消",null);

                        }

                        break;
                }
            }
        };
    }

    @Override
    public void onNetRequestStart() {
        showProgressDialog();
    }

    /**
     * Failures dismiss the progress dialog opened in onNetRequestStart, as does
     * onNetRequestCompleted.
     */
    @Override
    public void onNetRequestFail(String string) {
        toastShort(string);
        dimissProgressDialog();
    }

    @Override
    public void onNetRequestSuccessNeedRefreshData(String string) {

    }

    @Override
    public void onGetVCodeSuccess() {
        toastShort("短信验证码发送成功");
        // Starts the Handler countdown at 60 seconds; the button stays disabled until the message
        // with what 0 arrives.
        handler.sendEmptyMessage(60);
        registerGetCodeTv.setEnabled(false);
    }

    @Override
    public void onGetVcodeFail(String string) {
        // Only an exact match of the already-registered message, and only in WeChat mode, turns
        // into bind mode: a code of type "3" is requested for the existing account instead of
        // showing an error. Any other failure, or the same text outside WeChat mode, is shown on
        // the phone input layout.
        if(string.equals("手机号已被注册") && isWxLogin){
            isRegist = false;
            //直接绑定
            loginModel.getCode(registerPhoneEd.getText().toString(),"3",RegisterActivity.this);
        }else{
            registerPhoneIl.setError(string);
            registerPhoneIl.setEnabled(true);
            toastShort(string);
            dimissProgressDialog();
        }
    }

    @Override
    public void onRegisterActionSuccess(final UserBean data) {
        showToast("注册成功");
        //持久化存储手机号 和 用户ID
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(App.getInstance(),SpSaveType.TYPE_USER_INFO);
        // Customer id and phone are stored in the user-info preferences before any navigation, so
        // they are kept even if the car-info check fails.
        sharedPreferencesHelper.put(UserInfoKey.KEY_CUSTOMER_ID,data.getCustomerId());
        sharedPreferencesHelper.put(UserInfoKey.KEY_PHONE,registerPhoneEd.getText().toString());
        // In WeChat mode the car-info check waits until the user confirms the dialog showing the
        // generated initial password; otherwise it runs at once.
        if(isWxLogin){
            //首次注册 这里提示用户initRegisterPwd  下次可用手机 直接登录
            new AlertDialog.Builder(context).setTitle("提示").setMessage("微信绑定手机号成功 之后您可以用手机号直接登录 初始密码:"+ wxRegisterPwd)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    loginModel.checkAccountHasCarInfos(data,RegisterActivity.this);
                }
            }).show();

        }else {
            loginModel.checkAccountHasCarInfos(data, RegisterActivity.this);
        }
    }

    @Override
    public void onRegisterActionFail(String string) {
        showToast(string);
        dimissProgressDialog();
    }

    @Override
    public void onNetRequestCompleted() {
        dimissProgressDialog();
    }

    @Override
    public void onBindWxAndPhoneSuccess(UserBean bundData) {
        showToast("绑定成功");
        goActitity(HomeActivity.class);
        finish();

    }

    @Override
    public void hasCarInfoWhenRegist(UserBean bundData) {
        goActitity(HomeActivity.class);
        finish();
    }

    @Override
    public void noCarInfoWhenRegist(UserBean bundData) {
        // The flag tells CarManageActivity it was opened from registration. Unlike the other
        // car-info outcomes, this activity is not finished here.
        Bundle bundle = new Bundle();
        bundle.putBoolean(CarManageActivity.IS_FROM_REGIST_FLAG,true);
        goActitity(CarManageActivity.class,bundle);
    }

    @Override
    public void onChecCarInfokNetFail(UserBean bundData) {
        // A failed car-info check still lands on HomeActivity, the same as when cars exist.
        goActitity(HomeActivity.class);
        finish();
    }
}
