/*
 * Base for the home tab fragments: onCreateView inflates the subclass layout, binds ButterKnife
 * fields, takes the optional click listener and then calls initView, initData and initEvent in
 * that order. Toasts, progress dialogs and navigation are forwarded to the host activity captured
 * in onAttach.
 */
package com.telronor.park.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telronor.park.widget.clicklistener.UnDoubleClickListenerEx;

import butterknife.ButterKnife;

/**
 * 首页三个标签页的基础 Fragment：加载布局、绑定控件，再依次 initView、initData、initEvent
 */
public abstract class BaseHomeFragment extends Fragment {
    protected BaseActivity mAct;
    protected UnDoubleClickListenerEx mUnDoubleClickListener;

    protected abstract int setLayoutResourceID();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initEvent();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other activity fails this cast when the fragment
        // attaches.
        mAct = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setLayoutResourceID(), container, false);
        // Binding comes before initView so the ButterKnife fields are already set when subclasses
        // use them.
        ButterKnife.bind(this, view);
        // Taken before initView so subclasses can attach it to views there; it stays null unless
        // getUnDoubleClickListener is overridden.
        mUnDoubleClickListener = getUnDoubleClickListener();
        initView(savedInstanceState);
        initData();
        initEvent();
        return view;
    }

    /**
     * Default is no listener; override to supply one.
     */
    public UnDoubleClickListenerEx getUnDoubleClickListener() {
        return null;
    }

    public void showToast(String msg) {
        mAct.showToast(msg);
    }

    public void showProgressDialog() {
        mAct.showProgressDialog();
    }

    public void dimissProgressDialog() {
        mAct.dimissProgressDialog();
    }

    public void goActivity(Class gotoActivity) {
        startActivity(new Intent(mAct, gotoActivity));
    }

    public void goActivity(Class gotoActivity, Bundle bundle) {
        // Extras from the bundle are copied onto the new intent before launch.
        startActivity(new Intent(mAct, gotoActivity).putExtras(bundle));
    }

    public void goActivityWithData(Class gotoActivity, Intent intent) {
        // The caller's intent keeps its extras; setClass only replaces the target component with
        // gotoActivity.
        startActivity(intent.setClass(mAct, gotoActivity));
    }
}
