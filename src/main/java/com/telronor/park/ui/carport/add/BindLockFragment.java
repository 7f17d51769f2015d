/*
 * Collects the lock for a new carport and submits it. The Carport edited here is the pending
 * addition held by the activity-scoped CarportViewModel, so values seeded by the host activity
 * appear here and entries made here stay shared with it; LockViewModel is scoped to this fragment
 * alone. subscribeUi wires the scan button, the tip and action observers of both models, the lock
 * field listeners and the done button. Done submits the carport directly when imeiOb is set, or
 * first adds a new lock from the add-lock IMEI and name and submits only after that request
 * succeeds.
 */
package com.telronor.park.ui.carport.add;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telronor.park.R;
import com.telronor.park.base.BaseDBFragment;
import com.telronor.park.databinding.FragmentBindLockBinding;
import com.telronor.park.model.beans.BaseResult;
import com.telronor.park.model.beans.Carport;
import com.telronor.park.model.vm.CarportViewModel;
import com.telronor.park.model.vm.ContextAction;
import com.telronor.park.model.vm.LockViewModel;
import com.telronor.park.ui.common.ScanActivity;
import com.telronor.park.widget.DrawableEditText;

public class BindLockFragment extends BaseDBFragment<FragmentBindLockBinding> implements ContextAction.handler{

    /**
     * Set in init and read later by the click handlers and by onActivityResult.
     */
    private Carport carport;

    @Override
    protected FragmentBindLockBinding setContent(LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false because the fragment's container attaches the view.
        return FragmentBindLockBinding.inflate(inflater,container,false);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //与父Activity共享
        CarportViewModel carportViewModel = ViewModelProviders.of(getActivity()).get(CarportViewModel.class);
        this.carport = carportViewModel.getCarportAddition();

        //仅属于该fragment
        LockViewModel lockViewModel = ViewModelProviders.of(this).get(LockViewModel.class);

        // The view models are passed in rather than stored, so only carport outlives init as a
        // field.
        subscribeUi(carport,binding,carportViewModel,lockViewModel);
    }

    private void showMineLock(View v,LockViewModel lockViewModel){

    }

    @Override
    public void onClick(View v) {


    }

