/*
 * Screen for registering a parking order or prepaying a reserved space, in one of three modes read
 * from the class-type intent extra. initView reads that mode and its extras, wires the click
 * handlers each mode allows and maps the price group onto payPrice. initData asks for the user's
 * cars and wallet, whose callbacks fill carsData and walletBanlance. payType, payPrice and
 * lastCheckedRb hold the pay choice: picking a price forces prepay, and no-prepay clears the group
 * and sets the price to 0. Confirm either submits an order through orderModel, whose success
 * callback opens payment, lock control or just finishes, or opens a PayOrderDialog to pay a
 * reservation.
 */
package com.telronor.park.ui.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;
import com.telronor.park.model.beans.CarBean;
import com.telronor.park.model.beans.Lock;
import com.telronor.park.model.beans.OrderBean;
import com.telronor.park.model.beans.WalletPriceBean;
import com.telronor.park.model.beans.event.RefreshDataEvent;
import com.telronor.park.model.car.CarModel;
import com.telronor.park.model.car.CarModelImpl;
import com.telronor.park.model.car.GetCarInfoResultListener;
import com.telronor.park.model.order.OrderModel;
import com.telronor.park.model.order.OrderModelImpl;
import com.telronor.park.model.order.listener.MakeOrderBySelfResultListener;
import com.telronor.park.model.order.listener.OnAppointMentResultListener;
import com.telronor.park.model.park.ParkModel;
import com.telronor.park.model.park.ParkModelImpl;
import com.telronor.park.model.park.listener.getPlatFormInfoResultListener;
import com.telronor.park.model.wallet.WalletModel;
import com.telronor.park.model.wallet.WalletModelImpl;
import com.telronor.park.model.wallet.listener.CheckWalletResultListener;
import com.telronor.park.ui.car.CarManageActivity;
import com.telronor.park.ui.mine.LockControlActivity;
import com.telronor.park.utils.AndroidApiUtils;
import com.telronor.park.utils.CustomerDialogUtils;
import com.telronor.park.widget.AppointMentDialog;
import com.telronor.park.widget.FlowRadioGroup;
import com.telronor.park.widget.PayOrderDialog;
import com.telronor.park.widget.clicklistener.UnDoubleClickListenerEx;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 手动登记停车 界面
 *   classType  
 *   0 --- 手动登记停车(parking)
 *   1 --- 提前预约
 *   3 --- 扫码预约
 */

