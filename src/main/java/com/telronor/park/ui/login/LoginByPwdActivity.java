/*
 * Drives the password login screen and mirrors LoginActivity. One double-click-guarded listener
 * dispatches on view id: it clears the password, logs in through LoginModelImpl, starts a WeChat
 * authorization request, or opens the code-login, forget-password, register or UserPrivateActivity
 * screen. A checkbox switches the password field between masked and plain text, and a clear icon
 * follows whether the field holds text. Results come back through the implemented listener
 * interfaces. The WeChat code arrives as an EventBus event between the registration in initView
 * and the unregister in onDestroy.
 */
package com.telronor.park.ui.login;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;
import com.telronor.park.model.beans.UserBean;
import com.telronor.park.model.beans.event.WxLoginEvent;
import com.telronor.park.model.beans.loginEnum.LoginType;
import com.telronor.park.model.login.LoginModel;
import com.telronor.park.model.login.LoginModelImpl;
import com.telronor.park.model.login.listener.GetWxUserInfoResultListener;
import com.telronor.park.model.login.listener.LoginActionResultListener;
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
 * 密码登录
 */
public class LoginByPwdActivity extends BaseActivity implements LoginActionResultListener,  GetWxUserInfoResultListener {
    @BindView(R.id.login_phone_ed)
    AppCompatEditText phoneEd;
    @BindView(R.id.login_by_pwd_pwd_ed)
    AppCompatEditText pwdEd;
    @BindView(R.id.login_by_pwd_clear_pwd_iv)
    ImageView clearPwdIv;
    @BindView(R.id.login_by_pwd_hide_pwd_cb)
    CheckBox hidePwdCb;//隐藏密码
    @BindView(R.id.login_by_pwd_keep_login_btn)
    CheckBox keepLoginCb;//是否保持登录
    @BindView(R.id.login_by_pwd_go_forget_pwd_tv)
    TextView goForgetPwdTv;
    @BindView(R.id.login_by_pwd_go_vcode_login_tv)
    TextView goVcodeLoginTv;
    @BindView(R.id.login_action_tv)
    TextView loginActionTv;
    @BindView(R.id.login_by_pwd_register_tv)
    TextView loginRegisterTv;
    @BindView(R.id.login_by_pwd_wx_login_action)
    ImageView wxLoginIv;
    @BindView(R.id.login_by_pwd_go_user_private_tv)
    TextView goUserPrivateTv;
    //用户登录逻辑
    private LoginModel mLoginModel;
    /**
     * Null until the WeChat button is tapped and nulled again when an event is consumed;
     * eventBusMessage uses it to tell whether this screen started the request.
     */
    public IWXAPI api;

