/*
 * Shows the customer's carport list and turns each row's actions into view-model calls or screen
 * changes. initView wires the add button and the RecyclerView with CarportAdapter, then subscribes
 * to two activity-scoped view models: CarportViewModel supplies the list, action events and tip
 * text, and LockViewModel supplies lock action events and tips. The list request is fired in
 * initData and its result arrives only through the list observer. Action events from either model
 * are dispatched through ContextAction.handle to this activity's handler methods, so a refresh
 * event reloads the list and a finish event closes the screen.
 */
package com.telronor.park.ui.carport;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.base.BaseDBActivity;
import com.telronor.park.databinding.ActivityCarPortBinding;
import com.telronor.park.model.beans.Carport;
import com.telronor.park.model.vm.CarportViewModel;
import com.telronor.park.model.vm.ContextAction;
import com.telronor.park.model.vm.LockViewModel;
import com.telronor.park.ui.carport.add.AddCarportActivity;
import com.telronor.park.ui.lock.PublishDetailActivity;
import com.telronor.park.ui.lock.PublishLockActivity;
import com.telronor.park.widget.ConfirmDialog;

import java.util.List;

public class CarPortActivity extends BaseDBActivity<ActivityCarPortBinding>implements ContextAction.handler{
    /**
     * Filled by setContent and used by initView to reach the layout's views, so it is null until
     * setContent has run.
     */
    private ActivityCarPortBinding binding;
    @Override
    protected ActivityCarPortBinding setContent() {
        // setContentView both inflates the layout and makes it the activity content, so the
        // returned binding is the one on screen.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_car_port);
        return binding;

    }

    private CarportAdapter carportAdapter;
    private CarportViewModel carportViewModel;
    private LockViewModel lockViewModel;
    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.llParkingAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });
       // The adapter is created before the observers below, so the first list update already has a
       // target.
       carportAdapter = new CarportAdapter();
       binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
       binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
       binding.recyclerView.setAdapter(carportAdapter);

        // ViewModelProviders.of(this) scopes the model to this activity, so it and its LiveData
        // outlive a configuration change and the list is not lost on rotation.
        carportViewModel = ViewModelProviders.of(this).get(CarportViewModel.class);
        carportViewModel.getPageResultLiveData().observe(this, new Observer<List<Carport>>() {
            @Override
            public void onChanged(@Nullable List<Carport> carports) {
                // A null list leaves the adapter's current rows untouched, while an empty list
                // replaces them with nothing.
                if(carports != null){
                    carportAdapter.setDatas(carports);
                }
                // hasData is true only for a non-null, non-empty list, e.g. null or size 0 gives
                // false and size 3 gives true.
                binding.setHasData(carports!=null && carports.size() > 0);
            }
        });

        carportViewModel.getActionLiveData().observe(this, new Observer<ContextAction>() {
            @Override
            public void onChanged(@Nullable ContextAction contextAction) {
                // Null events are ignored; the others are routed by their action to the
                // ContextAction.handler methods at the end of this class.
                if(contextAction != null)
                    ContextAction.handle(contextAction.getAction(),CarPortActivity.this);
            }
        });

        carportViewModel.getTipsMutableLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                CarPortActivity.this.showSnack(s);
            }
        });

        // LockViewModel is also activity-scoped, and its events go through the same handler
        // methods as the carport model's.
        lockViewModel = ViewModelProviders.of(this).get(LockViewModel.class);
        lockViewModel.getActionLiveData().observe(this, new Observer<ContextAction>() {
            @Override
            public void onChanged(@Nullable ContextAction action) {
                if(action != null)
                    ContextAction.handle(action.getAction(),CarPortActivity.this);
            }
        });

        lockViewModel.getTipsMutableLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                CarPortActivity.this.showSnack(s);
            }
        });

        // Each callback receives the Carport of the row that was tapped, captured by the adapter
        // at bind time.
        carportAdapter.setOnCarportActionListener(new CarportAdapter.OnCarportActionListener() {
            @Override
            public void onDel(Carport carport) {
                // delCarport is called only from the first listener handed to ConfirmDialog; the
                // second listener does nothing, so choosing it leaves the row in place.
                new ConfirmDialog(CarPortActivity.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        carportViewModel.delCarport(getCustomerId(),carport.getPlaceId());
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show("是否删除");
            }

            @Override
            public void onNotify(Carport carport) {
                new ConfirmDialog(CarPortActivity.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show("是否修改");
            }

            @Override
            public void publish(Carport carport) {
                // Publishing needs both the lock's IMEI and the place id, while the share detail
                // screen below gets only the IMEI.
                Intent intent = new Intent(CarPortActivity.this, PublishLockActivity.class);
                intent.putExtra(PublishLockActivity.PARAM_IMEI_NUMBER, carport.getImei());
                intent.putExtra(PublishLockActivity.PARAM_PLACE_ID, carport.getPlaceId());
                startActivity(intent);
            }

            @Override
            public void goShareDetail(Carport carport) {
                Intent intent = new Intent(CarPortActivity.this, PublishDetailActivity.class);
                intent.putExtra(PublishDetailActivity.PARAM_IMEI_NUMBER, carport.getImei());
                startActivity(intent);
            }

            @Override
            public void cancelPublish(Carport carport) {

            }

            @Override
            public void openLock(Carport carport) {
                // Open and close send the app-wide phone number with the row's lock IMEI; the
                // outcome is reported through lockViewModel's tip and action observers.
                lockViewModel.openLock(App.getInstance().getPhone(),carport.getImei());
            }

            @Override
            public void closeLock(Carport carport) {
                lockViewModel.closeLock(App.getInstance().getPhone(),carport.getImei());

            }
        });
    }

    private void add(){
        goActitity(AddCarportActivity.class);
    }
    @Override
    protected void initData() {
        // Depends on carportViewModel, which initView creates, so initView must run before this.
        carportViewModel.getCarports(getCustomerId());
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
        return "车位管理";
    }



    /**
     * The message argument is ignored; only the progress dialog is shown or dismissed.
     */
    @Override
    public void onShowLoading(String msg) {
        showProgressDialog();
    }

    @Override
    public void onHideLoading(String msg) {
        dimissProgressDialog();
    }

    @Override
    public void onFinish(String msg) {
        finish();
    }

    @Override
    public void onReFresh(String msg) {
        // Repeats the initData request, and the list observer then refreshes the rows and the
        // hasData flag.
        carportViewModel.getCarports(getCustomerId());
    }


}