public class ParkingRegisterBySelfActivity extends BaseActivity implements GetCarInfoResultListener, AppointMentDialog.AppointMentPopActionListener
        , MakeOrderBySelfResultListener, PayOrderDialog.onPrePayCancelListener, CheckWalletResultListener, getPlatFormInfoResultListener
        , OnAppointMentResultListener {

    /**
     * Position number sent with the order; typed by the user in register mode, prefilled and
     * locked in the other two modes.
     */
    @BindView(R.id.parking_register_potision_ed)
    EditText potisionEd;
    /**
     * Chosen plate; confirm refuses to go on while it is empty, and it is filled from the car
     * picker or from the intent.
     */
    @BindView(R.id.parking_register_plate_tv)
    TextView plateTv;

    /**
     * Prepay option; its chosen state is shown by swapping its left drawable, not by a checked
     * flag.
     */
    @BindView(R.id.parking_register_pre_cb)
    TextView preCb;

    @BindView(R.id.parking_self_register_price10_rb)
    RadioButton price10Rb;
    @BindView(R.id.parking_self_register_price20_rb)
    RadioButton price20Rb;
    @BindView(R.id.parking_self_register_price30_rb)
    RadioButton price30Rb;
    @BindView(R.id.parking_self_register_price50_rb)
    RadioButton price50Rb;
    @BindView(R.id.parking_self_register_price80_rb)
    RadioButton price80Rb;
    @BindView(R.id.parking_self_register_price100_rb)
    RadioButton price100Rb;

    /**
     * Each checked change here maps the button id onto payPrice and recolors the buttons.
     */
    @BindView(R.id.parking_register_price_rg)
    FlowRadioGroup priceRg;

    /**
     * No-prepay option; hidden in appointment mode and on platforms that require payment.
     */
    @BindView(R.id.parking_register_nopre_cb)
    TextView noPreCb;
    @BindView(R.id.parking_register_confrim_tv)
    TextView confrimTv;
    /**
     * Divider hidden together with noPreCb.
     */
    @BindView(R.id.view11)
    View line;

    @BindView(R.id.parking_self_register_right_arrow_iv)
    ImageView rightArrowIv;

    /**
     * Starts as price10Rb so the prepay toggle always has a button to re-check, even before
     * the user taps a price. It must stay in step with the payPrice default of 10.
     */
    private RadioButton lastCheckedRb;

    /**
     * Either "prepay" or "normalpay"; sent to makeOrderBySelf as is and used to pick the scan-mode
     * branches. The default matches preCb being selected at start.
     */
    private String payType = "prepay";

    private CarModel carModel = new CarModelImpl();

    /**
     * Replaced by hasCarsInfo; until that result arrives it is empty, so a plate tap offers to go
     * add a car.
     */
    private ArrayList<CarBean> carsData = new ArrayList<>();
    /**
     * Chosen amount, sent as text, so 20 goes out as "20"; no-prepay sets it to 0.
     */
    private int payPrice = 10;

    private OrderModel orderModel = new OrderModelImpl();

    /**
     * Last pay dialog built by confirm in appointment or scan mode.
     */
    PayOrderDialog payOrderDialog;

    /**
     * Set by checkWalletSuccess from the wallet amount string.
     */
    private float walletBanlance;

    WalletModel walletModel = new WalletModelImpl();

    /**
     * One of the CLASS_TYPE values, read once in initView; any other value skips every mode
     * branch, so confirm then does nothing after the plate check.
     */
    private int classType = 0;

    /**
     * Keys for the extras callers put in the starting intent.
     */
    public static final String INTENT_PLATE = "park_plateNo";
    public static final String INTENT_POSITION = "park_positionNo";
    public static final String INTENT_CLASS_TYPE = "ParkingPayClassType";
    public static final String INTENT_IS_SACN = "isScan";
    public static final String INTENT_LOCK = "park_lock";
    public static final String INTENT_POSITION_ID = "park_positionId";

    /**
     * Values for INTENT_CLASS_TYPE.
     */
    public static final int CLASS_TYPE_REGISTER_BYSELF = 0;//手动登记停车
    public static final int CLASS_TYPE_APPOINTMENT_PAY = 1;//提前预约
    public static final int CLASS_TYPE_SCAN_PAY = 3;//扫码预约


    /**
     * Place id for the reservation; starts empty, is replaced by the intent extra in appointment
     * mode, and is taken from the lock on each confirm in scan mode.
     */
    private String placeId = "";

    /**
     * Lock from the intent; the chosen plate is copied onto it before it goes to a pay dialog or
     * to lock control.
     */
    private Lock appointMentLock;

    /**
     * Used only in scan mode, to ask whether the platform requires payment; the answer arrives in
     * appointMentNeedPay or appintMentDoNotNeedPay.
     */
    ParkModel parkModel = new ParkModelImpl();

    @Override
    public int setLayout() {
        return R.layout.activity_parking_register_by_self;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Falls back to register mode when the extra is absent.
        classType = getIntent().getIntExtra(INTENT_CLASS_TYPE, CLASS_TYPE_REGISTER_BYSELF);
        lastCheckedRb = price10Rb;

        confrimTv.setOnClickListener(mUnDoubleClickListener);

        // Only register mode wires plate, prepay and no-prepay clicks here; scan mode wires the
        // two pay options later, once the platform answers.
        if (classType == CLASS_TYPE_REGISTER_BYSELF) {
            //登记停车界面
            plateTv.setOnClickListener(mUnDoubleClickListener);
            preCb.setSelected(true);
            preCb.setOnClickListener(mUnDoubleClickListener);
            noPreCb.setOnClickListener(mUnDoubleClickListener);
        } else if (classType == CLASS_TYPE_APPOINTMENT_PAY) {
            //提前预约
            placeId = getIntent().getStringExtra(INTENT_POSITION_ID);
            // A failed cast leaves the lock null, and confirm then pays with the intent's place id
            // alone.
            try {
                appointMentLock = (Lock) getIntent().getSerializableExtra(INTENT_LOCK);
            } catch (Exception e) {
                appointMentLock = null;
            }
            potisionEd.setText(getIntent().getStringExtra(INTENT_POSITION));
            potisionEd.setEnabled(false);//预约车位号的时候 车位号禁止修改
            plateTv.setText(getIntent().getStringExtra(INTENT_PLATE));
            // Keeps the lock's plate equal to the plate shown.
            if (appointMentLock != null) appointMentLock.setPlateNo(getIntent().getStringExtra(INTENT_PLATE));
            //提前预约必须预支付停车费,隐藏不预支付选项
            noPreCb.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            rightArrowIv.setVisibility(View.GONE);
        } else if (classType == CLASS_TYPE_SCAN_PAY) {
            //扫码预约
            appointMentLock = (Lock) getIntent().getSerializableExtra(INTENT_LOCK);
            // Scan mode takes the place number from the lock instead of from an extra.
            potisionEd.setText(appointMentLock.getPlaceNo());
            potisionEd.setEnabled(false);
            // The plate stays selectable in scan mode, but the pay options get no click handlers
            // until appintMentDoNotNeedPay runs.
            plateTv.setOnClickListener(mUnDoubleClickListener);
            //查询平台是否需要预支付
            parkModel.getPlatforms(this);
        }
        // Tapping the 50 button, for example, sets payPrice to 50, turns that button white and the
        // one before it black.
        priceRg.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
                RadioButton checkRb = (RadioButton) group.findViewById(checkedId);
                // If checkedId matches no view, colors and payPrice stay as they were, but the
                // prepay reset below still runs.
                if (checkRb != null) {
                    checkRb.setTextColor(AndroidApiUtils.getColor(R.color.white));
                    if (lastCheckedRb != null)
                        lastCheckedRb.setTextColor(AndroidApiUtils.getColor(R.color.text_black));
                    lastCheckedRb = checkRb;
                    switch (checkedId) {
                        case R.id.parking_self_register_price10_rb:
                            payPrice = 10;
                            break;
                        case R.id.parking_self_register_price20_rb:
                            payPrice = 20;
                            break;
                        case R.id.parking_self_register_price30_rb:
                            payPrice = 30;
                            break;
                        case R.id.parking_self_register_price50_rb:
                            payPrice = 50;
                            break;
                        case R.id.parking_self_register_price80_rb:
                            payPrice = 80;
                            break;
                        case R.id.parking_self_register_price100_rb:
                            payPrice = 100;
                            break;
                    }
                }
                // Picking any amount after no-prepay switches back to prepay, since a price only
                // makes sense when paying ahead.
                if (payType == "normalpay") {
                    preCb.setCompoundDrawablesWithIntrinsicBounds(AndroidApiUtils.getDrawable(R.drawable.pay_check_selected), null, null, null);
                    noPreCb.setCompoundDrawablesWithIntrinsicBounds(AndroidApiUtils.getDrawable(R.drawable.pay_check_unselected), null, null, null);
                    payType = "prepay";
                }


            }
        });

    }

    @Override
    protected void initData() {
        // Both requests start together; their results come back through hasCarsInfo and
        // checkWalletSuccess.
        carModel.getCarInfo(this);
        walletModel.checkWallet(this);
    }

    @Override
    public void onNetRequestStart() {
        // Start and completion bracket each request with the progress dialog.
        showProgressDialog();

    }

    @Override
    public void onNetRequestSuccessNeedRefreshData(String msg) {

    }

    @Override
    public void onNetRequestCompleted() {
        dimissProgressDialog();

    }

    @Override
    public void onNetRequestFail(String msg) {
        // On failure the message is shown and the progress dialog closed.
        toastShort(msg);
        dimissProgressDialog();
    }

    @Override
    public UnDoubleClickListenerEx getUnDoubleClickListener() {
        // Dispatches taps on confirm, plate, prepay and no-prepay by view id.
        return new UnDoubleClickListenerEx() {
            @Override
            public void onUnDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.parking_register_confrim_tv:
                        // This check runs before any mode branch, so no order or payment starts
                        // without a plate.
                        if (plateTv.getText().toString().isEmpty()) {
                            showToast("请先选择可用的车牌号");
                            break;
                        }
                        // Register mode passes an empty lock IMEI, unlike scan mode, which passes
                        // the lock's.
                        if (classType == CLASS_TYPE_REGISTER_BYSELF) {
                            //从登记停车入口进入
                            orderModel.makeOrderBySelf(potisionEd.getText().toString()
                                    , plateTv.getText().toString(), payType, payPrice + "", "", ParkingRegisterBySelfActivity.this);
                        } else if (classType == CLASS_TYPE_APPOINTMENT_PAY) {
                            //从预约入口进入的  都需要支付 价格就是 原先选择的价格 跳到支付界面即可
                            // placeId is null only when the intent lacked INTENT_POSITION_ID.
                            if (placeId == null && appointMentLock != null) {
                                // Falls back to the lock's place id when the intent gave none.
                                placeId = appointMentLock.getPlaceId();
                            }
                            // Built on each tap, so it pays the price chosen now.
                            payOrderDialog = new PayOrderDialog(ParkingRegisterBySelfActivity.this, payPrice, plateTv.getText().toString(), placeId, appointMentLock, PayOrderDialog.TYPE_APPOINTMENT_PRE_PAY);
                            payOrderDialog.show();
                        } else if (classType == CLASS_TYPE_SCAN_PAY) {
                            // Scan mode without prepay orders at once with the lock's IMEI;
                            // makeOrderBySelfSuccess then opens lock control.
                            if (payType == "normalpay") {
                                //不支付停车费 直接登记  ----- 直接提交登记停车 跳转到锁控制页面
                                orderModel.makeOrderBySelf(potisionEd.getText().toString()
                                        , plateTv.getText().toString(), payType, payPrice + "", appointMentLock.getImei(), ParkingRegisterBySelfActivity.this);
                            } else {
                                //支付停车费
                                //从扫码入口进来直接预约停车位
                                placeId = appointMentLock.getPlaceId();
                                //预约车辆使用的车牌号必须通过下单人员选择
                                appointMentLock.setPlateNo(plateTv.getText().toString());
                                // Marks the lock as reached by scanning before the pay dialog gets
                                // it.
                                appointMentLock.setFromScan(true);
                                payOrderDialog = new PayOrderDialog(ParkingRegisterBySelfActivity.this, payPrice, plateTv.getText().toString()
                                        , placeId, appointMentLock, PayOrderDialog.TYPE_APPOINTMENT_PRE_PAY);
                                payOrderDialog.show();
                            }
                        }
                        break;
                    case R.id.parking_register_nopre_cb:
                        // After choosing 30 then no-prepay, for example, the group is cleared,
                        // payType becomes normalpay and payPrice 0, while lastCheckedRb still
                        // holds the 30 button for prepay to restore.
                        preCb.setCompoundDrawablesWithIntrinsicBounds(AndroidApiUtils.getDrawable(R.drawable.pay_check_unselected), null, null, null);
                        noPreCb.setCompoundDrawablesWithIntrinsicBounds(AndroidApiUtils.getDrawable(R.drawable.pay_check_selected), null, null, null);
                        priceRg.clearCheck();
                        // Recolored here because the group listener recolors only when it finds a
                        // checked button.
                        lastCheckedRb.setTextColor(AndroidApiUtils.getColor(R.color.text_black));
                        payType = "normalpay";
                        payPrice = 0;
                        break;
                    case R.id.parking_register_plate_tv:
                        // Null or empty list means no usable car, so the user is offered the car
                        // management screen instead of a picker.
                        if (carsData == null || carsData.size() == 0) {
                            CustomerDialogUtils.showNormalDialog(ParkingRegisterBySelfActivity.this, "提示", "当前没有可用车辆,是否前往添加?"
                                    , "确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            goActitity(CarManageActivity.class);
                                        }
                                    }, "取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                        } else {
                            //选择车辆
                            new AppointMentDialog(ParkingRegisterBySelfActivity.this, "选择车辆", carsData, ParkingRegisterBySelfActivity.this).show();
                        }
                        break;
                    case R.id.parking_register_pre_cb:
                        // Restores the price button that no-prepay unchecked but kept in
                        // lastCheckedRb.
                        lastCheckedRb.setChecked(true);
                        lastCheckedRb.setTextColor(AndroidApiUtils.getColor(R.color.white));
                        preCb.setCompoundDrawablesWithIntrinsicBounds(AndroidApiUtils.getDrawable(R.drawable.pay_check_selected), null, null, null);
                        noPreCb.setCompoundDrawablesWithIntrinsicBounds(AndroidApiUtils.getDrawable(R.drawable.pay_check_unselected), null, null, null);
                        payType = "prepay";
                        break;

                }
            }
        };
    }


    @Override
    public void hasCarsInfo(CarBean defaultCar, ArrayList<CarBean> data) {
        // Stores the list as given; the plate tap handles it being null or empty.
        this.carsData = data;
    }

    @Override
    public void noCarsInfo(boolean hasAppointMentCar) {

    }

    @Override
    public void onAppointMentPopListItemClick(String text, String id, String type, Lock lock) {
        // Only the item text is used; id, type and lock are ignored.
        plateTv.setText(text);
    }

    @Override
    public void makeOrderBySelfSuccess(OrderBean orderBean) {

        // Scan-mode orders without prepay go straight to lock control with the chosen plate on the
        // lock.
        if (classType == CLASS_TYPE_SCAN_PAY && payType == "normalpay") {
            Bundle bundle = new Bundle();
            //预约车辆使用的车牌号必须通过下单人员选择
            appointMentLock.setPlateNo(plateTv.getText().toString());

            bundle.putSerializable(LockControlActivity.INTENT_LOCK, appointMentLock);
            goActitity(LockControlActivity.class, bundle);
            finish();
        } else if (orderBean.getOrderPayStatus().getPayType().equals("prepay")) {
            CustomerDialogUtils.showNormalDialog(this, null, "下单成功 请选择支付方式", "去支付", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Pays this order's id for payPrice; the listener sends a cancel inside the
                    // dialog to onPrePayCancel.
                    PayOrderDialog preDialog = new PayOrderDialog(ParkingRegisterBySelfActivity.this, orderBean.getId(), payPrice, PayOrderDialog.TYPE_PRE);
                    preDialog.setListener(ParkingRegisterBySelfActivity.this);
                    preDialog.show();
                }
            }, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    toastShort("订单变为离开付费");
                    finish();
                }
            });
        } else {
            // Orders without prepay just confirm and close.
            toastShort("下单成功");
            finish();
        }
    }

    @Override
    protected String getCustomerTitle() {
        return "登记停车";
    }

    @Override
    protected void onClickLeft() {
        super.onClickLeft();
        finish();
    }

    @Override
    public void onPrePayCancel() {
        toastShort("订单变为离开付费");
        finish();
    }

    @Override
    public void checkWalletSuccess(WalletPriceBean walletPriceBean) {
        // Stores the balance parsed from the amount string.
        walletBanlance = Float.parseFloat(walletPriceBean.getAmount());
    }

    @Override
    public void appointMentNeedPay() {
        //需要支付才能预约的平台,隐藏不预支付选项
        noPreCb.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        rightArrowIv.setVisibility(View.GONE);
    }

    @Override
    public void appintMentDoNotNeedPay() {
        //不需要支付就能预约的平台
        preCb.setSelected(true);
        preCb.setOnClickListener(mUnDoubleClickListener);
        noPreCb.setOnClickListener(mUnDoubleClickListener);
    }

    @Override
    public void onAppointMentWithLockSuceess() {
        //预约成功 跳转锁控制
        Bundle bundle = new Bundle();
        appointMentLock.setPlateNo(plateTv.getText().toString());
        bundle.putSerializable(LockControlActivity.INTENT_LOCK, appointMentLock);
        goActitity(LockControlActivity.class, bundle);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Posted on every destroy, whether or not an order was made, so order lists refresh.
        super.onDestroy();
        //通知刷新订单数据
        RefreshDataEvent event = new RefreshDataEvent();
        event.type = 2;
        EventBus.getDefault().post(event);
    }
}
