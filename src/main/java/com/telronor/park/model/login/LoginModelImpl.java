/*
 * Validates account input locally, sends each request through UserApi or BusinessApi with an
 * RxJava Observer, and turns the server's BaseResult into listener callbacks. Most methods share
 * one shape: invalid input fails at once with no network call, onSubscribe reports start, onNext
 * branches on the result code, onError reports a network failure, and onComplete reports
 * completion. Successful logins and binding write the customer id, phone, and either the password
 * or the WeChat openid into the user-info SharedPreferences. That store is the only state the
 * methods share. WeChat login chains two requests, first to WeChat for the openid and then to the
 * business server to log in with it.
 */
package com.telronor.park.model.login;

import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.base.BaseNetResultListener;
import com.telronor.park.base.http.api.BusinessApi;
import com.telronor.park.base.http.api.StatusCode;
import com.telronor.park.base.http.api.UserApi;
import com.telronor.park.model.beans.BaseResult;
import com.telronor.park.model.beans.CarCountBean;
import com.telronor.park.model.beans.UserBean;
import com.telronor.park.model.beans.WxLoginInfoBean;
import com.telronor.park.model.beans.loginEnum.LoginType;
import com.telronor.park.model.login.listener.BindWxAndPhoneResultListenr;
import com.telronor.park.model.login.listener.GetWxUserInfoResultListener;
import com.telronor.park.model.login.listener.RegisterActionResultListener;
import com.telronor.park.model.login.listener.VerifyCodeResultListener;
import com.telronor.park.model.login.listener.checkRegisterCarInfoListener;
import com.telronor.park.utils.Constants;
import com.telronor.park.utils.DataPersistence.SharedPreferencesHelper;
import com.telronor.park.utils.DataPersistence.SpSaveType;
import com.telronor.park.utils.DataPersistence.bean.UserInfoKey;
import com.telronor.park.utils.StringUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Holds no instance state; each call builds its own Observer and opens a fresh
 * SharedPreferencesHelper when it needs to write user data.
 */
public class LoginModelImpl implements LoginModel {

    /**
     * Messages passed to listeners when local validation fails; they are Chinese prompts asking
     * for a correct phone number, a password and a verification code.
     */
    public static final String PHONE_ERROR = "请输入正确的手机号";
    public static final String PWD_ERROR = "请输入密码";
    public static final String CODE_ERROR = "请输入验证码";
    /**
     * Resolved from the app's string resources when the class is first loaded, so
     * App.getInstance() must already return the application by then.
     */
    public static final String NET_ERRO = App.getInstance().getString(R.string.net_error);


    /**
     * Requests a verification code for the given purpose type. An invalid phone fails at once
     * through onGetVcodeFail, and neither a request nor a start callback happens.
     */
    @Override
    public void getCode(String mPhone, final String type, final com.telronor.park.model.login.listener.LoginGetCodeResultListener mListener) {
        if (!StringUtils.isMobileNum(mPhone)) {
            mListener.onGetVcodeFail(PHONE_ERROR);
            return;
        }
        UserApi.setSubscribe(UserApi.business.getVCode(mPhone, type), new Observer<BaseResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mListener.onNetRequestStart();
            }

            @Override
            public void onNext(BaseResult<String> result) {
                // Only StatusCode.SUCCESS counts as success; any other code passes the server's
                // message to the listener unchanged.
                if (result.getCode().equals(StatusCode.SUCCESS)) {
                    mListener.onGetVCodeSuccess();
                } else {
                    mListener.onGetVcodeFail(result.getMsg());
                }
            }

            // RxJava ends a stream with either onError or onComplete, so after a network error the
            // listener receives the failure but not onNetRequestCompleted.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mListener.onGetVcodeFail(NET_ERRO);
            }

