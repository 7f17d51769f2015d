/*
 * Form for buying or renewing a monthly parking pass. It collects park, monthly price, start date,
 * number of months and plate, then hands the total to a PayOrderDialog. When a MonthlyPayment
 * arrives as PARAM_BEAN, the screen is in renewal mode: park and plate are filled from that order
 * and locked, and the start date shows the old end date. Without it, the user picks a park from a
 * bottom dialog (which triggers a price request), a start date from a date picker, and a plate
 * from a popup built from the customer's cars. onGoPay decides what is still missing by comparing
 * view texts with fixed prompt strings.
 */
package com.telronor.park.ui.payment.monthlyDetail;

import android.app.DatePickerDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.PopupMenu;

import com.telronor.park.R;
import com.telronor.park.base.BaseDBActivity;
import com.telronor.park.databinding.ActivityMonthlyDetailBinding;
import com.telronor.park.model.beans.BaseArrayResult;
import com.telronor.park.model.beans.Car;
import com.telronor.park.model.beans.MonthlyPayment;
import com.telronor.park.model.beans.MonthlyPrice;
import com.telronor.park.model.beans.ParkItem;
import com.telronor.park.model.vm.CarViewModel;
import com.telronor.park.model.vm.MonthlyViewModel;
import com.telronor.park.utils.DateUtils;
import com.telronor.park.widget.BottomChooseDialog;
import com.telronor.park.widget.ChooseItem;
import com.telronor.park.widget.PayOrderDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MonthlyDetailActivity extends BaseDBActivity<ActivityMonthlyDetailBinding> {
    private CarViewModel carViewModel;
    private PopupMenu popupMenuPlate;
    private MonthlyViewModel monthlyViewModel;
    private DatePickerDialog datePickerDialog;
    /**
     * Price used for the total in onGoPay. It is set either from the first server price entry or
     * from the renewal bean's unit price.
     */
    private MonthlyPrice monthlyPrice;
    public static final String PARAM_BEAN = "PARAM_BEAN";
    private MonthlyPayment paramMonthlyPayment;
    /**
     * Park whose id is sent to the payment dialog. It is set by the bottom dialog choice or built
     * from the renewal bean.
     */
    private ParkItem parkChoosed;
    private BottomChooseDialog bottomChooseDialog;
    @Override
    protected ActivityMonthlyDetailBinding setContent() {
        return DataBindingUtil.setContentView(this,R.layout.activity_monthly_detail);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        paramMonthlyPayment = getIntent().getParcelableExtra(PARAM_BEAN);
        carViewModel = ViewModelProviders.of(this).get(CarViewModel.class);
        monthlyViewModel =ViewModelProviders.of(this).get(MonthlyViewModel.class);
        // initBind has to come first, because initViewSet changes the date picker it creates and
        // removes the start date click listener it installs.
        initBind();
        if(paramMonthlyPayment != null){
            initViewSet(paramMonthlyPayment);
        }
    }

    private void initBind(){
        bottomChooseDialog = new BottomChooseDialog<ParkItem>(context,"选择停车场");
        monthlyViewModel.getParkPrice().observe(this, new Observer<BaseArrayResult<ParkItem>>() {
            @Override
            public void onChanged(@Nullable BaseArrayResult<ParkItem> parkPrice) {
                // Each park response replaces the dialog's items. An empty list yields an empty
                // array, not a skip.
                if(parkPrice != null && parkPrice.getResult() != null){
                    bottomChooseDialog.setChooseItems(context,parkPrice.getResult().toArray(new ParkItem[parkPrice.getResult().size()]));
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
        binding.tvChoosePark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens at once and fills in when the park LiveData answers the request
                // made next.
                bottomChooseDialog.show();
                monthlyViewModel.requestParks();
            }
        });
        bottomChooseDialog.setOnChooseListener(new BottomChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(ChooseItem item) {
                // Storing the park and requesting its price here means tvPrice and monthlyPrice
                // only change later, in the getMonthlyPrice observer.
                if(item instanceof ParkItem){
                    monthlyViewModel.requestMonthlyPrice(((ParkItem)item).getParkId());
                    binding.tvChoosePark.setText(((ParkItem)item).getParkName());
                    parkChoosed = (ParkItem) item;
                }
            }
        });
        monthlyViewModel.getMonthlyPrice().observe(this, new Observer<BaseArrayResult<MonthlyPrice>>() {
            @Override
            public void onChanged(@Nullable BaseArrayResult<MonthlyPrice> monthlyPrice) {
                // Only the first price entry is used. In renewal mode this response replaces the
                // unit price taken from the bean.
                if(monthlyPrice!=null && monthlyPrice.getResult() != null && monthlyPrice.getResult().size() > 0){
                    binding.tvPrice.setText(monthlyPrice.getResult().get(0).price+"元/月");
                    MonthlyDetailActivity.this.monthlyPrice = monthlyPrice.getResult().get(0);
                }
            }
        });

        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        datePickerDialog = new DatePickerDialog(context, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                Calendar c = Calendar.getInstance(TimeZone.getDefault());
                // Only year, month and day are set. The time of day stays at now, which is all
                // isToday needs.
                c.set(year,monthOfYear,dayOfMonth);
                String month,day,hour_s,minute_s,second_s;
                // monthOfYear is zero-based, so 2 becomes "03". The day is not padded.
                month = "" + (monthOfYear+1);
                day = ""+dayOfMonth;
                if(monthOfYear+1 < 10){
                    month = "0" + (monthOfYear+1);
                }
                Date date = new Date();
                hour_s = "" + date.getHours();
                minute_s = "" + date.getMinutes();
                second_s = "" + date.getSeconds();
                if(date.getHours() < 10){
                    hour_s = "0" + date.getHours();
                }
                if(date.getMinutes() < 10){
                    minute_s = "0" + date.getMinutes();
                }
                if(date.getSeconds() < 10){
                    second_s = "0" + date.getSeconds();
                }

                // The minimum date below blocks earlier days, so with this check only days after
                // today are accepted into tvStartDate.
                if(DateUtils.isToday(c.getTimeInMillis())){
                    showToast("开始时间必须大于今天");
                }else {
                    binding.tvStartDate.setText(year + "-" +month + "-" + day);
                }
            }
        },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        // The earliest pickable day is today.
        datePickerDialog.getDatePicker().setMinDate(new Date().getTime() - 10000);
        binding.tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog.show();
            }
        });
        // Each new car list rebuilds the plate popup from scratch.
        carViewModel.getCars().observe(this, new Observer<List<Car>>() {
            @Override
            public void onChanged(@Nullable List<Car> cars) {
                if(cars != null){
                    initPopMenu(cars);
                }
            }
        });
        carViewModel.getTipsMutableLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if(s != null){
                    showSnack(s);
                }
            }
        });
        // Cars are requested in both modes. In renewal mode tvChoosePlate is already disabled, so
        // its popup click listener does not fire.
        carViewModel.requestCars(getCustomerId());
    }


    private void initViewSet(MonthlyPayment paramBean){
        binding.tvChoosePlate.setText(paramBean.getPlateNo());
        binding.tvChoosePlate.setEnabled(false);
        // Clearing the compound drawables removes the chooser icons from locked fields.
        binding.tvChoosePlate.setCompoundDrawables(null,null,null,null);
        binding.tvPrice.setText(paramBean.getUnitPrice() + "元/月");
        binding.tvStartDate.setText(DateUtils.getTimeStampToString(paramBean.getStartTime(),DateUtils.Y_M_D));
        // Removing the listener stops the date picker from opening, so the renewal start date
        // cannot be changed.
        binding.tvStartDate.setOnClickListener(null);
        binding.tvChoosePark.setText(paramBean.getParkName());
        binding.tvChoosePark.setEnabled(false);
        binding.tvChoosePark.setCompoundDrawables(null,null,null,null);
        // Filling parkChoosed and monthlyPrice from the bean lets onGoPay work before the price
        // request returns.
        parkChoosed = new ParkItem(paramBean.getParkId(),paramBean.getParkName());
        monthlyPrice = new MonthlyPrice(paramBean.getUnitPrice());
        if(paramBean.getParkId() != null){
            monthlyViewModel.requestMonthlyPrice(paramBean.getParkId());
        }
        // When the order has an end time, it replaces the start time shown above, so the renewal
        // continues where the old pass ends.
        if(paramBean.getEndTime() != 0){
            binding.tvStartDate.setText(DateUtils.getTimeStampToString(paramBean.getEndTime(),DateUtils.Y_M_D));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(paramBean.getEndTime()));
            calendar.add(Calendar.DAY_OF_MONTH,1);
            datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        }
    }

    private void initPopMenu(List<Car> cars){
        // A fresh popup is anchored to the plate field each time this runs, and the click listener
        // is replaced with it.
        popupMenuPlate = new PopupMenu(context,binding.tvChoosePlate);
        Menu menu = popupMenuPlate.getMenu();
        for(Car car : cars){
            menu.add(car.getPlateNo());
        }
        popupMenuPlate.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                binding.tvChoosePlate.setText(menuItem.getTitle());
                return true;
            }
        });
        binding.tvChoosePlate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupMenuPlate.show();
                // The popup is shown first, then a toast explains an empty car list.
                if(popupMenuPlate.getMenu().size() == 0){
                    showToast("无车辆可选");
                }
            }
        });
    }

    /**
     * Checks run in order: park, price, start date, months, plate. The first unmet one shows a
     * snackbar and stops. The month field fails on its hint text, on "0" or when empty.
     */
    public void onGoPay(View view){
        hideSoftKeyboard(this);
        if(binding.tvChoosePark.getText().toString().equals("点击选择")){
            showSnack("请选择停车场");
        }else if(binding.tvPrice.getText().toString().equals("价格")){
            showSnack("未获取到价格");
        }else if(binding.tvStartDate.getText().toString().equals("点击选择")){
            showSnack("请选择开始时间");
        }else if(binding.etMonth.getText().toString().equals("输入包月月数") || binding.etMonth.getText().toString().equals("0") || binding.etMonth.getText().toString().isEmpty()){
            showSnack("请输入月数");
        }else if(binding.tvChoosePlate.getText().toString().equals("点击选择车牌号")){
            showSnack("请选择车牌号");
        }else {
            PayOrderDialog payOrderDialog;
            // The renewal and new-pass calls differ only in the last argument: the old order id as
            // a string, or an empty string.
            if(paramMonthlyPayment != null){
                // The total is the monthly price times the entered months, so 150 and "3" give
                // 450.0. It is passed in both amount positions.
                payOrderDialog = new PayOrderDialog(this
                        ,monthlyPrice.price*Float.valueOf(binding.etMonth.getText().toString())
                        , PayOrderDialog.TYPE_PAYMONTYLY ,binding.tvChoosePlate.getText().toString()
                        ,parkChoosed.getParkId(),
                        monthlyPrice.price*Float.valueOf(binding.etMonth.getText().toString()),
                        binding.tvStartDate.getText().toString(), binding.etMonth.getText().toString(),""+paramMonthlyPayment.getMonthlyOrderId());
            }else{
                payOrderDialog = new PayOrderDialog(this
                        ,monthlyPrice.price*Float.valueOf(binding.etMonth.getText().toString())
                        , PayOrderDialog.TYPE_PAYMONTYLY ,binding.tvChoosePlate.getText().toString()
                        ,parkChoosed.getParkId(),monthlyPrice.price*Float.valueOf(binding.etMonth.getText().toString()),
                        binding.tvStartDate.getText().toString(), binding.etMonth.getText().toString(),"");
            }

            payOrderDialog.show();
        }

    }

    /**
     * Every request starts from initView and initBind, so nothing is loaded here.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onClickLeft() {
        // The keyboard is hidden before finishing so it does not stay over the previous screen.
        hideSoftKeyboard(this);
        finish();
    }

    @Override
    protected String getCustomerTitle() {
        return "包月续费";
    }
}
