/*
 * Contract for the account operations behind the login screens: login by phone with a code or
 * password, registration, requesting and verifying codes, password change, WeChat code exchange,
 * binding an openid to a phone, openid login, and checking for registered cars. Each method
 * returns nothing and reports its outcome asynchronously through the listener it is given. A
 * caller therefore drives its UI from listener callbacks, never from return values.
 */
package com.telronor.park.model.login;

import com.telronor.park.base.BaseNetResultListener;
import com.telronor.park.model.beans.UserBean;
import com.telronor.park.model.login.listener.BindWxAndPhoneResultListenr;
import com.telronor.park.model.login.listener.GetWxUserInfoResultListener;
import com.telronor.park.model.login.listener.RegisterActionResultListener;
import com.telronor.park.model.login.listener.VerifyCodeResultListener;
import com.telronor.park.model.login.listener.checkRegisterCarInfoListener;

public interface LoginModel {
     
	/**
	 * The implementation compares loginType with the LoginType constants to choose whether the
	 * code or the password must be non-empty. It uses the boolean to decide whether the password
	 * is kept in local storage.
	 */
	void loginAction(String phone, String vCode, String pwd, int loginType, boolean isAutoLogin,
			com.telronor.park.model.login.listener.LoginActionResultListener mListener);
	/**
	 * 注册用户
	 * @param mPhone
	 * @param mVerificationCode
	 * @param mPwd
	 * @param recommendCode 
	 * @param mListener
	 */
	void registerAction(String mPhone, String mVerificationCode,
			String mPwd, String recommendCode, RegisterActionResultListener mListener);
	void getCode(String mPhone, String type, com.telronor.park.model.login.listener.LoginGetCodeResultListener mListener);
	void checkAccountHasCarInfos(UserBean mUser, checkRegisterCarInfoListener mListener);
	void verifyCode(String mPhone, String mVerificationCode, VerifyCodeResultListener mListener);
	void changePwd(String mPhone, String mPwd, BaseNetResultListener mListener);
	void onWxLoginSuccessGetUserInfoAction(String code, GetWxUserInfoResultListener mListener);
	void bindWxAndPhoneAction(String appOpenId, String mPhone, String mVerificationCode,
			BindWxAndPhoneResultListenr mListener);
	void loginByOpenId(String opendId, com.telronor.park.model.login.listener.LoginActionResultListener mListener);
}
