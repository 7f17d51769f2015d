/*
 * Builds Retrofit clients with the Gson converter and the RxJava2 call adapter, and subscribes
 * observables so the work runs on an IO thread and results arrive on the main thread. The base URL
 * comes from a system property read once at class load.
 */
package com.telronor.park.base.http.core;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit 实例与请求订阅。服务地址取自系统属性 park.api.url（默认本机 127.0.0.1:8087）
 */
public class RetrofitCore {
    /**
     * Read once when the class loads; changing the property later has no effect on this value.
     */
    static final String BASE_URL = System.getProperty("park.api.url", "http://127.0.0.1:8087/");

    /**
     * A new Retrofit instance is built on each call; none is cached.
     */
    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonResponseConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** 用户接口（登录、注册、验证码） */
    protected static Retrofit getRetrofit() {
        // Same base URL as the business client.
        return build(BASE_URL);
    }

    /** 业务接口 */
    protected static Retrofit getBusinessRetrofit() {
        return build(BASE_URL);
    }

    /** 微信授权接口（sns/oauth2/access_token） */
    protected static Retrofit getWxLoginRetrofit() {
        // Uses park.wx.url when that property is set, otherwise BASE_URL.
        return build(System.getProperty("park.wx.url", BASE_URL));
    }

    /** 在 IO 线程请求，在主线程回调 */
    public static <T> void setSubscribe(Observable<T> observable, Observer<T> observer) {
        // The request runs on the IO scheduler and each observer callback is delivered on the
        // Android main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
