/*
 * Static screen that inflates activity_carport_publish, shows a fixed title and closes on either
 * left title-bar button; its initView and initData do nothing.
 */
package com.telronor.park.ui.carport;

import android.os.Bundle;

import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;

public class CarportPublishActivity extends BaseActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_carport_publish;
    }

    @Override
    protected void onClickLeft() {
        finish();
    }

    @Override
    protected void onClickLeftSecond() {
        finish();
    }

    @Override
    protected String getCustomerTitle() {
        return "示例停车-发布共享";
    }

    @Override
    protected void initData() {

    }
}
