/*
 * Shows a fixed title and loads a fixed agreement page into its WebView when the view is set up;
 * the left title action closes the screen.
 */
package com.telronor.park.ui;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;

public class UserPrivateActivity extends BaseActivity {

    @BindView(R.id.user_private_webView)
    WebView userPrivateWebView;

    @Override
    protected String getCustomerTitle() {
        return "用户协议";
    }

    @Override
    protected void initData() {
    }

    @Override
    public int setLayout() {
        return R.layout.activity_user_private;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Loading starts in initView, so the WebView field must already be bound here.
        userPrivateWebView.loadUrl("http://agreement.example/videocenter/agreement.html");
    }

    @Override
    protected void onClickLeft() {
        finish();
    }
}
