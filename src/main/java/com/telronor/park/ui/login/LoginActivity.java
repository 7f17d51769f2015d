/*
 * Drives the SMS-code login screen. Taps go through one double-click-guarded listener that
 * dispatches on view id: it asks a LoginModelImpl to send a code or log in, opens a sibling
 * screen, or starts a WeChat authorization request. The model answers through the three listener
 * interfaces this activity implements. Those callbacks toggle the progress dialog, show toasts and
 * move on to the home, reset-password or register screen. A successful code send starts a 60-step
 * countdown on a Handler that keeps the code button disabled. The WeChat authorization code
 * arrives later as an EventBus event, so the activity registers in initView and unregisters in
 * onDestroy.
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
import butterknife.ButterKnife;

import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;
import com.telronor.park.model.beans.UserBean;
import com.telronor.park.model.beans.event.WxLoginEvent;
import com.telronor.park.model.beans.loginEnum.LoginType;
import com.telronor.park.model.login.LoginModel;
import com.telronor.park.model.login.LoginModelImpl;
import com.telronor.park.model.login.listener.GetWxUserInfoResultListener;
import com.telronor.park.model.login.listener.LoginActionResultListener;
import com.telronor.park.model.login.listener.LoginGetCodeResultListener;
import com.telronor.park.ui.HomeActivity;
import com.telronor.park.ui.UserPrivateActivity;
import com.telronor.park.utils.Constants;
import com.telronor.park.widget.clicklistener.UnDoubleClickListenerEx;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements  LoginActionResultListener, LoginGetCodeResultListener, GetWxUserInfoResultListener {
    @BindView(R.id.login_phone_ed)
    AppCompatEditText loginPhoneEd;
    @BindView(R.id.login_code_ed)
    AppCompatEditText loginCodeEd;
    @BindView(R.id.get_code_tv)
    TextView getCodeTv;
    @BindView(R.id.login_action_tv)
    TextView loginActionTv;
    @BindView(R.id.login_register_tv)
    TextView loginRegisterTv;
    @BindView(R.id.go_pwd_login_tv)
    TextView goPwdLoginTv;
    @BindView(R.id.login_logo_icon)
    ImageView loginLogoIcon;
    @BindView(R.id.login_phone_Il)
    TextInputLayout loginPhoneIl;
    @BindView(R.id.login_code_Il)
    TextInputLayout loginCodeIl;
    @BindView(R.id.login_by_code_wechat_iv)
    ImageView wxLoginIv;
    @BindView(R.id.go_user_prrivate_tv)
    TextView goUserPrrivateTv;
    //登录逻辑
    LoginModel mLoginModel;
    /**
     * Null until the WeChat button is tapped, and set back to null once an authorization event is
     * consumed, so it doubles as the flag that tells eventBusMessage whether this screen started
     * the request.
     */
    public IWXAPI api;

    @Override
    public int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; without it the WxLoginEvent would never reach
        // eventBusMessage on this screen.
        EventBus.getDefault().register(this);
        // All six clickable views share one listener, so a single switch on the view id decides
        // the action.
        getCodeTv.setOnClickListener(mUnDoubleClickListener);
        loginActionTv.setOnClickListener(mUnDoubleClickListener);
        loginRegisterTv.setOnClickListener(mUnDoubleClickListener);
        goPwdLoginTv.setOnClickListener(mUnDoubleClickListener);
        wxLoginIv.setOnClickListener(mUnDoubleClickListener);
        goUserPrrivateTv.setOnClickListener(mUnDoubleClickListener);
        //输入框监听，输入内容变化时，去掉错误消息
        loginPhoneEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before every edit, so an error shown on the phone layout disappears as soon
                // as the user starts correcting the number; the other two callbacks do nothing.
                loginPhoneIl.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        loginCodeEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Same rule for the code field: any edit hides the code layout's error.
                loginCodeIl.setErrorEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        // One model instance serves code sends, code login and the WeChat user-info lookup, and
        // each call passes this activity as the result listener.
        mLoginModel = new LoginModelImpl();
    }

    @Override
    protected String getCustomerTitle() {
        return null;
    }

    @Override
    public UnDoubleClickListenerEx getUnDoubleClickListener() {
        return new UnDoubleClickListenerEx() {
            @Override
            public void onUnDoubleClick(View v) {
                switch (v.getId()) {
                    //获取验证码
                    case R.id.get_code_tv:
                        // Sends the typed phone number as it stands, with the fixed second
                        // argument "2"; the outcome arrives in onGetVCodeSuccess or
                        // onGetVcodeFail.
                        mLoginModel.getCode(loginPhoneEd.getText().toString(), String.valueOf(2), LoginActivity.this);
                        break;
                    case R.id.login_action_tv:
                        // Code login passes an empty password, LoginType.TYPE_VCode and a
                        // keep-login flag of true, where the password screen reads that flag from
                        // a checkbox.
                        mLoginModel.loginAction(loginPhoneEd.getText().toString(), loginCodeEd.getText().toString(), "", LoginType.TYPE_VCode,true, LoginActivity.this);
                        break;
                    case R.id.login_register_tv:
                        goActitity(RegisterActivity.class);
                        break;
                    case R.id.go_pwd_login_tv:
                        goActitity(LoginByPwdActivity.class);
                        break;
                    case R.id.login_by_code_wechat_iv:
                        // Each tap builds a new instance; it marks this screen as the one that asked WeChat.
                        api = WXAPIFactory.createWXAPI(LoginActivity.this, Constants.WX_APP_ID, true);
                        api.registerApp(Constants.WX_APP_ID);

                        // If WeChat is not installed the method returns after the toast with api
                        // still set; otherwise the request carries the userinfo scope and a fixed
                        // state string, and the code is expected back as a WxLoginEvent.
                        if (!api.isWXAppInstalled()) {
                            showToast("您手机尚未安装微信，请安装后再登录");
                            return;
                        }
                        final SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_login_chongq_telronor";
                        api.sendReq(req);
                        break;
                    case R.id.go_user_prrivate_tv:
                        goActitity(UserPrivateActivity.class);
                        break;
                }
            }
        };
    }

    @Override
    public void onNetRequestStart() {
        // Paired with dimissProgressDialog in onNetRequestCompleted and in the failure callbacks.
        showProgressDialog();
    }

    /**
     * Left empty: this screen reacts only through the more specific login and code callbacks.
     */
    @Override
    public void onNetRequestSuccessNeedRefreshData(String result) {

    }

    @Override
    public void onNetRequestFail(String errorMsg) {

    }

    @Override
    public void onGetVCodeSuccess() {
        // The model may call back off the main thread, so view changes are posted with
        // runOnUiThread; the code button stays disabled until the countdown reaches zero.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toastShort("短信验证码发送成功");
                getCodeTv.setEnabled(false);
            }
        });
        //开始读秒
        handler.sendEmptyMessage(60);
    }

    @Override
    public void onGetVcodeFail(String errorMsg) {
        // Re-enables the phone layout and shows the model's message; the code button was never
        // disabled on this path, so only the dialog has to be closed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginPhoneIl.setEnabled(true);
                toastShort(errorMsg);
            }
        });
        dimissProgressDialog();
    }

    /**
     * Counts down with the message's what field as the seconds left. The first message, 60, shows
     * "60s" and reposts 59 one second later, and so on down to 1. The message with what 0 restores
     * the button text and enables the button, about 60 seconds after the send succeeded. The
     * Handler is created while the activity is built, so handleMessage runs on that thread even
     * when the first message comes from a callback thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what > 0) {
                getCodeTv.setText(msg.what + "s");
                handler.sendEmptyMessageDelayed(msg.what - 1, 1000);
            } else {
                getCodeTv.setText("重新获取");
                getCodeTv.setEnabled(true);
            }

        }
    };

    @Override
    public void onLoginActionSuccess(UserBean userBean) {
        // Opens the home screen; this activity does not finish itself here.
        toastShort(getString(R.string.login_success));
        goActitity(HomeActivity.class);
    }

    @Override
    public void onLoginActionFail(String msg) {
        toastShort(msg);
        dimissProgressDialog();
    }

    @Override
    public void onLoginNeedResetPwd(String msg) {
        // Shows the model's message and opens ForgetPwdActivity without the FORGET_PWD_CLASS_TYPE
        // extra that the password screen's forget link passes.
        toastShort(msg);
        goActitity(ForgetPwdActivity.class);
    }

    @Override
    public void onNetRequestCompleted() {
        dimissProgressDialog();
    }

    /**
     * eventBus
     * 收到微信授权码后，从服务器获取微信用户信息并登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMessage(WxLoginEvent event) {
        // Every live login screen receives the event: only the one that asked WeChat (api set) sends the code.
        if (api == null) return;
        // Clearing api before the lookup makes a repeated event for the same request a no-op; the
        // lookup then reports through wxLoginSuccess, wxLoginFail or wxLoginNeedRegist.
        api = null;
        mLoginModel.onWxLoginSuccessGetUserInfoAction(event.getCode(),LoginActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this no further WxLoginEvent is delivered to the destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 微信登录成功回调
     */
    @Override
    public void wxLoginSuccess() {
        // Same outcome as code login success: home is opened and, unlike in LoginByPwdActivity,
        // this screen is not finished.
        toastShort(getString(R.string.login_success));
        goActitity(HomeActivity.class);
    }

    /**
     * 微信登录失败
     */
    @Override
    public void wxLoginFail(String msg) {
        showToast( msg);
        dimissProgressDialog();
    }

    /**
     * 微信登录  需要注册
     */
    @Override
    public void wxLoginNeedRegist(String oopenId) {
        // Hands the open id from the lookup to RegisterActivity under
        // RegisterActivity.INTENT_OPENID.
        Bundle bundle = new Bundle();
        bundle.putString(RegisterActivity.INTENT_OPENID, oopenId);
        goActitity(RegisterActivity.class, bundle);
    }
}
