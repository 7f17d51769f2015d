/*
 * Shows a parking-space detail screen by supplying its layout. Both left toolbar actions close it,
 * it returns a null custom title, and its data and view setup hooks do nothing.
 */
package com.telronor.park.ui.carport.carportdetail;

import android.os.Bundle;

import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;

public class CarPortDetailActivity extends BaseActivity {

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
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_car_port_detail;
    }
}
