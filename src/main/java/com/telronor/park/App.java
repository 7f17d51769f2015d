/*
 * Keeps the one Application object and a main-looper Handler in static fields set in onCreate, so
 * getInstance, getHandler and the static showToast calls work only after onCreate has run; before
 * that they see null. onCreate also starts JPushInterface. The customer id and phone are read from
 * the user-info SharedPreferencesHelper, with "" when unset. PayHandler turns a payment result
 * message into listener calls on the main thread.
 */
package com.telronor.park;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.telronor.park.model.order.listener.PayActionResultListener;
import com.telronor.park.utils.DataPersistence.SharedPreferencesHelper;
import com.telronor.park.utils.DataPersistence.SpSaveType;
import com.telronor.park.utils.DataPersistence.bean.UserInfoKey;

import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：全局实例、主线程 Handler、吐司和登录用户信息
 */
public class App extends Application {
    private static App instance;
    private static Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the static helpers below have a Context as soon as the application exists.
        instance = this;
        // Bound to the main looper, so anything posted through getHandler from any thread runs on
        // the UI thread.
        handler = new Handler(Looper.getMainLooper());
        JPushInterface.init(this);
    }

    public static App getInstance() {
        return instance;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static void showToast(String msg) {
        Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(@StringRes int resId) {
        // Resolves the resource through the stored instance, then shows it like a plain string.
        showToast(instance.getString(resId));
    }

    public void toastShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void toastLong(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public String getCustomerId() {
        // The stored value is cast to String, so it must have been saved as a String under this
        // key; "" comes back when nothing is saved.
        return (String) userInfo().getSharedPreference(UserInfoKey.KEY_CUSTOMER_ID, "");
    }

    public String getPhone() {
        return (String) userInfo().getSharedPreference(UserInfoKey.KEY_PHONE, "");
    }

    private SharedPreferencesHelper userInfo() {
        // A new helper is built on each call; nothing is cached between reads.
        return new SharedPreferencesHelper(this, SpSaveType.TYPE_USER_INFO);
    }

    /**
     * 支付宝支付结果（what == 1，obj 为 payV2 返回的 Map）回到主线程交给监听
     */
    public static class PayHandler extends Handler {
        private final PayActionResultListener listener;

        /**
         * The activity argument is not kept; only the listener is stored.
         */
        public PayHandler(Activity activity, PayActionResultListener listener) {
            super(Looper.getMainLooper());
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            // Only messages with what == 1 are handled; any other message is dropped silently.
            if (msg.what != 1) {
                return;
            }
            @SuppressWarnings("unchecked")
            Map<String, String> result = (Map<String, String>) msg.obj;
            // Calling equals on the literal means a missing resultStatus gives false instead of a
            // NullPointerException, so it ends in payFail.
            if ("9000".equals(result.get("resultStatus"))) {
                listener.paySuccees();
            } else {
                // Example: resultStatus "6001" gives the cancelled message; "4000" or a missing
                // status gives the generic failure message.
                listener.payFail("6001".equals(result.get("resultStatus")) ? "支付已取消" : "支付失败");
            }
        }
    }
}
