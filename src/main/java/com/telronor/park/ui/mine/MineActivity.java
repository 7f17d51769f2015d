/*
 * Supplies the activity_mine layout and a null custom title to BaseActivity, and leaves its view
 * and data setup hooks empty.
 */
package com.telronor.park.ui.mine;

import android.os.Bundle;

import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;

public class MineActivity extends BaseActivity {
    @Override
    public int setLayout() {
        return R.layout.activity_mine;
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
}
