/*
 * Collects the details of a parking space being added. It edits the Carport held by the
 * activity-scoped CarportViewModel, lets the user pick a park through ChooseParkActivity, and lets
 * the user pick one photo for the space and one for its contract, uploading each photo through the
 * view model. Picker results come back through onActivityResult, told apart by the three request
 * codes. Upload outcomes arrive on LiveData observers, which either store the returned path on the
 * same Carport or clear the image and show a message. Loading actions from the view model are
 * routed back to this fragment's handler callbacks.
 */
package com.telronor.park.ui.carport.add;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.Navigation;

import com.telronor.park.R;
import com.telronor.park.base.BaseDBFragment;
import com.telronor.park.databinding.FragmentAddCarportBinding;
import com.telronor.park.model.beans.Carport;
import com.telronor.park.model.beans.UploadPicResult;
import com.telronor.park.model.vm.CarportViewModel;
import com.telronor.park.model.vm.ContextAction;
import com.telronor.park.ui.common.ChooseParkActivity;
import com.telronor.park.widget.DrawableEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import me.iwf.photopicker.PhotoPicker;

public class addCarportFragment extends BaseDBFragment<FragmentAddCarportBinding> implements ContextAction.handler {

    /**
     * These codes tell onActivityResult which launch a result belongs to, so they must differ from
     * each other. The permission request in init also passes 101, but permission results come
     * through a separate callback.
     */
    private int requestCodeCarport = 101;
    private int requestCodeContract = 102;
    private int requestCodeLocation = 103;

    /**
     * This is the same object the view model returns from getCarportAddition, so changes made here
     * are visible through the view model and the other way round.
     */
    private Carport carport;


    private CarportViewModel carportViewModel;


