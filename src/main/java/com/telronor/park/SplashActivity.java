/*
 * Shows a full-screen splash and decides where to go next. On creation it reads the saved phone,
 * password and openId from the user-info preferences. A non-empty password starts a password
 * login; otherwise a non-empty openId starts an openId login; otherwise it posts message 1 with a
 * two-second delay. A successful login opens the home screen, while a failed login or failed
 * request posts the same delayed message. On message 1 the handler reads the first-launch flag and
 * opens the guide screen on first launch or the password login screen after that, finishing the
 * splash either way.
 */
package com.telronor.park;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.telronor.park.model.beans.UserBean;
import com.telronor.park.model.beans.loginEnum.LoginType;
import com.telronor.park.model.login.LoginModel;
import com.telronor.park.model.login.LoginModelImpl;
import com.telronor.park.model.login.listener.LoginActionResultListener;
import com.telronor.park.ui.HomeActivity;
import com.telronor.park.ui.login.LoginByPwdActivity;
import com.telronor.park.utils.DataPersistence.SharedPreferencesHelper;
import com.telronor.park.utils.DataPersistence.SpSaveType;
import com.telronor.park.utils.DataPersistence.bean.UserInfoKey;

/**
 * 启动界面
 */
public class SplashActivity extends AppCompatActivity implements LoginActionResultListener {
    //登录模型
    private LoginModel mLoginModel = new LoginModelImpl();

    /**
     * The only delayed message sent is what == 1, so this callback is the single exit to the guide
     * or login screens for every path except a successful login.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) { // 跳转页面

                // The default is true, so an install that has never written the flag goes to the
                // guide; WelcomeActivity.goLogin writes false when the guide is left.
                boolean isFirstIn = (boolean) new SharedPreferencesHelper(App.getInstance(), SpSaveType.TYPE_USER_INFO)
                        .getSharedPreference(UserInfoKey.KEY_IS_FIRST_IN, true);
                if (isFirstIn) { //第一次启动，进入引导页
                    Intent welcomeIntent = new Intent(SplashActivity.this, WelcomeActivity.class);
                    startActivity(welcomeIntent);
                    // Finishing here removes the splash from the back stack, so Back from the next
                    // screen does not return to it.
                    finish();
                } else {  //非第一次启动
                    Intent loginIntent = new Intent(SplashActivity.this, LoginByPwdActivity.class);
                    startActivity(loginIntent);
                    finish();
                }

            }
            // Returning false leaves the message unconsumed, so the Handler's own handleMessage is
            // still called after this one.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        SharedPreferencesHelper spu = new SharedPreferencesHelper(App.getInstance(), SpSaveType.TYPE_USER_INFO);
        String userName = (String) spu.getSharedPreference(UserInfoKey.KEY_PHONE, "");
        String pwd = (String) spu.getSharedPreference(UserInfoKey.KEY_PWD, "");
        String openId = (String) spu.getSharedPreference(UserInfoKey.KEY_OPENI_ID, "");
        //判断是否有帐号和密码存在，若存在则直接登录，否则继续往下执行
        if (!pwd.isEmpty()) {
            // A saved password wins over a saved openId. This activity is passed as the listener,
            // so the result arrives through onLoginActionSuccess or one of the failure callbacks
            // below.
            mLoginModel.loginAction(userName, "", pwd, LoginType.TYPE_PWD, true, this);
        } else {
            //如果openId 存在,则进行第三方登录
            if (!openId.isEmpty()) {
                mLoginModel.loginByOpenId(openId, this);
            } else {
                // With no saved credentials, the two-second delay keeps the splash visible before
                // the handler routes onward.
                handler.sendEmptyMessageDelayed(1, 2000);
            }
        }
    }

    @Override
    public void onLoginActionSuccess(UserBean user) {
        // Only a successful auto-login skips both the guide and the login screen and goes straight
        // to home.
        Intent tohone = new Intent(SplashActivity.this, HomeActivity.class);
        startActivity(tohone);
        finish();
    }

    @Override
    public void onLoginActionFail(String msg) {
        // A failed auto-login falls back to the same delayed routing as having no credentials, so
        // the user reaches login or the guide.
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void onLoginNeedResetPwd(String msg) {

    }

    @Override
    public void onNetRequestStart() {

    }

    @Override
    public void onNetRequestSuccessNeedRefreshData(String msg) {

    }

    @Override
    public void onNetRequestCompleted() {

    }

    @Override
    public void onNetRequestFail(String msg) {
        // A network failure is handled like a login failure, so the splash still moves on after
        // two seconds.
        handler.sendEmptyMessageDelayed(1, 2000);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return false;
    }
}
