/*
 * Lets the user enter a new car, or edit one passed in, and sends it to the view model to be added
 * or modified. Brand and model come from a second screen, the plate color from a popup menu, and
 * the plate number from a custom keyboard spread over seven or eight boxes. initView reads the
 * intent's car (or makes a new one), binds it, wires the listeners and subscribes to the view
 * model's tip and action streams; initData then copies an existing car's values into the views and
 * locks the plate. confirm writes the keyboard text into the car, validates it and calls addCar
 * when the id is empty, otherwise modCar. Actions coming back from the view model show or hide the
 * progress dialog and close the screen; in the registration flow, closing also posts a FinishEvent
 * and opens the home screen.
 */
package com.telronor.park.ui.car;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupMenu;

import com.telronor.park.R;
import com.telronor.park.base.BaseDBActivity;
import com.telronor.park.databinding.ActivityCarAddBinding;
import com.telronor.park.model.beans.Car;
import com.telronor.park.model.beans.event.FinishEvent;
import com.telronor.park.model.vm.CarViewModel;
import com.telronor.park.model.vm.ContextAction;
import com.telronor.park.ui.HomeActivity;
import com.telronor.park.widget.PlateKeyBoard;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加车辆
 */
public class CarAddActivity extends BaseDBActivity<ActivityCarAddBinding> implements  ContextAction.handler  {
    /**
     * Intent extra key for the Car to edit; when the extra is absent the screen works in add mode
     * with a fresh Car.
     */
    public static String PARAM_CAR = "PARAM_CAR";
    private CarViewModel carViewModel;
    private Car paramCar;
    private PopupMenu popupMenuColor;
    /**
     * True only when a Car arrived through the intent; in that case the plate color menu will not
     * open.
     */
    private boolean isModify = false;
    private PlateKeyBoard plateKeyBoard;
    /**
     * Read from the intent flag that CarManageActivity forwards; changes what onFinish and the
     * back key do.
     */
    private boolean isFromRegist = false;

