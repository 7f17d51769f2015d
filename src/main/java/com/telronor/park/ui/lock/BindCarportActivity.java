/*
 * A form that binds a lock, identified by the IMEI passed in the intent, to a parking space. The
 * user picks a location in ChooseLocationActivity, which returns a "latitude,longitude" string
 * plus a description. The user also picks one photo through PhotoPicker; it is previewed at once
 * and uploaded through LockViewModel, and the path from the upload result is what gets submitted.
 * The next button checks every field in turn, then calls bindToCarprt with the texts, image path,
 * IMEI, coordinates as strings, customer id and a POINT text. ViewModel tips become snackbars, and
 * its actions drive the progress dialog and closing the screen.
 */
package com.telronor.park.ui.lock;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.telronor.park.R;
import com.telronor.park.base.BaseDBActivity;
import com.telronor.park.databinding.ActivityBindCarportBinding;
import com.telronor.park.model.beans.UploadPicResult;
import com.telronor.park.model.vm.ContextAction;
import com.telronor.park.model.vm.LockViewModel;
import com.telronor.park.ui.common.ChooseLocationActivity;
import com.telronor.park.widget.DrawableEditText;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

public class BindCarportActivity extends BaseDBActivity<ActivityBindCarportBinding> {
    public static String PARAM_IMEI_NUMBER="PARAM_IMEI_NUMBER";
    /**
     * Replaced in initView by the intent extra, so it can become null when the extra is absent;
     * isDataValid reports that case.
     */
    private String imei="";
    private LockViewModel lockViewModel;
    /**
     * Distinct request codes let onActivityResult tell a location result apart from a photo-picker
     * result.
     */
    private final int requestCodeLocation=128;
    private final int requestCodeCarport=101;
    /**
     * Stays null until a location string parses, and is reset to null when parsing fails. While it
     * is null, submission is blocked.
     */
    private LatLng latLngUserChoosing;
    /**
     * Holds the path from the upload result, not the local file. It stays empty until an upload
     * succeeds.
     */
    private String imgPath ="";
    @Override
    protected ActivityBindCarportBinding setContent() {
        return DataBindingUtil.setContentView(this, R.layout.activity_bind_carport);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imei=getIntent().getStringExtra(PARAM_IMEI_NUMBER);
        lockViewModel= ViewModelProviders.of(this).get(LockViewModel.class);
        subscribeUi();
    }

