/*
 * A screen for adding a parking lock or editing an existing one; which mode it uses depends on
 * whether a Lock arrives in the intent extra. The lock is bound to the layout, and the done button
 * validates it, then calls either addLock or notifyLock on the LockViewModel. The ViewModel's tips
 * LiveData is shown as snackbars. Its action LiveData is routed through ContextAction.handle back
 * into this activity's handler methods, which show or hide the progress dialog or close the
 * screen.
 */
package com.telronor.park.ui.lock;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.telronor.park.R;
import com.telronor.park.base.BaseDBActivity;
import com.telronor.park.databinding.ActivityAddLockBinding;
import com.telronor.park.model.beans.Lock;
import com.telronor.park.model.vm.ContextAction;
import com.telronor.park.model.vm.LockViewModel;
import com.telronor.park.ui.common.ScanActivity;

public class AddLockActivity extends BaseDBActivity<ActivityAddLockBinding> implements ContextAction.handler {

    public static String PARAM_LOCK = "PARAM_LOCK";
    private Lock lock;
    /**
     * Decides add versus edit mode; initView sets it from the intent before any button can use it.
     */
    private boolean isNew=true;
    LockViewModel lockViewModel;
    @Override
    protected ActivityAddLockBinding setContent() {
       return  DataBindingUtil.setContentView(this, R.layout.activity_add_lock);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With no extra, a blank Lock is created so that binding and validation always work on a
        // non-null object.
        lock=(Lock)getIntent().getSerializableExtra(PARAM_LOCK);
        if (lock==null){
            lock=new Lock();
            isNew=true;
        }else {
            isNew=false;
            setCustomTitleButton(TITLE_TYPE.CENTER, "修改车位锁");
        }
        lockViewModel= ViewModelProviders.of(this).get(LockViewModel.class);
        lockViewModel.getTipsMutableLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                showSnack(s);
            }
        });
        lockViewModel.getActionLiveData().observe(this, new Observer<ContextAction>() {
            @Override
            public void onChanged(@Nullable ContextAction contextAction) {
                if (contextAction!=null){
                    ContextAction.handle(contextAction.getAction(),AddLockActivity.this);
                }
            }
        });
        binding.setLock(lock);
        binding.setIsNew(isNew);
        // Without braces this if guards only the next statement. So the scan button gets a click
        // listener only in add mode; in edit mode the IMEI comes from the passed lock.
        if (isNew)
        binding.imgScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AddLockActivity.this, ScanActivity.class),101);
            }
        });
       binding.tvDone.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (isValid(lock)){
                   // An empty customer id means there is no usable login, so no request is sent
                   // and a login-token error is shown instead.
                   if (getCustomerId().isEmpty()){
                       showSnack(R.string.st_tips_error_login_token);
                   }else {
                       if (isNew){
                           lockViewModel.addLock(getCustomerId(),lock.getImei(),lock.getName());
                       }else {
                           lockViewModel.notifyLock(getCustomerId(),lock.getImei(),lock.getName());
                       }
                   }
               }else {
                   showSnack(R.string.pleaseInputAllInfo);
               }
           }
       });

    }

    /**
     * Accepts the lock only when both IMEI and name are non-null and contain non-whitespace. For
     * example, an IMEI of "  " trims to "" and returns false.
     */
    private boolean isValid(Lock lock) {
        if (lock.getImei()==null || lock.getName()==null){
            return false;
        }
        if (lock.getImei().trim().isEmpty()){
            return false;
        }
        if (lock.getName().trim().isEmpty()){
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, not the request code. A missing name extra leaves both
        // the lock and the field unchanged.
        if (resultCode== ScanActivity.RESULT_CODE_SUC){
            if (data.getStringExtra(ScanActivity.RESULT_DATA_NAME)==null){
                return;
            }
            lock.setImei(data.getStringExtra(ScanActivity.RESULT_DATA_NAME));
            // The scanned value is written to the lock object and to the field text, so the two
            // agree after a scan.
            binding.etImei.setText(data.getStringExtra(ScanActivity.RESULT_DATA_NAME));
        }
    }

    @Override
    public void onShowLoading(String action) {
        showProgressDialog();
    }

    @Override
    public void onHideLoading(String action) {
        dimissProgressDialog();
    }

    @Override
    public void onFinish(String action) {
        finish();
    }

    /**
     * A refresh action also closes the screen, the same as a finish action.
     */
    @Override
    public void onReFresh(String action) {
        finish();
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
        return "添加车位锁";
    }
}