            @Override
            public void onComplete() {
                mListener.onNetRequestCompleted();
            }
        });
    }

    /**
     * The loginType only selects which field is checked locally; phone, code and password are all
     * sent to the server whatever the type.
     */
    @Override
    public void loginAction(final String mPhone, final String mVerificationCode, final String pwd, final int loginType, final boolean isKeepLogin, final com.telronor.park.model.login.listener.LoginActionResultListener mListener) {
        if (!StringUtils.isMobileNum(mPhone)) {
            mListener.onLoginActionFail(PHONE_ERROR);
            return;
        }
        // The selected field is dereferenced before its null comparison, so callers must pass a
        // non-null string for it. For example, TYPE_PWD with pwd "" fails with PWD_ERROR, while an
        // empty code is ignored for that type.
        if (loginType == LoginType.TYPE_VCode) {
            if (mVerificationCode.equals("") || mVerificationCode.isEmpty() || mVerificationCode == null) {
                mListener.onLoginActionFail(CODE_ERROR);
                return;
            }
        }
        if (loginType == LoginType.TYPE_PWD) {
            if (pwd.isEmpty() || pwd == null) {
                mListener.onLoginActionFail(PWD_ERROR);
                return;
            }
        }
        UserApi.setSubscribe(UserApi.business.loginAction(mPhone, mVerificationCode, pwd), new Observer<BaseResult<UserBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mListener.onNetRequestStart();
            }

            @Override
            public void onNext(BaseResult<UserBean> result) {
            	 
            	// The customer id and phone are persisted before the listener is told, so the
            	// success handler can already read them from preferences.
            	if(result.getCode().equals(StatusCode.SUCCESS)) {
            		UserBean userBean = result.getResult();
            		// A new helper bound to the user-info store is created on each successful
            		// login.
            		SharedPreferencesHelper userData = new SharedPreferencesHelper(App.getInstance(), SpSaveType.TYPE_USER_INFO);
            		userData.put(UserInfoKey.KEY_CUSTOMER_ID,userBean.getCustomerId());
            		userData.put(UserInfoKey.KEY_PHONE, mPhone);
            		
            		// Writing an empty string instead of skipping the write clears any password
            		// saved by an earlier kept login.
            		if (isKeepLogin) {
            			userData.put(UserInfoKey.KEY_PWD, pwd);
            		} else {
            			userData.put(UserInfoKey.KEY_PWD, "");
            		}
            		mListener.onLoginActionSuccess(result.getResult());
            	} else if(result.getCode().equals("401")){
            		// A literal 401 code is routed to the reset-password callback with the server
            		// message rather than to the generic failure.
            		mListener.onLoginNeedResetPwd(result.getMsg());
            		
            	} else {
            		mListener.onLoginActionFail(result.getMsg());
            	}
                
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mListener.onLoginActionFail(NET_ERRO);
            }

            @Override
            public void onComplete() {
                mListener.onNetRequestCompleted();
            }
        });
    }

    /**
     * Checks phone, code and password in that order, and the first failing check decides the
     * message. The recommend code is sent as given without any check.
     */
    @Override
    public void registerAction(final String mPhone, final String mVerificationCode,
                               String mPwd, String recommendCode, final RegisterActionResultListener mListener) {
        if (!StringUtils.isMobileNum(mPhone)) {
            mListener.onRegisterActionFail(PHONE_ERROR);
            return;
        }
        if (mVerificationCode.isEmpty() || mVerificationCode == null) {
            mListener.onRegisterActionFail(CODE_ERROR);
            return;
        }

        if (mPwd.isEmpty() || mPwd == null) {
            mListener.onRegisterActionFail(PWD_ERROR);
            return;
        }
        UserApi.setSubscribe(UserApi.business.registerAction(mPhone, mVerificationCode, mPwd, recommendCode), new Observer<BaseResult<UserBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mListener.onNetRequestStart();
            }

            @Override
            public void onNext(BaseResult<UserBean> result) {
                // Registration writes nothing to preferences; the new user is only handed to the
                // listener.
                if(result.isCodeSuccess()) {
                	mListener.onRegisterActionSuccess(result.getResult());
                } else {
                	mListener.onRegisterActionFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mListener.onRegisterActionFail(NET_ERRO);
            }

            @Override
            public void onComplete() {
                mListener.onNetRequestCompleted();

            }
        });
    }

    /**
     * Local validation failures go to onNetRequestFail, while server rejections and network errors
     * go to onVerifyFail, so a listener must handle both paths.
     */
    @Override
    public void verifyCode(String mPhone, String mVerificationCode, final VerifyCodeResultListener mListener) {
        if (!StringUtils.isMobileNum(mPhone)) {
            mListener.onNetRequestFail(PHONE_ERROR);
            return;
        }
        if (mVerificationCode.isEmpty()) {
            mListener.onNetRequestFail(CODE_ERROR);
            return;
        }
        UserApi.setSubscribe(UserApi.business.verifyVCodeAction(mPhone, mVerificationCode), new Observer<BaseResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mListener.onNetRequestStart();
            }

            @Override
            public void onNext(BaseResult<String> result) {
                if (result.getCode().equals(StatusCode.SUCCESS)) {
                    mListener.onVerifySuccess();
                } else {
                    mListener.onVerifyFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                mListener.onVerifyFail(NET_ERRO);
            }

            @Override
            public void onComplete() {
                mListener.onNetRequestCompleted();
            }
        });
    }

    /**
     * Success is reported through onNetRequestSuccessNeedRefreshData carrying the server message,
     * and any other code through onNetRequestFail. Nothing is written to preferences.
     */
    @Override
    public void changePwd(String mPhone, String mPwd, final BaseNetResultListener mListener) {
        if (!StringUtils.isMobileNum(mPhone)) {
            mListener.onNetRequestFail(PHONE_ERROR);
            return;
        }
        if (mPwd.isEmpty() || mPwd == null) {
            mListener.onNetRequestFail(PWD_ERROR);
            return;
        }
        UserApi.setSubscribe(UserApi.business.modPwdAction(mPhone, mPwd), new Observer<BaseResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mListener.onNetRequestStart();
            }

            @Override
            public void onNext(BaseResult<String> result) {
            	
                if (result.getCode().equals(StatusCode.SUCCESS)) {

                	mListener.onNetRequestSuccessNeedRefreshData(result.getMsg());

                } else {
                    mListener.onNetRequestFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                mListener.onNetRequestFail(NET_ERRO);
            }

            @Override
            public void onComplete() {
                mListener.onNetRequestCompleted();
            }
        });
    }

    /**
     * Exchanges a WeChat login code for user info, then logs in on the business server with the
     * returned openid. The second request is started from inside the first one's onNext, so it
     * runs only after WeChat has answered.
     */
    @Override
    public void onWxLoginSuccessGetUserInfoAction(String code, final GetWxUserInfoResultListener mListener) {
        // Standard OAuth 2.0 grant type for trading an authorization code, sent together with the
        // app credentials held in Constants.
        String grantType = "authorization_code";
        UserApi.setSubscribe(UserApi.wxLoginBusiness.getWxUserInfoAction(Constants.WX_APP_ID, Constants.WX_APP_SECRET,
                code, grantType), new Observer<WxLoginInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mListener.onNetRequestStart();
            }

            @Override
            public void onNext(final WxLoginInfoBean result) {
                /*
                请求服务器鉴权，如果是第一次登录，就要请求服务器注册
                 */
                BusinessApi.setSubscribe(BusinessApi.business.loginByWxOpenId(result.getOpenid()), new Observer<BaseResult<UserBean>>() {
                    // Left empty so that start is reported once, by the outer WeChat request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult<UserBean> userResult) {
                        if(userResult.isCodeSuccess()) {
                            UserBean userBean = userResult.getResult();
                            // Only operType 2 is treated as a completed login and persisted. Any
                            // other value, even under a success code, passes the openid to
                            // wxLoginNeedRegist instead.
                            if(userBean.getOperType()==2) {
                                //微信登录成功
                                //为本地sharedpreferences写入数据
                                SharedPreferencesHelper userData = new SharedPreferencesHelper(App.getInstance(), SpSaveType.TYPE_USER_INFO);
                                userData.put(UserInfoKey.KEY_CUSTOMER_ID, userBean.getCustomerId());
                                userData.put(UserInfoKey.KEY_PHONE, userBean.getPhone());
                                // The openid comes from the WeChat response, while customer id and
                                // phone come from the business server's user record.
                                userData.put(UserInfoKey.KEY_OPENI_ID, result.getOpenid());
                                mListener.wxLoginSuccess();

                            } else {
                                //openid存在  手机号不存在
                                mListener.wxLoginNeedRegist(result.getOpenid());

                            }

                        } else {
                            // A non-success code from the business server goes to wxLoginFail,
                            // whereas a transport error on this inner request goes to
                            // onNetRequestFail.
                            mListener.wxLoginFail(userResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mListener.onNetRequestFail("网络请求失败");
                    }

                    @Override
                    public void onComplete() {
                        mListener.onNetRequestCompleted();
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // Failing to reach WeChat is reported through wxLoginFail with a fixed message
                // saying the WeChat user data could not be fetched.
                mListener.wxLoginFail("获取微信用户数据失败");
            }

            @Override
            public void onComplete() {
                mListener.onNetRequestCompleted();
            }
        });
    }

    /**
     * Binds the openid to the phone with no local validation of phone or code.
     */
    @Override
    public void bindWxAndPhoneAction(final String appOpenId, final String phone, String mVerificationCode, final BindWxAndPhoneResultListenr mListener) {
        BusinessApi.setSubscribe(BusinessApi.business.bindWxAndPhone(appOpenId, phone, mVerificationCode), new Observer<BaseResult<UserBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mListener.onNetRequestStart();
            }

            @Override
            public void onNext(BaseResult<UserBean> result) {
                if(result.isCodeSuccess()) {
                    UserBean userBean = result.getResult();
                    //为本地sharedpreferences写入数据
                    SharedPreferencesHelper userData = new SharedPreferencesHelper(App.getInstance(), SpSaveType.TYPE_USER_INFO);
                    userData.put(UserInfoKey.KEY_CUSTOMER_ID, userBean.getCustomerId());
                    // The phone stored here is the argument, and the openid is the one passed in,
                    // alongside the server's customer id.
                    userData.put(UserInfoKey.KEY_PHONE, phone);
                    userData.put(UserInfoKey.KEY_OPENI_ID, appOpenId);
                    mListener.onBindWxAndPhoneSuccess(result.getResult());

                } else {
                    mListener.onNetRequestFail(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mListener.onNetRequestFail("网络请求失败");
            }

            @Override
            public void onComplete() {
                mListener.onNetRequestCompleted();
            }
        });
    }

    /**
     * Logs in with an openid and reports through the ordinary login listener. A non-success code,
     * an operType other than 2 and a network error each arrive as onLoginActionFail with an empty
     * reason.
     */
    @Override
    public void loginByOpenId(final String openId, final com.telronor.park.model.login.listener.LoginActionResultListener mListener) {
        BusinessApi.setSubscribe(BusinessApi.business.loginByWxOpenId(openId), new Observer<BaseResult<UserBean>>() {
            // Left empty, so this request sends no start callback.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult<UserBean> result) {
                if(result.isCodeSuccess()) {
                    UserBean userBean = result.getResult();
                    if(userBean.getOperType()==2) {
                        //微信登录成功
                        //为本地sharedpreferences写入数据
                        SharedPreferencesHelper userData = new SharedPreferencesHelper(App.getInstance(), SpSaveType.TYPE_USER_INFO);
                        userData.put(UserInfoKey.KEY_CUSTOMER_ID, userBean.getCustomerId());
                        // The phone saved here comes from the server's user record, because no
                        // phone is passed into this method.
                        userData.put(UserInfoKey.KEY_PHONE, userBean.getPhone());
                        userData.put(UserInfoKey.KEY_OPENI_ID, openId);

                        mListener.onLoginActionSuccess(result.getResult());


                    } else {
                        //openid存在  手机号不存在 需要注册
                        mListener.onLoginActionFail("");


                    }

                } else {
                    mListener.onLoginActionFail("");

                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mListener.onLoginActionFail("");

            }

            @Override
            public void onComplete() {
                mListener.onNetRequestCompleted();
            }
        });
    }

    /**
     * Asks whether the user's phone already has cars registered. The token is turned into text by
     * concatenating it with an empty string, so a null token is sent as the word null.
     */
    @Override
    public void checkAccountHasCarInfos(final UserBean mUser, final checkRegisterCarInfoListener mListener) {
        UserApi.setSubscribe(UserApi.business.checkUserCarWhenRegist(mUser.getPhone(), "" + mUser.getToken()), new Observer<BaseResult<CarCountBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mListener.onNetRequestStart();
            }

            @Override
            public void onNext(BaseResult<CarCountBean> result) {
                if (result.isCodeSuccess()) {
                    // For example, a total of 2 leads to hasCarInfoWhenRegist, and a total of 0 or
                    // below leads to noCarInfoWhenRegist; the same user object is passed back in
                    // every branch.
                    if(result.getResult().getTotal()>0) {
                        mListener.hasCarInfoWhenRegist(mUser);
                    } else {
                        mListener.noCarInfoWhenRegist(mUser);
                    }

                } else {
                    // A non-success code and a network error share this one callback, and both
                    // receive the user.
                    mListener.onChecCarInfokNetFail(mUser);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mListener.onChecCarInfokNetFail(mUser);
            }

            @Override
            public void onComplete() {
                mListener.onNetRequestCompleted();
            }
        });
    }
}