    private void subscribeUi() {
        lockViewModel.getActionLiveData().observe(this, new Observer<ContextAction>() {
            @Override
            public void onChanged(@Nullable ContextAction contextAction) {
                if (contextAction!=null){
                    ContextAction.handle(contextAction.getAction(), new ContextAction.handler() {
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

                        @Override
                        public void onReFresh(String action) {

                        }
                    });
                }
            }
        });
        lockViewModel.getTipsMutableLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s!=null){
                    showSnack(s);
                }
            }
        });
        lockViewModel.getUpLoadCarportPicLiveData().observe(this, new Observer<UploadPicResult>() {
            @Override
            public void onChanged(@Nullable UploadPicResult uploadPicResult) {
                // On success only the stored path changes, because the preview already shows the
                // local file set in onActivityResult. On failure the path is cleared and the
                // preview emptied, so the user must pick again before isDataValid passes.
                if (uploadPicResult!=null && uploadPicResult.getPath()!=null){
                    imgPath=uploadPicResult.getPath();
                }else {
                    imgPath="";
                    binding.setImgPath(imgPath);
                }
            }
        });
        binding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDataValid()){
                    // Longitude precedes latitude in both the separate arguments and the POINT
                    // text. For example, latitude 30.5 and longitude 114.3 give "114.3", "30.5"
                    // and "POINT(114.3 30.5)".
                    lockViewModel.bindToCarprt(binding.etCarportLocationDes.getText().toString(),
                            binding.etCarportPlaceNo.getText().toString(),
                            imgPath,imei,latLngUserChoosing.longitude+"",latLngUserChoosing.latitude+"",getCustomerId()
                            ,"POINT("+latLngUserChoosing.longitude+" "+latLngUserChoosing.latitude+")");
                }
            }
        });
        binding.tvChooseImgCarport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goChooseImageForCarport();
            }
        });
        binding.etCarportLocation.setOnActionListener(new DrawableEditText.OnActionListener() {
            @Override
            public void onTextNone(DrawableEditText editText) {

            }

            @Override
            public void onTextExist(String text, DrawableEditText editText) {

            }

            @Override
            public void onLeftDrawableClick(@Nullable Drawable drawable, DrawableEditText editText) {

            }

            // Only the right drawable of the location field opens the location picker; the other
            // callbacks do nothing.
            @Override
            public void onRightDrawableClick(@Nullable Drawable drawable, DrawableEditText editText) {
                startActivityForResult(new Intent(BindCarportActivity.this, ChooseLocationActivity.class), requestCodeLocation);
            }

            @Override
            public void onFocusChange(@Nullable Drawable left, @Nullable Drawable right, DrawableEditText editText, boolean hasFocus) {

            }

        });
    }

    /**
     * Checks run in field order and stop at the first failure, so each tap shows at most one
     * snackbar. The location needs both display text and parsed coordinates. The image must have
     * finished uploading, not just been picked, since imgPath is set only by the upload observer.
     */
    private boolean isDataValid() {
        if (binding.etCarportLocation.getText()==null || binding.etCarportLocation.getText().length()==0 || latLngUserChoosing==null){
            showSnack("请选择车位位置");
            return false;
        }
        if (binding.etCarportLocationDes.getText()==null || binding.etCarportLocationDes.getText().length()==0 ){
            showSnack("请输入车位位置详细描述");
            return false;
        }
        if (binding.etCarportPlaceNo.getText()==null || binding.etCarportPlaceNo.getText().length()==0 ){
            showSnack("请输入车位号");
            return false;
        }
        if (imgPath==null || imgPath.length()==0)
        {
            showSnack("请选择车位图片");
            return false;
        }
        if (imei==null || imei.length()==0){
            showSnack("页面参数错误：无imei");
            return false;
        }
        return true;
    }

    private void goChooseImageForCarport() {
        // Limits the picker to a single photo, with camera and preview enabled and no GIFs; the
        // result comes back under requestCodeCarport.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(true)
                .start(this,requestCodeCarport);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if(requestCode == requestCodeLocation&&data!=null){
            String location = data.getStringExtra(ChooseLocationActivity.PARAM_LOCATION);
            String locationDes = data.getStringExtra(ChooseLocationActivity.PARAM_LOCATION_DES);
            if(location != null && locationDes!= null){
                try {
                    // The first comma-separated part becomes the latitude and the second the
                    // longitude, in the order LatLng takes them. For example, "30.5,114.3" gives
                    // latitude 30.5 and longitude 114.3. The description text is set only after
                    // both parts parse.
                    latLngUserChoosing=new LatLng(Double.valueOf(location.split(",")[0]),Double.valueOf(location.split(",")[1]));
                    binding.etCarportLocation.setText(locationDes);
                }catch (NumberFormatException e){
                    showSnack("位置选择失败");
                    latLngUserChoosing=null;
                    e.printStackTrace();
                }
            }else{
                // When either extra is missing, the field text is cleared, but latLngUserChoosing
                // keeps any earlier value.
                binding.etCarportLocation.setText("");
                showSnack("位置选择失败");
            }
        }

        if (requestCode==requestCodeCarport&&data!=null){
            // Picked photo paths returned by the photo picker
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            // Only the first returned path is used, and it must be non-null and non-empty.
            if (photos!=null&&!photos.isEmpty()&&photos.get(0)!=null&&photos.get(0).length()>0){
                // The local path is previewed immediately; imgPath is filled in later by the
                // upload observer.
                binding.setImgPath(photos.get(0));
                lockViewModel.upLoadCarportPic(new File(photos.get(0)));
            }else {
                showSnack("图片地址出错，请重选");
            }
        }

    }

    @Override
    protected String getCustomerTitle() {
        return "绑定车位";
    }
}