    @Override
    protected ActivityCarAddBinding setContent() {
        return DataBindingUtil.setContentView(this, R.layout.activity_car_add);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The car travels as a Serializable extra, so edits here change this activity's instance
        // and reach the list only through the view model.
        paramCar = (Car) getIntent().getSerializableExtra(PARAM_CAR);
        isFromRegist =   getIntent().getBooleanExtra(CarManageActivity.IS_FROM_REGIST_FLAG,false);
        // A null extra means add mode, so a new Car is bound and edited in place.
        if(paramCar==null){
            isModify = false;
            paramCar = new Car();
        }else
            isModify = true;


        // Binding the car lets the layout show its fields; later edits go into the same paramCar
        // object.
        binding.setCar(paramCar);

        // The keyboard writes into the eight boxes and is shown in keyboardView; getText joins
        // what was typed.
        plateKeyBoard = new PlateKeyBoard(
                context
                , binding.keyboardView
                , binding.etCarLicenseInputbox1
                , binding.etCarLicenseInputbox2
                , binding.etCarLicenseInputbox3
                , binding.etCarLicenseInputbox4
                , binding.etCarLicenseInputbox5
                , binding.etCarLicenseInputbox6
                , binding.etCarLicenseInputbox7
                , binding.etCarLicenseInputbox8);
        // Seven boxes by default; the eighth appears only when the checkbox is ticked.
        plateKeyBoard.setVisibleItem(7);



        initPopMenu();
        binding.tvCarType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 100 is the one onActivityResult checks for the brand and model
                // result.
                goActitityForResult(BrandActivity.class, 100);
            }
        });

        // The visible box count also sets the exact plate length isDataValid demands.
        binding.checkbox8plateNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    plateKeyBoard.setVisibleItem(8);
                } else {
                    plateKeyBoard.setVisibleItem(7);
                }
            }
        });
        binding.tvAddCarConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                confirm();
            }
        });
        //observer

        carViewModel = ViewModelProviders.of(this).get(CarViewModel.class);
        // Every tip message from the view model is shown as a snackbar.
        carViewModel.getTipsMutableLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                CarAddActivity.this.showSnack(s);
            }
        });

        // This observer maps actions to the progress dialog and a plain finish.
        carViewModel.getActionLiveData().observe(this, new Observer<ContextAction>() {
            @Override
            public void onChanged(@Nullable ContextAction contextAction) {
                if(contextAction!=null)
                    ContextAction.handle(contextAction.getAction(), new ContextAction.handler() {
                        @Override
                        public void onShowLoading(String msg) {
                            CarAddActivity.this.showProgressDialog();
                        }

                        @Override
                        public void onHideLoading(String msg) {
                            CarAddActivity.this.dimissProgressDialog();
                        }

                        @Override
                        public void onReFresh(String msg) {

                        }

                        @Override
                        public void onFinish(String msg) {
                            CarAddActivity.this.finish();

                        }
                    });
            }
        });

        // A second observer on the same stream passes every action to this activity's own handler
        // methods as well, whose onFinish adds the registration handling.
        carViewModel.getActionLiveData().observe(this, new Observer<ContextAction>() {
            @Override
            public void onChanged(@Nullable ContextAction contextAction) {
            ContextAction.handle(contextAction.getAction(),CarAddActivity.this);
            }
        });

    }

    /**
     * Stops with a snackbar on invalid data; otherwise the id decides between adding and
     * modifying.
     */
    private void confirm() {
        if (!isDataValid(paramCar)) {
            showSnack("请输入完整车辆信息");
            return;
        }
        // An empty id means the car has not been saved yet, so it is added; any other id is
        // modified.
        if (paramCar.getId().isEmpty()) {
            carViewModel.addCar(getCustomerId(), paramCar);
        } else {
            carViewModel.modCar(getCustomerId(), paramCar);
        }

    }

    /**
     * Has a side effect: the keyboard text is written into the car before any check, even when
     * validation fails.
     */
    private boolean isDataValid(Car car) {
        car.setPlateNo(plateKeyBoard.getText());
        if (car.getBrand().isEmpty() || car.getModel().isEmpty())
            return false;

        if (car.getPlateColor().isEmpty())
            return false;

        // The plate must fill every visible box: with the 8-box checkbox ticked and seven
        // characters typed, 7 != 8 and the data is rejected.
        if (car.getPlateNo().isEmpty() || car.getPlateNo().length() !=  plateKeyBoard.getVisibleItem())
            return false;

        return true;

    }

    @Override
    protected void initData() {
        // Relies on paramCar and plateKeyBoard from initView. Any exception is printed and the
        // fields after it stay as bound.
        try {
            if (paramCar.getPlateNo() != null && !paramCar.getPlateNo().isEmpty()) {
                //默认7位车牌，8位车牌时checkbox默认勾上
                if (paramCar.getPlateNo().length() == 8) {
                    plateKeyBoard.setVisibleItem(8);
                    binding.checkbox8plateNo.setChecked(true);

                }
                // An existing plate is shown and then locked, together with the 8-box checkbox, so
                // it cannot be changed.
                plateKeyBoard.setTextToEdit(paramCar.getPlateNo());
                plateKeyBoard.setEnable(false);
                binding.checkbox8plateNo.setEnabled(false);
            }
            if (paramCar.getPlateColor() != null && !paramCar.getPlateColor().isEmpty())
                binding.tvCarColor.setText(paramCar.getPlateColor());
            // The combined "brand·model" label is shown only when both parts are present.
            if (!paramCar.getModel().isEmpty() && !paramCar.getBrand().isEmpty())
                binding.tvCarType.setText(paramCar.getBrand() + "·" + paramCar.getModel());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The menu is anchored to the color view and its items come from the car_color menu resource.
     */
    private void initPopMenu() {
        popupMenuColor = new PopupMenu(context, binding.tvCarColor);
        popupMenuColor.inflate(R.menu.car_color);
        popupMenuColor.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                binding.tvCarColor.setText(menuItem.getTitle());
                // The item title becomes the plate color string that isDataValid requires to be
                // non-empty.
                paramCar.setPlateColor(menuItem.getTitle().toString());
                return true;
            }
        });

        binding.tvCarColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In modify mode the color cannot be changed because the menu is never shown.
                if(!isModify)
                popupMenuColor.show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful brand screen result with data is used; each extra is applied only when
        // present, so a missing one keeps the earlier value.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            if (data.getStringExtra(BrandActivity.PARAM_RESULT_BRAND) != null)
                paramCar.setBrand(data.getStringExtra(BrandActivity.PARAM_RESULT_BRAND).toString());

            if (data.getStringExtra(BrandActivity.PARAM_RESULT_MODEL) != null)
                paramCar.setModel(data.getStringExtra(BrandActivity.PARAM_RESULT_MODEL).toString());

            // The label is rebuilt from both fields, even if only one of them changed.
            binding.tvCarType.setText(paramCar.getBrand() + "·" + paramCar.getModel());
        }
    }

    @Override
    protected void onClickLeft(){
        finish();
    }

    @Override
    protected void onClickLeftSecond() {
        finish();
    }

    /**
     * These four methods implement ContextAction.handler for the second action observer.
     */
    @Override
    public void onShowLoading(String msg) {
        CarAddActivity.this.showProgressDialog();
    }

    @Override
    public void onHideLoading(String msg) {
        CarAddActivity.this.dimissProgressDialog();
    }

    @Override
    public void onReFresh(String msg) {

    }

    /**
     * In the registration flow it posts a FinishEvent, which CarManageActivity subscribes to and
     * closes itself on, and opens the home screen before this screen finishes.
     */
    @Override
    public void onFinish(String msg) {
        if (isFromRegist) {
            EventBus.getDefault().post(new FinishEvent());
            goActitity(HomeActivity.class);

        }
        finish();



    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In the registration flow the hardware back key is consumed and does nothing.
        if(keyCode == KeyEvent.KEYCODE_BACK && isFromRegist){

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String getCustomerTitle() {
        return "添加车辆";
    }
}