    private void subscribeUi(Carport carport, FragmentBindLockBinding binding, CarportViewModel carportViewModel, LockViewModel lockViewModel) {
        binding.setCarport(carport);
        binding.imgScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult checks only the result code, not this request code.
                startActivityForResult(new Intent(getActivity(),ScanActivity.class),101);
            }
        });

        carportViewModel.getTipsMutableLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
               hideSoftInputView();
               Snackbar.make(binding.getRoot(),s,Snackbar.LENGTH_LONG).show();
            }
        });

        lockViewModel.getTipsMutableLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                hideSoftInputView();
                Snackbar.make(binding.getRoot(),s,Snackbar.LENGTH_LONG).show();
            }
        });

        // Action events from both models go to this fragment's handler methods, where a finish
        // event closes the host activity.
        carportViewModel.getActionLiveData().observe(this, new Observer<ContextAction>() {
            @Override
            public void onChanged(@Nullable ContextAction contextAction) {
                if(contextAction != null)
                    ContextAction.handle(contextAction.getAction(),BindLockFragment.this);
            }
        });

        lockViewModel.getActionLiveData().observe(this, new Observer<ContextAction>() {
            @Override
            public void onChanged(@Nullable ContextAction contextAction) {
                if(contextAction != null)
                    ContextAction.handle(contextAction.getAction(),BindLockFragment.this);
            }
        });

        binding.etLockNum.setOnActionListener(new DrawableEditText.OnActionListener() {
            @Override
            public void onLeftDrawableClick(@Nullable Drawable left, DrawableEditText editText) {

            }

            @Override
            public void onRightDrawableClick(@Nullable Drawable right, DrawableEditText editText) {

            }

            @Override
            public void onTextExist(String text, DrawableEditText editText) {
                // When this field reports text, imeiOb is emptied, so done takes the direct submit
                // path only if imeiOb is set again.
                carport.getImeiOb().set("");
            }

            @Override
            public void onTextNone(DrawableEditText editText) {

            }

            @Override
            public void onFocusChange(@Nullable Drawable left, @Nullable Drawable right, DrawableEditText editText, boolean focus) {

            }
        });

        binding.etLockName.setOnActionListener(new DrawableEditText.OnActionListener() {
            @Override
            public void onLeftDrawableClick(@Nullable Drawable left, DrawableEditText editText) {

            }

            @Override
            public void onRightDrawableClick(@Nullable Drawable right, DrawableEditText editText) {

            }

            @Override
            public void onTextExist(String text, DrawableEditText editText) {
                carport.getImeiOb().set("");
            }

            @Override
            public void onTextNone(DrawableEditText editText) {

            }

            @Override
            public void onFocusChange(@Nullable Drawable left, @Nullable Drawable right, DrawableEditText editText, boolean focus) {

            }
        });

        binding.etLock.setOnActionListener(new DrawableEditText.OnActionListener() {
            @Override
            public void onLeftDrawableClick(@Nullable Drawable left, DrawableEditText editText) {

            }

            @Override
            public void onRightDrawableClick(@Nullable Drawable right, DrawableEditText editText) {

            }

            @Override
            public void onTextExist(String text, DrawableEditText editText) {
                // Emptying both add-lock fields means done will not add a new lock until both are
                // filled again.
                carport.getNameObForAddLock().set("");
                carport.getImeiObForAddLock().set("");
            }

            @Override
            public void onTextNone(DrawableEditText editText) {

            }

            @Override
            public void onFocusChange(@Nullable Drawable left, @Nullable Drawable right, DrawableEditText editText, boolean focus) {

            }
        });

        binding.imgChooseLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMineLock(v,lockViewModel);
            }
        });

        binding.tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isValid(carport)){
                    // A missing customer id stops the submit before any request is sent.
                    if(getCustomerId() == null || getCustomerId().isEmpty()){
                        Snackbar.make(binding.getRoot(),R.string.st_tips_error_login_token,Snackbar.LENGTH_LONG).show();
                        return;
                    }
                    // For example, imeiOb "", add-lock IMEI and name both filled adds the lock
                    // first; a non-empty imeiOb submits directly. If imeiOb is empty and only one
                    // add-lock field is filled, isValid still passes but neither branch runs.
                    if(carport.getImeiOb().get().isEmpty() && !carport.getImeiObForAddLock().get().isEmpty() && !carport.getNameObForAddLock().get().isEmpty()){
                        // The result of an earlier tap is cleared first, so the new observer waits
                        // for this tap's reply.
                        lockViewModel.getAddLockResultLiveData().setValue(null);
                        lockViewModel.addLock(getCustomerId(),carport.getImeiObForAddLock().get(),carport.getNameObForAddLock().get());
                        // A new observer is attached on each tap. It removes itself on the reply
                        // so that repeated taps do not stack observers or submit the carport more
                        // than once.
                        lockViewModel.getAddLockResultLiveData().observe(BindLockFragment.this, new Observer<BaseResult<String>>() {
                            @Override
                            public void onChanged(@Nullable BaseResult<String> baseResult) {
                                // The observer is attached after the reset to null and receives
                                // that current null at once; returning here keeps it attached for
                                // the real reply.
                                if (baseResult == null) {
                                    return;
                                }
                                lockViewModel.getAddLockResultLiveData().removeObserver(this);
                                if(baseResult != null && baseResult.isCodeSuccess()){
                                    // On success the new lock's IMEI is copied into imeiOb so
                                    // addCarPort sends it; on failure nothing is submitted and
                                    // imeiOb stays empty.
                                    carport.getImeiOb().set(carport.getImeiObForAddLock().get());
                                    carportViewModel.addCarPort(getCustomerId());
                                }
                            }
                        });
                    }else if(!carport.getImeiOb().get().isEmpty()){
                         carportViewModel.addCarPort(getCustomerId());
                    }
                }else{
                    showSnack(R.string.pleaseInputAllInfo);
                }

            }
        });
    }

    /**
     * Requires park name, park id, place number and both upload URLs to be non-empty, plus at
     * least one of the three lock fields. Any exception counts as invalid, e.g. an observable
     * field holding null makes get().isEmpty() throw, and the result is false.
     */
    private boolean isValid(Carport carport){
        try {
            if(carport.getParkName() == null || carport.getParkName().isEmpty())
                return false;
            if(carport.getParkId() == null || carport.getParkId().isEmpty())
                return false;
            if(carport.getPlaceNo() == null || carport.getPlaceNo().isEmpty())
                return false;
            if(carport.getUrlCarportForUpload() == null || carport.getUrlCarportForUpload().isEmpty())
                return false;
            if(carport.getUrlContratcForUpload() == null || carport.getUrlContratcForUpload().isEmpty())
                return false;
            if(!carport.getImeiOb().get().isEmpty() || !carport.getImeiObForAddLock().get().isEmpty() || !carport.getNameObForAddLock().get().isEmpty())
                return true;

            return false;
        }catch (Exception e){
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On success the returned data is read without a null check.
        if(resultCode == ScanActivity.RESULT_CODE_SUC){
            if(data.getStringExtra(ScanActivity.RESULT_DATA_NAME)!=null){
                // The scanned value goes into the carport and is also written into the lock number
                // field so the screen shows it.
                carport.setImei(data.getStringExtra(ScanActivity.RESULT_DATA_NAME));
                binding.etLockNum.setText(data.getStringExtra(ScanActivity.RESULT_DATA_NAME));
            }
        }
    }

    @Override
    protected void resume() {

    }


    @Override
    public void onShowLoading(String msg) {
        // The message argument is ignored in both loading callbacks.
        showProgressDialog();
    }

    @Override
    public void onHideLoading(String msg) {
        dimissProgressDialog();
    }

    @Override
    public void onFinish(String msg) {
        // Finishes the host activity, which closes the whole add flow and not just this page.
        getActivity().finish();
    }

    @Override
    public void onReFresh(String msg) {

    }





}