    @Override
    protected FragmentAddCarportBinding setContent(LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentAddCarportBinding.inflate(inflater,container,false);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Scoping to the activity means any fragment of the same activity that asks for
        // CarportViewModel gets this instance and its pending Carport.
        carportViewModel = ViewModelProviders.of(getActivity()).get(CarportViewModel.class);
        //取得待添加的车位
        carport = carportViewModel.getCarportAddition();

        subscribeUi(carport,binding,carportViewModel);

        // The missing permissions are asked in one request: a request made while another is
        // still open is dropped.
        ArrayList<String> permissions = new ArrayList<>();
        //判断权限
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Only coarse location is checked, but fine location is requested with it whenever
            // coarse is missing.
            Collections.addAll(permissions, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        }

        //判断权限
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Only read access is checked, but write access is requested in the same case.
            Collections.addAll(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        }

        //判断权限
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            permissions.add(Manifest.permission.CAMERA);

        }
        if (!permissions.isEmpty()) {
            // The activity is passed, so the answer is delivered to the activity's permission
            // callback, not this fragment's.
            ActivityCompat.requestPermissions(getActivity(), permissions.toArray(new String[0]), 101);
        }


    }

    private void subscribeUi(Carport carport, FragmentAddCarportBinding binding, CarportViewModel viewModel) {
        binding.setCarport(carport);

        //选择车位
        binding.etCarportLocation.setOnActionListener(new DrawableEditText.OnActionListener() {
            @Override
            public void onTextExist(String text, DrawableEditText editText) {

            }

            @Override
            public void onTextNone(DrawableEditText editText) {

            }

            @Override
            public void onLeftDrawableClick(@Nullable Drawable drawable, DrawableEditText editText) {

            }

            // Of all the field's callbacks, only a tap on the right drawable does anything: it
            // opens the park chooser.
            @Override
            public void onRightDrawableClick(@Nullable Drawable drawable, DrawableEditText editText) {

                goChooseLocation();

            }

            @Override
            public void onFocusChange(@Nullable Drawable leftDrawable, @Nullable Drawable rightDrawable, DrawableEditText editText, boolean hasFocus) {

            }
        });

        //选择车位图
        binding.tvChooseImgCarport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goChooseImageForCarport();
            }
        });


        //选择合同图
        binding.tvChooseImgContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goChooseImageForContract();
            }
        });

        //下一步
        binding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去绑定锁
                Navigation.findNavController(v).navigate(R.id.action_addCarportFragment_to_bindLockFragment);
            }
        });

        //上传合同图片
        viewModel.getUpLoadContractPicLiveData().observe(this, new Observer<UploadPicResult>() {
            @Override
            public void onChanged(@Nullable UploadPicResult result) {

                // A result counts as a success when it has a file name; its server path is then
                // stored for upload. Otherwise the local contract image path set in
                // onActivityResult is cleared and the user is asked to retry.
                if (result != null) {

                    //成功
                    if (result.getFileName() != null) {

                        viewModel.getCarportAddition().setUrlContratcForUpload(result.getPath());

                    } else {

                        viewModel.getCarportAddition().setUrlContractImg("");

                        showSnack("合同图片上传失败,请重试");
                    }

                }

            }
        });

        //上传车位图片
        viewModel.getUpLoadCarportPicLiveData().observe(this, new Observer<UploadPicResult>() {
            @Override
            public void onChanged(@Nullable UploadPicResult result) {

                // The rule matches the contract observer: a file name means success and the
                // returned path is kept; otherwise the local carport image path is cleared.
                if (result != null) {

                    //成功
                    if (result.getFileName() != null) {

                        viewModel.getCarportAddition().setUrlCarportForUpload(result.getPath());

                    } else {

                        viewModel.getCarportAddition().setUrlCarportImg("");
                        showSnack("车位图片上传失败,请重试");
                    }

                }

            }
        });

        //viewmodel的响应数据监听
        viewModel.getActionLiveData().observe(this, new Observer<ContextAction>() {
            @Override
            public void onChanged(@Nullable ContextAction action) {

                // Passes the action code to ContextAction.handle, which dispatches it to this
                // fragment's handler methods, such as onShowLoading.
                ContextAction.handle(action.getAction(), addCarportFragment.this);

            }
        });



    }

    @Override
    protected void resume() {

    }

    //选择车位图
    private void goChooseImageForCarport() {

        // Allows one photo, camera capture and preview, and hides GIFs. Passing this fragment
        // sends the result to its onActivityResult with requestCodeCarport.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(true)
                .start(getActivity(), this, requestCodeCarport);

    }
    //选择合同图片
    private void goChooseImageForContract() {

        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(true)
                .start(getActivity(), this, requestCodeContract);

    }

    //选择车位
    private void goChooseLocation() {

        //选择车位
        Intent intent = new Intent(getActivity(), ChooseParkActivity.class);

        // Started from the fragment, so the result returns to this fragment's onActivityResult
        // with requestCodeLocation.
        startActivityForResult(intent, requestCodeLocation);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed returns are ignored before data is read.
        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == requestCodeLocation) {

            // The park is updated only when an id comes back; the name is copied along with it.
            if (data.getStringExtra(ChooseParkActivity.PARAM_PARK_ID) != null) {

                carport.setParkId(data.getStringExtra(ChooseParkActivity.PARAM_PARK_ID));
                carport.setParkName(data.getStringExtra(ChooseParkActivity.PARAM_PARK_NAME));

            }

            return;

        } else {

            // Both photo requests ask for a count of one, so only the first entry is used.
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);


            if (requestCode == requestCodeCarport) {//车位图片操作

                // An empty path stops here with a message, so nothing is uploaded.
                if (photos.get(0) == null || photos.get(0).length() <= 0) {
                    showSnack("图片地址出错，请重选");
                    return;
                }

                carport.setUrlCarportImg(photos.get(0));

                //上传图片
                carportViewModel.upLoadCarportPic(new File(carportViewModel.getCarportAddition().getUrlCarportImg().get()));


            } else if (requestCode == requestCodeContract) {//合同图片操作

                if (photos.get(0) == null || photos.get(0).length() <= 0) {

                    showSnack("图片地址出错，请重选");

                    return;
                }


                // Same flow as the carport photo: store the local path, then upload; the result
                // reaches the contract upload observer.
                carport.setUrlContractImg(photos.get(0));


                //上传图片
                carportViewModel.upLoadContractPic(new File(carportViewModel.getCarportAddition().getUrlContractImg().get()));


            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onShowLoading(String message) {
        // Called through ContextAction.handle when the view model starts work; the message is not
        // used.
        showProgressDialog();
    }

    @Override
    public void onHideLoading(String message) {
        dimissProgressDialog();
    }

    @Override
    public void onReFresh(String message) {

    }

    @Override
    public void onFinish(String message) {

    }
}
