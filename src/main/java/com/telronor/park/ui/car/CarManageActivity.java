/*
 * Lists the customer's cars and lets the user delete them, open CarAddActivity to edit one, or add
 * a new one (at most three). The right title button switches the list between its normal and
 * config modes. initView reads the two entry flags, sets up the RecyclerView with an "add" footer,
 * registers on EventBus and observes the view model's car list and tips; initData then requests
 * the current customer's cars. Both the back key and the left title button go through onClickLeft,
 * whose result depends on where the screen was opened from. A FinishEvent, posted by
 * CarAddActivity in the registration flow, closes this screen.
 */
package com.telronor.park.ui.car;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telronor.park.R;
import com.telronor.park.base.BaseDBActivity;
import com.telronor.park.databinding.ActivityCarManageBinding;
import com.telronor.park.model.beans.Car;
import com.telronor.park.model.beans.event.FinishEvent;
import com.telronor.park.model.beans.event.RefreshDataEvent;
import com.telronor.park.model.vm.CarViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车辆管理
 */
public class CarManageActivity extends BaseDBActivity<ActivityCarManageBinding> {

    private CarViewModel carViewModel;
    private CarAdapter carAdapter;

    /**
     * Both flags come from the intent in initView and choose what leaving the screen does.
     */
    private boolean isFromRegist = false;
    private boolean isFromMine = false;

    /**
     * CarAddActivity reads this same key, and this screen forwards its own value to it.
     */
    public static final String IS_FROM_REGIST_FLAG = "IS_FROM_REGIST_FLAG";
    public static final String IS_FROM_MINE_FLAG = "IS_FROM_MINE_FLAG";

    @Override
    protected ActivityCarManageBinding setContent() {
        return DataBindingUtil.setContentView(this, R.layout.activity_car_manage);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The right button starts with the config label; the car list observer later clears it or
        // sets it again.
        setCustomTitleButton(TITLE_TYPE.RIGHT, getResources().getString(R.string.config));
        // Registered here and unregistered in onDestroy; needed so finishEvent can receive
        // FinishEvent.
        EventBus.getDefault().register(this);
        isFromRegist = getIntent().getBooleanExtra(IS_FROM_REGIST_FLAG, false);
        isFromMine = getIntent().getBooleanExtra(IS_FROM_MINE_FLAG, false);

        final ImageView button = (ImageView) findViewById(R.id.btn_back_iv);

        // When opened from registration the back image is hidden.
        if (isFromRegist) {
            setCustomTitleButton(TITLE_TYPE.LEFT, 0);
            button.setVisibility(View.GONE);
        }


        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        carAdapter = new CarAdapter();
        // The footer is inflated against the RecyclerView with attachToRoot false, so it gets the
        // list's layout params but is added only by the adapter.
        FooterViewHolder footerViewHolder = new FooterViewHolder(LayoutInflater.from(context).inflate(
                R.layout.layout_car_adapter_bottom, binding.recyclerView, false
        ));

        footerViewHolder.carAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null opens CarAddActivity in add mode.
                notifyCar(null);
            }
        });

        carAdapter.setFooterView(footerViewHolder.root);

        carAdapter.setOnCarActionListener(new CarAdapter.OnCarActionListener() {
            @Override
            public void onDel(Car car) {
                delCar(car);
            }

            @Override
            public void onNotify(Car car) {
                notifyCar(car);
            }
        });
        binding.recyclerView.setAdapter(carAdapter);
        carViewModel = ViewModelProviders.of(this).get(CarViewModel.class);

        // Each list update replaces the adapter data; with a null or empty list the right button
        // text is cleared, so the config toggle is offered only when there are cars.
        carViewModel.getCars().observe(this, new Observer<List<Car>>() {
            @Override
            public void onChanged(@Nullable List<Car> cars) {
                if(cars!=null) {
                    carAdapter.setDatas(cars);
                    if (cars.size() == 0) {
                        setCustomTitleButton(TITLE_TYPE.RIGHT, "");

                    } else {

                        setCustomTitleButton(TITLE_TYPE.RIGHT, getResources().getString(R.string.config));
                    }
                }else{
                    setCustomTitleButton(TITLE_TYPE.RIGHT, "");

                }
            }
        });
        carViewModel.getTipsMutableLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Null tips are ignored; any other tip is shown as a snackbar.
                if(s!=null)
                CarManageActivity.this.showSnack(s);
            }
        });

    }

    @Override
    protected void initData() {
        // Uses the carViewModel created in initView; results arrive through the getCars observer.
        carViewModel.requestCars(getCustomerId());
    }

    /**
     * A non-null car is passed on for editing. A null car means adding, which is refused once the
     * adapter already holds three or more cars.
     */
    private void notifyCar(Car car) {
        Intent intent = new Intent(this, CarAddActivity.class);
        if (car != null) {
            intent.putExtra(CarAddActivity.PARAM_CAR, car);
        } else
        {
            //最多允许添加三辆车
            if (carAdapter.getmDatas().size() >= 3) {
                showSnack("车辆不得超过三辆");
                return;
            }
        }
        // Forwarding the registration flag tells CarAddActivity to post FinishEvent and go home
        // when it finishes.
        intent.putExtra(CarManageActivity.IS_FROM_REGIST_FLAG, isFromRegist);
        startActivity(intent);
    }

    /**
     * Asks for confirmation first; only the positive button deletes the car through the view
     * model.
     */
    private void delCar(final Car car) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getResources().getText(R.string.isDelete));
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                carViewModel.delCar(context,car.getId(),car);
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onClickRight() {
        // The label always names the mode the next tap enters: if config is showing, it goes back
        // to the config label and the flag turns false.
        if (carAdapter.isShowConfig()) {
            setCustomTitleButton(TITLE_TYPE.RIGHT, getResources().getString(R.string.config));
        } else {
            setCustomTitleButton(TITLE_TYPE.RIGHT, getResources().getString(R.string.done));
        }
        carAdapter.setShowConfig(!carAdapter.isShowConfig());
    }

    @Override
    protected void onClickLeft() {
        // From registration nothing happens, so the screen stays until a FinishEvent closes it.
        if (isFromRegist) {

        } else if (!isFromRegist && !isFromMine) {
            //非注册、非"我的"页面进入时，通知刷新数据
            RefreshDataEvent refreshDataEvent = new RefreshDataEvent();
            // Posted before finish, so subscribers receive the event while this screen closes.
            refreshDataEvent.type = 1;
            EventBus.getDefault().post(refreshDataEvent);
            finish();
        } else {
            finish();
        }
    }
    /**
     * Runs on the main thread whatever thread posted it, so finish is called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEvent(FinishEvent finishEvent){
        finish();
    }

    @Override
    protected void onClickLeftSecond() {
        // From registration the second left button does nothing either.
        if (isFromRegist) {
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always goes through onClickLeft and is consumed, so it follows the same
        // entry-flag rules.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            onClickLeft();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String getCustomerTitle() {
        return "车辆管理";
    }

    /**
     * Holds the footer root given to the adapter and the add button that opens add mode.
     */
    protected class FooterViewHolder {

        private View root;
        private TextView carAdd;

        public FooterViewHolder(View rootView) {
            this.root = rootView;
            carAdd = (TextView) rootView.findViewById(R.id.car_add);
        }
    }
}
