/*
 * Shows a static about-us screen from its layout with a fixed title; initData and initView do
 * nothing, and the left title button simply closes the activity.
 */
package com.telronor.park.ui.mine;

import android.os.Bundle;

import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {
    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected String getCustomerTitle() {
        return "关于我们";
    }

    @Override
    protected void onClickLeft() {
        super.onClickLeft();
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_about_us;
    }
}