    @Override
    public int setLayout() {
        return R.layout.activity_login_by_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroy; the model is also created here,
        // which leaves initData empty.
        EventBus.getDefault().register(this);
        mLoginModel = new LoginModelImpl();
        hidePwdCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked masks the password; unchecked swaps in HideReturnsTransformationMethod,
                // which leaves the characters visible.
                if (isChecked) {//选中 隐藏密码
                    pwdEd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {//显示密码
                    pwdEd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
        pwdEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // onTextChanged shows the icon on every edit, and afterTextChanged runs after it and
            // hides the icon again when the field ends up empty. So after any edit the icon is
            // visible exactly when there is text: deleting the last character fires both and ends
            // INVISIBLE.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearPwdIv.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (pwdEd.getText().toString().equals("")) {
                    clearPwdIv.setVisibility(View.INVISIBLE);
                }

            }
        });
        clearPwdIv.setOnClickListener(mUnDoubleClickListener);
        goVcodeLoginTv.setOnClickListener(mUnDoubleClickListener);
        goForgetPwdTv.setOnClickListener(mUnDoubleClickListener);
        loginActionTv.setOnClickListener(mUnDoubleClickListener);
        loginRegisterTv.setOnClickListener(mUnDoubleClickListener);
        wxLoginIv.setOnClickListener(mUnDoubleClickListener);
        goUserPrivateTv.setOnClickListener(mUnDoubleClickListener);
    }

    @Override
    protected void initData() {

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
                    case R.id.login_by_pwd_clear_pwd_iv://清空输入框
                        // Setting empty text fires the watcher above, which hides this icon again.
                        pwdEd.setText("");
                        break;
                    case R.id.login_by_pwd_go_vcode_login_tv:
                        goActitity(LoginActivity.class);
                        break;
                    case R.id.login_by_pwd_go_forget_pwd_tv:
                        Bundle bundle = new Bundle();
                        // Passes TYPE_FORGET as the screen type; onLoginNeedResetPwd opens the
                        // same screen without this extra.
                        bundle.putString(ForgetPwdActivity.FORGET_PWD_CLASS_TYPE, ForgetPwdActivity.TYPE_FORGET);
                        goActitity(ForgetPwdActivity.class, bundle);
                        break;
                    case R.id.login_action_tv:
                        // Password login sends an empty code, LoginType.TYPE_PWD and the
                        // keep-login checkbox state; results come back in onLoginActionSuccess,
                        // onLoginActionFail or onLoginNeedResetPwd.
                        mLoginModel.loginAction(phoneEd.getText().toString(), "", pwdEd.getText().toString(), LoginType.TYPE_PWD, keepLoginCb.isChecked(),LoginByPwdActivity.this);
                        break;
                    case R.id.login_by_pwd_register_tv:
                        goActitity(RegisterActivity.class);
                        break;
                    case R.id.login_by_pwd_wx_login_action:
                        // Each tap builds a new instance; it marks this screen as the one that asked WeChat.
                        api = WXAPIFactory.createWXAPI(LoginByPwdActivity.this, Constants.WX_APP_ID, true);
                        api.registerApp(Constants.WX_APP_ID);
                        // If WeChat is missing the method returns after the toast with api still
                        // set; otherwise the request carries the userinfo scope and a fixed state
                        // string, and the code is expected back as a WxLoginEvent.
                        if (!api.isWXAppInstalled()) {
                            showToast("您手机尚未安装微信，请安装后再登录");
                            return;
                        }
                        final SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_login_chongq_telronor";
                        api.sendReq(req);
                        break;
                    case R.id.login_by_pwd_go_user_private_tv:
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
     * Left empty: this screen reacts only through the login-specific callbacks.
     */
    @Override
    public void onNetRequestSuccessNeedRefreshData(String result) {

    }

    @Override
    public void onNetRequestFail(String errorMsg) {

    }

    @Override
    public void onLoginActionSuccess(UserBean userBean) {
        toastShort( getString(R.string.login_success));
        goActitity(HomeActivity.class);
    }

    @Override
    public void onLoginActionFail(String msg) {
        toastShort(msg);
        dimissProgressDialog();
    }

    @Override
    public void onLoginNeedResetPwd(String msg) {
        // Ignores msg and shows a fixed text asking the user to set a password, then opens
        // ForgetPwdActivity without a screen-type extra.
        toastShort( "账号密码为空 请设置密码");
        goActitity(ForgetPwdActivity.class);
    }

    @Override
    public void onNetRequestCompleted() {
        dimissProgressDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMessage(WxLoginEvent event) {
        // Same code lookup as LoginActivity, by the screen that asked WeChat only.
        if (api == null) return;
        // Clearing api before the lookup makes a repeated event for the same request a no-op.
        api = null;
        mLoginModel.onWxLoginSuccessGetUserInfoAction(event.getCode(),LoginByPwdActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the destroyed screen receives no further WxLoginEvent.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 微信登录成功回调
     */
    @Override
    public void wxLoginSuccess() {
        toastShort(getString(R.string.login_success));
        goActitity(HomeActivity.class);
        // Unlike LoginActivity, this screen finishes itself after opening home.
        LoginByPwdActivity.this.finish();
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
