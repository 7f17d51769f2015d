/*
 * Lists the customer's monthly parking pass orders and opens the screen for buying a new pass.
 * initView must run before initData. It creates the view model, attaches the adapter and
 * subscribes to the order and tip LiveData. Orders requested in initData with the stored customer
 * id therefore come back through the observer into MonthlyAdapter. Any tip text from the view
 * model appears as a snackbar.
 */
package com.telronor.park.ui.payment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.base.BaseDBActivity;
import com.telronor.park.databinding.ActivityMonthlyBinding;
import com.telronor.park.model.beans.BaseArrayResult;
import com.telronor.park.model.beans.MonthlyPayment;
import com.telronor.park.model.vm.MonthlyViewModel;
import com.telronor.park.ui.payment.monthlyDetail.MonthlyDetailActivity;

public class MonthlyActivity extends BaseDBActivity<ActivityMonthlyBinding> {
    private MonthlyViewModel monthlyViewModel;
    private MonthlyAdapter monthlyAdapter;
    /**
     * Intent extra key read in initView. getStringExtra returns null when the extra is absent, so
     * paramParkId can end up null despite its empty default.
     */
    public  static  String PARAM_PARK_ID = "PARAM_PARK_ID";
    private String  paramParkId = "";
    @Override
    protected ActivityMonthlyBinding setContent() {
        return DataBindingUtil.setContentView(this,R.layout.activity_monthly);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        monthlyViewModel = ViewModelProviders.of(this).get(MonthlyViewModel.class);
        paramParkId = getIntent().getStringExtra(PARAM_PARK_ID);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        monthlyAdapter = new MonthlyAdapter();
        binding.recyclerView.setAdapter(monthlyAdapter);

        // Only a non-null, non-empty result replaces the adapter rows. A null or empty answer
        // leaves the rows already on screen.
        monthlyViewModel.getMonthlyPayment().observe(this, new Observer<BaseArrayResult<MonthlyPayment>>() {
            @Override
            public void onChanged(@Nullable BaseArrayResult<MonthlyPayment> monthlyPayment) {
                if(monthlyPayment != null && monthlyPayment.getResult() != null && monthlyPayment.getResult().size()>0){
                    monthlyAdapter.setDatas(monthlyPayment.getResult());
                }
            }
        });
        monthlyViewModel.getTipsMutableLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if(s != null){
                    showSnack(s);
                }
            }
        });
    }

    @Override
    protected void initData() {
        //获取包月续费列表
        if(App.getInstance().getCustomerId() != null && App.getInstance().getCustomerId().length() > 0){
            monthlyViewModel.getMonthlyOrders(App.getInstance().getCustomerId());
        }
    }

    /**
     * Starts the detail screen without a PARAM_BEAN extra, so it opens in new-pass mode with park,
     * plate and start date left for the user to pick.
     */
    public void onGoAdd(View view){
        Intent intent = new Intent(this,MonthlyDetailActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onClickLeft() {
        finish();
    }

    @Override
    protected String getCustomerTitle() {
        // Same title as the detail screen.
        return "包月续费";
    }
}
