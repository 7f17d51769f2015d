/*
 * Hosts the carport binding flow in a navigation host and can seed the activity-scoped
 * CarportViewModel's pending carport from intent extras. Fragments that ask ViewModelProviders.of
 * for this activity get the same model, so they see a preset lock number and name. The back
 * buttons step up through the navigation graph before they close the screen.
 */
package com.telronor.park.ui.carport.add;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import androidx.navigation.Navigation;

import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;
import com.telronor.park.model.beans.Carport;
import com.telronor.park.model.vm.CarportViewModel;

public class AddCarportActivity extends BaseActivity {
    public static String PARAM_LOCK_NAME = "PARAM_LOCK_NAME";
    public static String PARAM_LOCK_NUM = "PARAM_LOCK_NUM";
    @Override
    protected void initView(Bundle savedInstanceState) {
        String lockName = getIntent().getStringExtra(PARAM_LOCK_NAME);
        String lockNum = getIntent().getStringExtra(PARAM_LOCK_NUM);
        // Both extras must be present; if only one is given, nothing is seeded.
        if(lockName != null && lockNum != null){
            CarportViewModel vm = ViewModelProviders.of(this).get(CarportViewModel.class);
            Carport carport = vm.getCarportAddition();
            carport.setImei(lockNum);
            carport.setLockName(lockName);
        }
    }

    @Override
    public int setLayout() {
        return R.layout.activity_add_carport;
    }

    @Override
    protected void onClickLeft() {
        goBack();
    }

    @Override
    protected void onClickLeftSecond() {
        goBack();
    }

    private void goBack(){
        // navigateUp returns false at the start destination, so back closes the activity only from
        // the first page.
        if(!Navigation.findNavController(this,R.id.nav_host_fragment).navigateUp()){
            finish();
        }
    }
    @Override
    protected String getCustomerTitle() {
        return "绑定车位";
    }

    @Override
    protected void initData() {

    }
}
