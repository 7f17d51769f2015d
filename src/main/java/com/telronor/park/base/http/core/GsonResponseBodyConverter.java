/*
 * Decodes every HTTP reply body with Gson. Before decoding it rewrites three raw reply shapes (a
 * bare JSON array, a quoted bank-card check string and a payment order string) into the {code,
 * msg, result} envelope, so screens see one format. After decoding it checks the code of
 * BaseResult and BaseArrayResult replies: for a missing or expired token it opens the login screen
 * and shows a toast, and it still returns the object so the caller can handle it too. Also has a
 * static helper that splits long log messages.
 */
package com.telronor.park.base.http.core;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.base.http.api.StatusCode;
import com.telronor.park.model.beans.BaseArrayResult;
import com.telronor.park.model.beans.BaseResult;
import com.telronor.park.utils.LogUtils;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 描述： 拦截返回的数据
 */
public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    /**
     * Supplies the JsonReader, so the reader uses this Gson's settings.
     */
    private final Gson gson;
    /**
     * Does the actual decoding into T.
     */
    private final TypeAdapter<T> adapter;

    /**
     * Package-private, so only code in this package can build a converter.
     */
    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // bytes() reads the whole body into memory, and the String constructor below decodes it
        // with the platform default charset.
        byte[] byteArray = value.bytes();

        String result = new String(byteArray);
        LogUtils.i("拦截到response", "result:" + result + "|byte size:" + byteArray.length);

        //如果是数组的话，获取到的数据是以[]包裹起来的，包装成统一的返回格式
        if (result.startsWith("[")){
            // Example: a body of [1,2] becomes {"code":"200","msg":"获取成功","result":[1,2]}, so the
            // array ends up in the result field.
            result = "{\"code\":\"200\",\"msg\":\"获取成功\",\"result\":" + result + "}";
        }

        //银行卡校验结果，包装成统一的返回格式
        //返回格式 "\"[{\"cardType\":\"DC\",\"validated\":true,\"bank\":\"CCB\"}]\""
        if (result.startsWith("\"") && result.contains("cardType")  && result.contains("validated")  && result.contains("bank")){
             // Removes every backslash in the reply, not only the ones that escape quotes.
             result = result.replace("\\","");//去掉转义字符
             // A length above 2 ensures the substring below has at least one character between the
             // outer quotes.
             if (result.length()>2){
                 // Example: "[{"cardType":"DC"}]" after unescaping loses its outer quotes and
                 // becomes [{"cardType":"DC"}], which is then wrapped with code 200.
                 String temp = result.substring(1,result.length()-1);//去处前后的 \"
                 result = "{\"code\":\"200\",\"msg\":\"有效银行卡\",\"result\":" + temp  + "}";
             }
        }

        //如果是支付的返回结果，做一步处理。让界面统一处理一种返回数据
        //支付宝
        if (result.contains("alipay_sdk=alipay-sdk") && !result.contains("{\"code\":\"200\",") && !result.contains("msg")){
            // Applies only when the reply is not already an envelope: it has neither the code-200
            // prefix nor any msg key.
            result = "{\"code\":\"200\",\"msg\":\"获取成功\",\"result\":" + result + "}";
            Log.v("alialiali", result);
        }

        JsonReader jsonReader = gson.newJsonReader(new StringReader(result));
        T t = null;
        // If read throws an IOException, the error is reported by a toast and t stays null. With a
        // null t, neither instanceof branch runs and null is returned.
        try {
             t = adapter.read(jsonReader);
        } catch (IOException e) {
            e.printStackTrace();
            // The toast goes through App.getHandler() rather than being shown from the thread that
            // runs the conversion.
            App.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    App.showToast("接口错误");
                }
            });
        }

        try{
            if (t instanceof BaseResult) {
                BaseResult baseResult = (BaseResult) t;
                Log.d("拦截到错误码", "response>>" + baseResult.getCode() + baseResult.getMsg());
                // toString() on a null code throws, the catch below logs it, and t is still
                // returned.
                if (baseResult.getCode().toString().equals(StatusCode.TOKEN_TIMEOUT)) {
                    Log.i("拦截到错误码120 ::", baseResult.getMsg() + "");
                    App.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            App.showToast(R.string.st_tips_error_login_token);
                        }
                    });

                    //跳转到登录界面，数据直接返回，由前端界面自己处理
                    App.getInstance().getApplicationContext().startActivity(
                            new Intent("domain.user.LoginActivity.action").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }else if (baseResult.getCode().toString().equals(StatusCode.NO_TOKEN)) {
                    //没有token
                    App.getInstance().getApplicationContext().startActivity(
                            new Intent("domain.user.LoginActivity.action").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    App.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            App.showToast(R.string.st_tips_error_login_token);
                        }
                    });
                }
            }else if (t instanceof BaseArrayResult){
                BaseArrayResult baseResult = (BaseArrayResult) t;
                Log.d("拦截到错误码", "response>>" + baseResult.getCode() + baseResult.getMsg());
                if (baseResult.getCode().toString().equals(StatusCode.TOKEN_TIMEOUT)) {
                    Log.i("拦截到错误码120 ::", baseResult.getMsg() + "");
                    //跳转到登录界面，数据直接返回，由前端界面自己处理
                    App.getInstance().getApplicationContext().startActivity(
                            new Intent("domain.user.LoginActivity.action").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    App.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            App.showToast(R.string.st_tips_error_login_token);
                        }
                    });
                }else if (baseResult.getCode().toString().equals(StatusCode.NO_TOKEN)) {
                    //没有token
                    App.getInstance().getApplicationContext().startActivity(
                            new Intent("domain.user.LoginActivity.action").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    App.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            App.showToast(R.string.st_tips_error_login_token);
                        }
                    });
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Because the return is in finally, t is returned whether or not the code checks above
            // throw.
            return t;
        }
    }

    //分段输出过长的日志
    public static void i(String tag,String msg) {
        // Example: for tag "net" the limit is 1998, so a 5000-character message is logged as 1998,
        // then 1998, then 1004 characters.
        int maxLength = 2001 - tag.length();

        while (msg.length() > maxLength) {
            String logContent = msg.substring(0, maxLength);
            msg = msg.substring(maxLength);
            Log.i(tag, logContent);
        }
        Log.i(tag, msg);
    }
}
