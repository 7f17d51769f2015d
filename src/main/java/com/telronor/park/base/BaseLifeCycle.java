/*
 * Common abstract base for the app's activities, declaring the prompt, progress dialog, keyboard,
 * permission, navigation and customer id methods they must supply. Only the bundle form of
 * goActitity has a body here.
 */
package com.telronor.park.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;

/**
 * BaseActivity 与 BaseDBActivity 共同的父类：两者都实现的提示、进度框、键盘和跳转方法
 */
public abstract class BaseLifeCycle extends AppCompatActivity {

    public abstract void hideSoftInputView();

    public abstract void showSoftInputView();

    public abstract void showSnack(String message);

    public abstract void showSnack(@StringRes int resId);

    public abstract void showToast(String message);

    public abstract void showToast(@StringRes int resId);

    public abstract void showProgressDialog();

    public abstract void dimissProgressDialog();

    public abstract boolean selfPermissionGranted(String permission);

    public abstract void toastLong(String message);

    public abstract void toastShort(String message);

    public abstract void goActitity(Class gotoActivity);

    /**
     * Builds an explicit intent from this activity and copies the bundle's extras onto it before
     * starting it.
     */
    public void goActitity(Class gotoActivity, Bundle bundle) {
        Intent intent = new Intent(this, gotoActivity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public abstract String getCustomerId();
}
