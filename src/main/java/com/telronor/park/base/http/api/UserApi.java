/*
 * Declares two Retrofit service interfaces and builds one static client for each when the class
 * loads: one for the account endpoints, one for a token exchange on a separate Retrofit instance.
 * Each call returns an RxJava Observable, and the request is only sent when that Observable is
 * subscribed. The endpoint paths live in constants so that the annotations can use them.
 */
package com.telronor.park.base.http.api;

import com.telronor.park.base.http.core.RetrofitCore;
import com.telronor.park.model.beans.BaseResult;
import com.telronor.park.model.beans.CarCountBean;
import com.telronor.park.model.beans.UserBean;
import com.telronor.park.model.beans.WxLoginInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class UserApi extends RetrofitCore {

    /**
     * Built once during class initialisation from getRetrofit(), so every caller shares this one
     * proxy and its base URL and converters.
     */
    public static final UserApiService business = getRetrofit().create(UserApiService.class);

    /**
     * Built from getWxLoginRetrofit() rather than getRetrofit(), so getWxUserApi resolves against
     * that instance's base URL.
     */
    public static final UserWxLoginApiService wxLoginBusiness = getWxLoginRetrofit().create(UserWxLoginApiService.class);

    /**
     * The paths must be compile-time constants to be used in annotations, and they have no leading
     * slash, so Retrofit appends them to the base URL's path.
     */
    private static final String loginActionApi = "customer/login.do";
    private static final String registerActionApi = "customer/register.do";
    private static final String verifyVCodeApi = "customer/verifyCode.do";
    private static final String modPwdApi = "customer/modPWd.do";
    private static final String userGetVcode = "customer/msgSend.do";

    private static final String checkUserCarWhenRegistApi = "vehicle/queryTotalVehicleByCustomer.do";

    private static final String getWxUserApi = "sns/oauth2/access_token";


    public interface UserApiService {
        //登录接口
        @FormUrlEncoded
        @POST(loginActionApi)
        Observable<BaseResult<UserBean>> loginAction(@Field("phone") String phone,
                                                     @Field("verifyCode") String verifyCode,
                                                     @Field("password") String pwd);


        //注册接口
        @FormUrlEncoded
        @POST(registerActionApi)
        Observable<BaseResult<UserBean>> registerAction(@Field("phone") String phone,
                                                        @Field("verifyCode") String verifyCode,
                                                        @Field("password") String pwd, @Field("appOpenId") String appOpenId);


        //验证验证码
        @FormUrlEncoded
        @POST(verifyVCodeApi)
        Observable<BaseResult<String>> verifyVCodeAction(@Field("phone") String phone,
                                                         @Field("verifyCode") String verifyCode);

        //修改密码
        @FormUrlEncoded
        @POST(modPwdApi)
        Observable<BaseResult<String>> modPwdAction(@Field("phone") String phone,
                                                    @Field("password") String pwd);

        //获取验证码
        @FormUrlEncoded
        @POST(userGetVcode)
        Observable<BaseResult<String>> getVCode(@Field("phone") String phone,
                                                @Field("type") String type);

        //新用户登录验证车辆
        @FormUrlEncoded
        @POST(checkUserCarWhenRegistApi)
        Observable<BaseResult<CarCountBean>> checkUserCarWhenRegist(@Field("phone") String phone,
                                                                    @Field("token") String token);


    }

    /**
     * A plain GET with query parameters whose reply maps straight onto WxLoginInfoBean with no
     * BaseResult wrapper, so the converter's code-110/120 checks, which only look at BaseResult
     * and BaseArrayResult, never act on it.
     */
    public interface UserWxLoginApiService{
        //获取微信相关用户数据
        @GET(getWxUserApi)
        Observable<WxLoginInfoBean> getWxUserInfoAction(@Query("appid") String appid,
                                                        @Query("secret") String secret,
                                                        @Query("code") String code,
                                                        @Query("grant_type") String grant_type);
    }
}
