/*
 * Runs the home map screen: it shows the device location, nearby parks as map markers, and either
 * the user's default car or their current order, and it routes taps to booking, self-registration,
 * scanning, paying and ending orders. Requests go out through the car, order, park and coupon
 * models, and replies come back through the listener methods this class implements; many replies
 * start the next request, such as car info leading to the current order, or a location fix leading
 * to nearby parks. The callbacks share curPark, homeParks, curOrder with curOrderType, userCars,
 * the last coordinates, and the appointMent fields that fill up across the booking dialogs.
 * EventBus is registered in initView and unregistered in onDestroyView, the location listener is
 * added in onResume and removed in onPause, and each lifecycle step is passed on to the map view.
 */
package com.telronor.park.ui.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.base.BaseHomeFragment;
import com.telronor.park.model.beans.CancelAppointmentCountBean;
import com.telronor.park.model.beans.CarBean;
import com.telronor.park.model.beans.CouponActivityBean;
import com.telronor.park.model.beans.EndOrderBean;
import com.telronor.park.model.beans.Lock;
import com.telronor.park.model.beans.OrderCarBean;
import com.telronor.park.model.beans.ParkBean;
import com.telronor.park.model.beans.event.RefreshDataEvent;
import com.telronor.park.model.car.CarModel;
import com.telronor.park.model.car.CarModelImpl;
import com.telronor.park.model.car.GetCarInfoResultListener;
import com.telronor.park.model.coupon.CouponModel;
import com.telronor.park.model.coupon.CouponModelImpl;
import com.telronor.park.model.coupon.listener.getCouponActivityResultListener;
import com.telronor.park.model.order.OrderModel;
import com.telronor.park.model.order.OrderModelImpl;
import com.telronor.park.model.order.OrderRulePrice;
import com.telronor.park.model.order.listener.CancelAppointMentResultListener;
import com.telronor.park.model.order.listener.EndOrderResultListener;
import com.telronor.park.model.order.listener.GetCancelAppointmentStateResultListener;
import com.telronor.park.model.order.listener.GetCurrOrderResultListener;
import com.telronor.park.model.order.listener.OnAppointMentResultListener;
import com.telronor.park.model.park.ParkModel;
import com.telronor.park.model.park.ParkModelImpl;
import com.telronor.park.model.park.listener.getMapParksResultListener;
import com.telronor.park.model.park.listener.getPlatFormInfoResultListener;
import com.telronor.park.ui.car.CarManageActivity;
import com.telronor.park.ui.common.ScanActivity;
import com.telronor.park.ui.findpark.SearchParkActivity;
import com.telronor.park.ui.mine.LockControlActivity;
import com.telronor.park.utils.AndroidApiUtils;
import com.telronor.park.utils.CustomerDialogUtils;
import com.telronor.park.utils.DateUtils;
import com.telronor.park.utils.DisplayUtil;
import com.telronor.park.utils.OrderUtils;
import com.telronor.park.utils.StringUtils;
import com.telronor.park.utils.map.AmapHelper;
import com.telronor.park.utils.map.AmapLocationHelper;
import com.telronor.park.utils.map.ClusterClickListener;
import com.telronor.park.utils.map.ClusterItem;
import com.telronor.park.utils.map.ClusterRender;
import com.telronor.park.widget.AppointMentDialog;
import com.telronor.park.widget.CouponActiviyDialog;
import com.telronor.park.widget.NaviBottomShowDialog;
import com.telronor.park.widget.PayOrderDialog;
import com.telronor.park.widget.clicklistener.UnDoubleClickListenerEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the reply target for every model call it makes, so the view state it shows depends on
 * which callbacks arrived last rather than on one central refresh method.
 */
public class HomeFragment extends BaseHomeFragment implements
        GetCarInfoResultListener,
        GetCurrOrderResultListener, EndOrderResultListener,
        getMapParksResultListener, AMapLocationListener, AMap.OnMarkerClickListener,
        AppointMentDialog.AppointMentPopActionListener, CancelAppointMentResultListener,
        getCouponActivityResultListener, getPlatFormInfoResultListener, OnAppointMentResultListener,
        GetCancelAppointmentStateResultListener, ClusterRender, ClusterClickListener {

    @BindView(R.id.home_map_view) TextureMapView mapView;
    @BindView(R.id.home_scan_iv) ImageView scanIv;
    @BindView(R.id.home_search_view) View searchView;
    @BindView(R.id.home_refresh_btn_iv) ImageView refreshBtnIv;
    @BindView(R.id.home_location_tv) TextView locationTv;
    @BindView(R.id.home_car_plate_tv) TextView carPlateTv;
    @BindView(R.id.home_car_brand_tv) TextView carBrandTv;
    @BindView(R.id.home_car_info_view) View carInfoView;
    @BindView(R.id.home_car_color_tv) TextView carColorTv;

    @BindView(R.id.home_no_car_info_view) View noCarInfoView;
    @BindView(R.id.home_no_car_tip_tv) TextView noCarTipTv;
    @BindView(R.id.home_no_car_gobind_tv) TextView noCarGobindTv;

    @BindView(R.id.home_selected_park_name_tv) TextView selectedParkNameTv;
    @BindView(R.id.home_selected_park_addr_tv) TextView selectedParkAddrTv;

    @BindView(R.id.home_cur_free_position_tv) TextView curFreePositionTv;
    @BindView(R.id.home_cur_total_position_tv) TextView curTotalPositionTv;
    @BindView(R.id.home_cur_park_price_tv) TextView curParkPriceTv;
    @BindView(R.id.home_cur_park_dis_tv) TextView curParkDisTv;
    @BindView(R.id.home_park_num_tv) TextView parkNumTv;

    @BindView(R.id.home_park_num_action_view) View parkNumActionView;

    @BindView(R.id.home_nav_action_tv) TextView navActionTv;
    @BindView(R.id.home_go_register_by_self_action_tv) ImageView goRegisterBySelfActionTv;
    @BindView(R.id.home_appotintment_action_tv) TextView appotintmentActionTv;

    @BindView(R.id.home_order_splite_view) View homeOrderSpliteView;
    @BindView(R.id.home_order_car_plate_iv) ImageView homeOrderCarPlateIv;
    @BindView(R.id.home_car_order_time_iv) ImageView homeCarOrderTimeIv;

    @BindView(R.id.home_order_info_view) View orderInfoView;
    @BindView(R.id.home_order_parkName_tv) TextView orderParkNameTv;
    @BindView(R.id.home_order_parkPosition_tv) TextView orderParkPositionTv;
    @BindView(R.id.home_order_carplate_tv) TextView orderCarPlateTv;
    @BindView(R.id.home_order_price_tv) TextView orderPriceTv;
    @BindView(R.id.home_order_action_tv) TextView orderActionTv;
    @BindView(R.id.home_order_time_tv) TextView orderTimeTv;
    @BindView(R.id.home_more_pay_price_tv) TextView morePayInfoTv;

    /**
     * One model instance per fragment; the location helper is a shared singleton, and amapHelper
     * stays null until initView wraps the map.
     */
    CarModel carModel = new CarModelImpl();
    OrderModel orderModel = new OrderModelImpl();
    ParkModel parkModel = new ParkModelImpl();
    AmapLocationHelper locationHelper = AmapLocationHelper.getInstance();
    AmapHelper amapHelper;

    /**
     * The park shown in the bottom info panel, which navigation and booking also use; it is null
     * after noNearbyParks and before the first park reply.
     */
    private ParkBean curPark;
    /**
     * Replaced by each hasNearbyParks reply; onMarkerClick parses each marker title as an index
     * into this list, so titles and positions must stay in step.
     */
    private ArrayList<ParkBean> homeParks = new ArrayList<>();
    /**
     * Set by hasCurrOrder and cleared by noCurrOrder; the order-panel tap, pay, end and cancel
     * actions all read it.
     */
    private OrderCarBean curOrder;
    /**
     * Set by hasCurrOrder, it chooses which action a tap on the order button runs.
     */
    private String curOrderType;
    private ArrayList<CarBean> userCars = new ArrayList<>();

    /**
     * Last successful fix, left at 0.0 until the first one arrives; every nearby-park request uses
     * these with a 5000 radius.
     */
    private double curLati, curLongi;
    /**
     * Set by a refresh tap so that only the next successful fix shows the "refresh succeeded"
     * toast.
     */
    private boolean isRefreshLocation = false;

    /**
     * Filled by noCarsInfo; it lets self-registration go ahead when the user has no own cars but
     * does have an appointment car.
     */
    private boolean hasAppointMentCar = false;

    private CouponModel couponModel = new CouponModelImpl();

    /**
     * Makes the coupon activity fetch run only once per fragment instance, even if initView runs
     * again for a new view.
     */
    private boolean isFisrtShowCoupon = true;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_layout_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The map view gets the saved state before the helper wraps its map and starts a one-shot
        // location.
        mapView.onCreate(savedInstanceState);
        amapHelper = new AmapHelper(mapView.getMap(), mAct);
        amapHelper.startOnceLocation();
        amapHelper.setMarkClickLintener(this);
        // Paired with the unregister in onDestroyView, so the subscriber methods below only
        // receive events while a view exists.
        EventBus.getDefault().register(this);

        if (isFisrtShowCoupon) {
            couponModel.getCouponActivity(this);
            isFisrtShowCoupon = false;
        }
    }

    @Override
    protected void initData() {
        // Starts two chains: car info leads to the current order, and location updates lead to
        // onLocationChanged and then the park list.
        carModel.getCarInfo(this);
        locationHelper.setLocationLitener(this);
        locationHelper.startLocation();
    }

    @Override
    protected void initEvent() {
        // Every id wired here has a case in the switch built by getUnDoubleClickListener; the
        // order action button is not wired here because hasCurrOrder sets or removes its listener
        // depending on whether the order can be acted on.
        orderInfoView.setOnClickListener(mUnDoubleClickListener);
        refreshBtnIv.setOnClickListener(mUnDoubleClickListener);
        locationTv.setOnClickListener(mUnDoubleClickListener);
        noCarGobindTv.setOnClickListener(mUnDoubleClickListener);
        appotintmentActionTv.setOnClickListener(mUnDoubleClickListener);
        navActionTv.setOnClickListener(mUnDoubleClickListener);
        goRegisterBySelfActionTv.setOnClickListener(mUnDoubleClickListener);
        searchView.setOnClickListener(mUnDoubleClickListener);
        parkNumActionView.setOnClickListener(mUnDoubleClickListener);
        scanIv.setOnClickListener(mUnDoubleClickListener);
    }

    /**
     * Applies whatever flag it is given, not only INVISIBLE, to the car panel and each of its
     * labels together.
     */
    private void CarInfoViewInvisible(int visible_flag) {
        carInfoView.setVisibility(visible_flag);
        carColorTv.setVisibility(visible_flag);
        carBrandTv.setVisibility(visible_flag);
        carPlateTv.setVisibility(visible_flag);
    }

    private void NoCarInfoViewInvisible(int visible_flag) {
        // An exception from any call is printed and ignored, so the views after the failing one
        // keep their previous visibility.
        try {
            noCarInfoView.setVisibility(visible_flag);
            noCarTipTv.setVisibility(visible_flag);
            noCarGobindTv.setVisibility(visible_flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void OrderInfoViewInvisible(int visible_flag) {
        // Covers the order panel, its labels, the split line and both icons, so the order panel
        // and the car panel can be swapped as whole groups.
        orderInfoView.setVisibility(visible_flag);
        orderParkNameTv.setVisibility(visible_flag);
        orderParkPositionTv.setVisibility(visible_flag);
        orderCarPlateTv.setVisibility(visible_flag);
        orderPriceTv.setVisibility(visible_flag);
        orderActionTv.setVisibility(visible_flag);

        homeOrderSpliteView.setVisibility(visible_flag);
        homeOrderCarPlateIv.setVisibility(visible_flag);
        homeCarOrderTimeIv.setVisibility(visible_flag);

        orderTimeTv.setVisibility(visible_flag);
    }

    // ========接口回调接口处理===========
    @Override
    public void onNetRequestStart() {
        // Paired with onNetRequestCompleted and onNetRequestFail, which both hide the progress
        // dialog again.
        showProgressDialog();
    }

    @Override
    public void onNetRequestCompleted() {
        dimissProgressDialog();
    }

    @Override
    public void onNetRequestSuccessNeedRefreshData(String msg) {
        // Runs after an action that changed server state; the car-info reply may request the
        // current order a second time through hasCarsInfo or noCarsInfo.
        showToast(msg);
        // 请求刷新界面数据
        orderModel.getCurrOrderInfo(this);
        parkModel.getMapParkDatas(ParkModel.TYPE_HOME, curLati, curLongi, 5000, this);
        carModel.getCarInfo(this);
    }

    @Override
    public void onNetRequestFail(String msg) {
        showToast(msg);
        dimissProgressDialog();
    }

    @Override
    public void hasCarsInfo(CarBean defaultCar, ArrayList<CarBean> allCarBeans) {
        // Shows the default car first; the current-order request below can then hide this panel
        // again through hasCurrOrder.
        NoCarInfoViewInvisible(View.INVISIBLE);
        CarInfoViewInvisible(View.VISIBLE);
        carColorTv.setText(defaultCar.getPlateColor());
        carBrandTv.setText(defaultCar.getBrand());
        carPlateTv.setText(defaultCar.getPlateNo());
        orderModel.getCurrOrderInfo(this);
        // The full list, not just the default car, is kept because the booking and
        // self-registration checks test whether it is empty.
        this.userCars = allCarBeans;
    }

    @Override
    public void noCarsInfo(boolean hasAppointMentCar) {
        this.hasAppointMentCar = hasAppointMentCar;
        // With no own cars the list is emptied, so later booking taps send the user to car
        // management.
        userCars.clear();
        // An appointment car still needs its order looked up, so the panels are left as they are;
        // otherwise the no-car panel replaces both the car panel and the order panel.
        if (hasAppointMentCar) {
            orderModel.getCurrOrderInfo(this);
        } else {
            try {
                NoCarInfoViewInvisible(View.VISIBLE);
                CarInfoViewInvisible(View.INVISIBLE);
                OrderInfoViewInvisible(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void hasCurrOrder(OrderCarBean order, String actionText, String orderType, boolean isUsaleOrder) {
        // The order panel takes the place of the car panel while an order exists.
        CarInfoViewInvisible(View.INVISIBLE);
        OrderInfoViewInvisible(View.VISIBLE);
        this.curOrder = order;
        orderParkNameTv.setText(order.getOrder().getPark().getParkName());
        orderParkPositionTv.setText(order.getOrder().getPlace().getPlaceNo() + "车位");
        orderCarPlateTv.setText(order.getPlateNo());
        orderTimeTv.setText(DateUtils.getTimeStampToString(order.getOrder().getStartTime(), DateUtils.HOME_Y_M_D_H_M_S));
        orderPriceTv.setText(order.getOrder().getFinalOrderPrice() + "");
        // The extra payment line only appears when the order can be acted on and shouldMoney is
        // not zero; for example, an actionable order with paid 5 and remaining 3 shows both
        // amounts.
        if (isUsaleOrder && order.getOrder().getShouldMoney() != 0) {
            // 还有未支付金额
            morePayInfoTv.setText("已支付:" + StringUtils.formatDouble(order.getOrder().getPaidMoney()) + "元 未支付:" + order.getOrder().getFinalShouldMoney());
            morePayInfoTv.setVisibility(View.VISIBLE);
        } else {
            morePayInfoTv.setVisibility(View.INVISIBLE);
        }

        orderActionTv.setText(actionText);
        // Stored for the switch that runs when the order button is tapped.
        curOrderType = orderType;
        // An actionable order gets the main-colour button and the shared listener; otherwise the
        // button is greyed and its listener removed, and it is hidden only when the type is
        // "parking". orderType must not be null here because equals is called on it.
        if (isUsaleOrder) {
            orderActionTv.setBackground(AndroidApiUtils.getDrawable(R.drawable.bg_maincolor_circle_rect));
            orderActionTv.setOnClickListener(mUnDoubleClickListener);
            orderActionTv.setVisibility(View.VISIBLE);
        } else {
            orderActionTv.setBackground(AndroidApiUtils.getDrawable(R.drawable.bg_unusable_circle_rect));
            orderActionTv.setOnClickListener(null);
            if (orderType.equals("parking")) {
                orderActionTv.setVisibility(View.INVISIBLE);
            } else {
                orderActionTv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void noCurrOrder() {
        // Restores the car panel and forgets the order, so the next order-related action cannot
        // reuse a stale one.
        CarInfoViewInvisible(View.VISIBLE);
        OrderInfoViewInvisible(View.INVISIBLE);
        curOrder = null;
    }

    /**
     * Held in a field so the anonymous button listener below can dismiss the dialog that contains
     * it.
     */
    Dialog endOrderDialog;

    @Override
    public void onEndOrderSuccess(final EndOrderBean endOrderData) {
        // Refreshes the order and the parks before showing the summary, so the panel and
        // free-space counts reflect the ended order.
        orderModel.getCurrOrderInfo(this);
        parkModel.getMapParkDatas(ParkModel.TYPE_HOME, curLati, curLongi, 5000, this);
        endOrderDialog = CustomerDialogUtils.showHomeEndOrderDialog(getActivity(), endOrderData, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prepaid orders with status "REFUND" or "complete" only close the dialog; other
                // prepaid orders open a normal pay dialog with the coupon disabled. Non-prepaid
                // orders close when the top-level shouldMoney is 0; otherwise they open a normal
                // pay dialog. The dialog amounts come from the nested order, not from the
                // top-level value.
                if (endOrderData.isPrePayOrder()) {
                    if (endOrderData.getStatus().equals("REFUND") || endOrderData.getStatus().equals("complete")) {
                        endOrderDialog.dismiss();
                        return;
                    }

                    if (endOrderData.isPrePayOrder()) {
                        PayOrderDialog payOrderPopDialog;
                        payOrderPopDialog = new PayOrderDialog(mAct, endOrderData.getOrder().getId(), endOrderData.getOrder().getShouldMoney(),
                                PayOrderDialog.TYPE_NORMAL);
                        payOrderPopDialog.setActullyMoney(endOrderData.getOrder().getActualMoney());
                        payOrderPopDialog.show();
                        // The coupon is turned off after show, on the dialog that has just been
                        // displayed.
                        payOrderPopDialog.setCouponUnuseable();
                    } else {
                        PayOrderDialog payOrderPopDialog;
                        payOrderPopDialog = new PayOrderDialog(mAct, endOrderData.getOrder().getId(), endOrderData.getOrder().getShouldMoney(),
                                PayOrderDialog.TYPE_NORMAL);
                        payOrderPopDialog.setActullyMoney(endOrderData.getOrder().getActualMoney());
                        payOrderPopDialog.show();
                    }
                } else {
                    if (endOrderData.getShouldMoney() == 0) {
                        endOrderDialog.dismiss();
                        return;
                    }

                    PayOrderDialog payOrderPopDialog;
                    if (endOrderData.isPrePayOrder()) {
                        payOrderPopDialog = new PayOrderDialog(mAct, endOrderData.getOrder().getId(), endOrderData.getOrder().getShouldMoney(),
                                PayOrderDialog.TYPE_PRE);
                    } else {
                        payOrderPopDialog = new PayOrderDialog(mAct, endOrderData.getOrder().getId(), endOrderData.getOrder().getShouldMoney(),
                                PayOrderDialog.TYPE_NORMAL);
                        payOrderPopDialog.setActullyMoney(endOrderData.getOrder().getActualMoney());
                    }
                    payOrderPopDialog.show();
                }
                // Reached on every path that opens a pay dialog; the early returns dismiss the
                // summary themselves.
                endOrderDialog.dismiss();
            }
        });
    }

    @Override
    public void hasNearbyParks(ArrayList<ParkBean> homeParks, ArrayList<ParkBean> outParks, ArrayList<ParkBean> inParks,
            ArrayList<ParkBean> sharedParks, ArrayList<ParkBean> outSharedParks, ArrayList<ParkBean> inSharedParks,
            ArrayList<ParkBean> leasedParks, ArrayList<ParkBean> outLeasedParks, ArrayList<ParkBean> inLeasedParks) {
        // homeParks.get(0) requires a non-empty list; the first park becomes the selected one
        // shown in the panel.
        curPark = homeParks.get(0);
        parkNumTv.setText("" + homeParks.size());
        setCurParkInfo(homeParks.get(0));
        // All markers are removed, so the two saved marker references would point at removed
        // markers; they are reset before the new markers are added.
        amapHelper.clearAllMarkers();
        lastClickMarker = null;
        lastAddMarker = null;
        amapHelper.addMapParkMarkers(homeParks, ParkModel.TYPE_HOME);
        // The field is swapped only after the markers are added, and from then on marker-title
        // indexes refer to this list.
        this.homeParks = homeParks;
    }

    @Override
    public void noNearbyParks() {
        setCurParkInfo(null);
    }

    /**
     * Fills the bottom panel from a park, or resets it to placeholders when given null; the null
     * case also clears the map markers and the stored park list.
     */
    public void setCurParkInfo(ParkBean park) {
        curPark = park;
        if (curPark != null) {
            curFreePositionTv.setText("" + curPark.getFree());
            curTotalPositionTv.setText("" + curPark.getSum());

            OrderRulePrice orderRulePrice = OrderUtils.getOrderRulePrice(curPark.getRules());
            // Rule type 6 is shown as the count price per visit; other types show the over-time
            // price per block of minutes, for example overPrice 2 and overPriceTime 30 give "2"
            // followed by "元/30分钟".
            if (orderRulePrice.getType() != 6) {
                String suffix = "元/" + orderRulePrice.getOverPriceTime() + "分钟";
                curParkPriceTv.setText(StringUtils.setPriceSize(orderRulePrice.getOverPrice() + "", suffix, 1.3f));
            } else {
                curParkPriceTv.setText(StringUtils.setPriceSize(orderRulePrice.getCountPrice() + "", "元/每次", 1.3f));
            }

            // The distance is cut to an int, not rounded, so 152.8 shows as "152".
            curParkDisTv.setText(((int) curPark.getDis()) + "");
            selectedParkNameTv.setText(curPark.getParkName());
            selectedParkAddrTv.setText(curPark.getAddress());
        } else {

            curFreePositionTv.setText("0");
            curTotalPositionTv.setText("0");
            curParkPriceTv.setText("-");
            curParkDisTv.setText("-");
            parkNumTv.setText("0");
            selectedParkNameTv.setText("无停车场信息");
            selectedParkAddrTv.setText("无停车场信息");
            amapHelper.clearAllMarkers();
            homeParks.clear();
        }
    }

    // ===============接口监听===============
    @Override
    public UnDoubleClickListenerEx getUnDoubleClickListener() {
        // Builds a new listener on each call; all the tap handling for the screen runs through its
        // switch on the view id.
        return new UnDoubleClickListenerEx() {

            @Override
            public void onUnDoubleClick(View v) {
                switch (v.getId()) {
                case R.id.home_order_info_view:
                    Intent intent = new Intent();
                    // The current order is passed whole to the detail screen; the order panel this
                    // case handles is only made visible by hasCurrOrder.
                    intent.putExtra(HomeOrderDetailActivity.INTENT_FLAG, curOrder);
                    goActivityWithData(HomeOrderDetailActivity.class, intent);
                    break;
                case R.id.home_park_num_action_view:
                    // Posts ChangeMainPageEvent with 2 to the event bus instead of opening a
                    // screen from here.
                    EventBus.getDefault().post(new ChangeMainPageEvent(2));
                    break;
                case R.id.home_nav_action_tv:
                    // Navigation needs a selected park; the dialog gets an empty name and zero
                    // coordinates first, then the park name and the park's Y and X.
                    if (curPark != null) {
                        new NaviBottomShowDialog(mAct, "", 0.0, 0.0, curPark.getParkName(), curPark.getY(), curPark.getX()).show();
                    } else {
                        showToast("附近无可用停车场");
                    }
                    break;
                case R.id.home_no_car_gobind_tv:
                    goActivity(CarManageActivity.class);
                    break;
                case R.id.home_go_register_by_self_action_tv:
                    // Self-registration is allowed with own cars, or with no own cars but an
                    // appointment car; with neither, the user is sent to car management.
                    if (userCars == null || userCars.size() == 0) {
                        if (hasAppointMentCar) {
                            goActivity(ParkingRegisterBySelfActivity.class);
                        } else {
                            goActivity(CarManageActivity.class);
                            showToast("无可用车辆 请先添加车辆信息");
                        }
                    } else {
                        goActivity(ParkingRegisterBySelfActivity.class);
                    }

                    break;
                case R.id.home_appotintment_action_tv:
                    // Booking needs at least one own car; the server check that follows replies
                    // through the cancel-state callbacks, and canCancelAppointMent opens the car
                    // chooser.
                    if (userCars == null || userCars.size() == 0) {
                        goActivity(CarManageActivity.class);
                        showToast("无可用车辆 请先添加车辆信息");
                    } else {
                        orderModel.getCancelAppointMentState(OrderModel.CANCEL_APPOINTMENTJUST_CHECK, HomeFragment.this);
                    }
                    break;
                case R.id.home_order_action_tv:
                    // curOrderType is set in hasCurrOrder before that method gives this button its
                    // listener, so it is not null here; types other than the listed ones do
                    // nothing.
                    switch (curOrderType) {
                    case "reserving":
                        orderModel.getCancelAppointMentState(OrderModel.CANCEL_APPOINTMENTJUST_TIPS, HomeFragment.this);
                        break;
                    case "unpaid":
                    case "owe":
                        PayOrderDialog payOrderPopDialog;
                        payOrderPopDialog = new PayOrderDialog(mAct, curOrder.getOrder().getId(), curOrder.getOrder().getShouldMoney(),
                                PayOrderDialog.TYPE_NORMAL);
                        payOrderPopDialog.setActullyMoney(curOrder.getOrder().getActualMoney());
                        try {
                            // A non-zero discount marks the coupon as already used; any exception
                            // here is printed and the dialog is still shown.
                            if (curOrder.getOrder().getDiscountMoney() != 0) {
                                payOrderPopDialog.setAlreadyUsedCoupon();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        payOrderPopDialog.show();
                        break;
                    case "parking":
                        // Ending an order needs confirmation first; the end request replies
                        // through onEndOrderSuccess.
                        CustomerDialogUtils.showNormalDialog(mAct, getString(R.string.dialog_title_normal), getString(R.string.dialog_content_end_order),
                                getString(R.string.dialog_posistr_normal), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        orderModel.endOrder(curOrder.getOrder().getOrderNo(), HomeFragment.this);
                                        dialog.dismiss();
                                    }
                                }, null, null);
                        break;
                    }
                    break;
                case R.id.home_refresh_btn_iv:
                case R.id.home_location_tv:
                    // Restarts both the continuous location and the map's one-shot fix, and sets
                    // the flag that makes the next successful fix show a toast.
                    locationHelper.startLocation();
                    amapHelper.startOnceLocation();
                    isRefreshLocation = true;
                    break;
                case R.id.home_scan_iv:
                    // Scanning goes through the same server state check, here in scan mode; a
                    // positive reply arrives in canScanForPosition.
                    orderModel.getCancelAppointMentState(OrderModel.CANCEL_APPOINTMENTJUST_SCAN, HomeFragment.this);
                    break;
                case R.id.home_search_view:
                    goActivity(SearchParkActivity.class);
                    break;
                }

            }
        };
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // AMap error code 0 means the fix succeeded; any other code only logs and shows a toast,
        // and the last coordinates are kept.
        if (aMapLocation.getErrorCode() == 0) {
            if (isRefreshLocation) {
                isRefreshLocation = false;
                showToast("刷新定位成功");
            }
            curLati = aMapLocation.getLatitude();
            curLongi = aMapLocation.getLongitude();
            // The address text joins city, district, street and street number with no separators.
            String address = aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum();
            locationTv.setText(address);
            // Each successful fix reloads the parks within 5000 of it, so continuous updates
            // repeat this request.
            parkModel.getMapParkDatas(ParkModel.TYPE_HOME, curLati, curLongi, 5000, this);
        } else {
            Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
            showToast("定位失败");
        }
    }

    /**
     * lastAddMarker is the highlighted marker added for the selected park, and lastClickMarker is
     * the original marker that was removed when tapped, kept so it can be put back; hasNearbyParks
     * resets both.
     */
    Marker lastAddMarker;
    Marker lastClickMarker;

    @Override
    public boolean onMarkerClick(Marker clickmarker) {
        // On the first click no highlight exists yet, so a plain marker titled "0" is added for
        // the first park. Clicking the highlighted marker again does nothing; otherwise the old
        // highlight is removed.
        if (lastAddMarker != null) {
            if (lastAddMarker.getTitle().equals(clickmarker.getTitle())) return false;
            lastAddMarker.remove();
        } else {
            amapHelper.addMapParkMarker(homeParks.get(0), false, "0");
        }

        if (lastClickMarker != null) {
            // Puts back the plain marker removed on the previous click; for example, clicking "2"
            // and then "5" restores the original marker for 2 and highlights 5.
            amapHelper.addMapParkMarker(lastClickMarker);
        }
        // The title must parse as an int index into homeParks; a non-numeric title throws here.
        int pos = Integer.parseInt(clickmarker.getTitle());
        setCurParkInfo(homeParks.get(pos));
        lastAddMarker = amapHelper.addMapParkMarker(curPark, true, "" + pos);

        lastClickMarker = clickmarker;
        clickmarker.hideInfoWindow();
        clickmarker.remove();

        // Returns false so the map's own marker-click handling still runs.
        return false;
    }

    // =============声明周期处理==============
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the view was never bound before the fragment is
        // destroyed.
        if (null != mapView) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Fixes reach this fragment again; onPause had removed it from the shared location client.
        locationHelper.setLocationLitener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Removed straight from the shared location client so fixes stop reaching this fragment
        // while it is paused.
        locationHelper.mLocationClient.unRegisterLocationListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view stores its own state into the same bundle that initView later hands to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    // ==========选择车辆对话框交互回调===========
    private String appointMentPlaceId;
    /**
     * Filled step by step by the booking dialogs (plate, then place and lock) and read by the pay,
     * free-booking and lock callbacks below.
     */
    private String appointMentPlateNo;
    private String appointMentPlaceNo;
    private Lock appointMentLock;
    private ParkBean appointMentPark;

    @Override
    public void onAppointMentPopListItemClick(String text, String id, String type, Lock lock) {
        // The plate step saves the plate, freezes the current park into appointMentPark, and opens
        // the place chooser for that park; its pick then returns here through the other branch.
        if (type.equals(AppointMentDialog.STATE_PLATE)) {
            appointMentPlateNo = text;
            if (curPark == null) {
                showToast("附近无可用停车场");
                return;
            } else {
                appointMentPark = curPark;
                AppointMentDialog dialog = new AppointMentDialog(mAct, "选择车位", curPark.getParkId(), this);
                dialog.show();
            }
        } else {
            appointMentPlaceId = id;
            appointMentPlaceNo = text;
            // This step uses the park whose place list was opened; a park reload meanwhile may
            // have changed curPark.
            OrderRulePrice orderRulePrice = OrderUtils.getOrderRulePrice(appointMentPark.getRules());
            appointMentLock = lock;
            // The confirmation text shows the park name, the chosen place and the rule's free
            // time; only after confirmation does the platform request go out.
            CustomerDialogUtils.showNormalDialog(mAct, null, String.format(getString(R.string.appoint_ment_tip), appointMentPark.getParkName(), text,
                    orderRulePrice.getFreeTime() + ""), null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 接口获取是否有停车支付收费
                    parkModel.getPlatforms(HomeFragment.this);
                }
            }, null, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMessage(PaySuccessEvent event) {
        // Payment success reloads car info, which in turn reloads the current order.
        carModel.getCarInfo(this);
    }

    // =============接口监听2=======
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered check avoids unregistering a subscriber that was never registered or
        // has already been removed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onCancelAppointMentFail(String errorMsg) {
        // The order is fetched again after a failed cancel so the panel matches the server.
        showToast(errorMsg);
        orderModel.getCurrOrderInfo(this);
    }

    @Override
    public void hasCouponActivity(List<CouponActivityBean> activityBeans) {
        // Shows every returned activity in one dialog; this is reached at most once per instance
        // because of isFisrtShowCoupon.
        new CouponActiviyDialog(getActivity(), activityBeans).show();
    }
    // ============预约接口回调=============

    @Override
    public void noCouponActivity() {
    }

    // 需要支付预泊
    @Override
    public void appointMentNeedPay() {
        // 跳转支付界面 并把参数传递过去
        Bundle bundle = new Bundle();
        // The paid-booking screen gets the class type for appointment payment plus the place
        // number, place id, plate and lock saved during the dialog steps.
        bundle.putInt(ParkingRegisterBySelfActivity.INTENT_CLASS_TYPE, ParkingRegisterBySelfActivity.CLASS_TYPE_APPOINTMENT_PAY);
        bundle.putString(ParkingRegisterBySelfActivity.INTENT_POSITION, appointMentPlaceNo);
        bundle.putString(ParkingRegisterBySelfActivity.INTENT_POSITION_ID, appointMentPlaceId);
        bundle.putString(ParkingRegisterBySelfActivity.INTENT_PLATE, appointMentPlateNo);
        bundle.putSerializable(ParkingRegisterBySelfActivity.INTENT_LOCK, appointMentLock);
        goActivity(ParkingRegisterBySelfActivity.class, bundle);
    }

    @Override
    public void appintMentDoNotNeedPay() {
        // The lock, if there is one, is tagged with the plate before the free booking request,
        // whose reply comes to onAppointMentWithLockSuceess.
        if (appointMentLock != null) appointMentLock.setPlateNo(appointMentPlateNo);
        orderModel.makeAppointMentPosition(appointMentPlateNo, appointMentPlaceId, "1", "free", this);
    }

    @Override
    public void onAppointMentWithLockSuceess() {
        // A booking without a lock refreshes the order, parks and car info here; with a lock, the
        // lock-control screen opens and the field is cleared so the next booking starts without a
        // lock.
        if (appointMentLock == null) {
            showToast("预约成功");
            orderModel.getCurrOrderInfo(this);
            parkModel.getMapParkDatas(ParkModel.TYPE_HOME, curLati, curLongi, 5000, this);
            carModel.getCarInfo(this);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable(LockControlActivity.INTENT_LOCK, appointMentLock);
            goActivity(LockControlActivity.class, bundle);
            appointMentLock = null;
        }
    }
    // 取消预约
    @Override
    public void canCancelAppointMent() {
        // The car chooser is the first booking step; the plate picked there comes back to
        // onAppointMentPopListItemClick.
        new AppointMentDialog(mAct, "选择车辆", userCars, this).show();
    }

    @Override
    public void canNotCancelAppointMent(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onCancelAppointInfoBack(CancelAppointmentCountBean cancleBean) {
        // The tip shows the maximum and used cancel counts; confirming cancels the current order
        // by its place id and order number.
        CustomerDialogUtils.showNormalDialog(getActivity(), "提示",
                String.format(App.getInstance().getString(R.string.cancel_appointment_tips), cancleBean.getMaxCancel(), cancleBean.getCancel()), "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        orderModel.cancelOrder(curOrder.getOrder().getPlaceId(), curOrder.getOrder().getOrderNo(), HomeFragment.this);
                    }
                }, "取消", null);
    }

    // ============跳转到选择车位 手动扫码===========
    @Override
    public void canScanForPosition() {
        Bundle bundle = new Bundle();
        // Opens the scanner with class type flag 1, the same extras key that this screen's scan
        // flow relies on.
        bundle.putInt(ScanActivity.INTENT_CLASS_TYPE_FLAG, 1);
        goActivity(ScanActivity.class, bundle);
    }
    
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDataEvent(RefreshDataEvent event) {
        // Type 1, and type 2 that the self-registration screen started from here posts, reload
        // here. initData refetches car info and restarts location updates.
        if (event.type == 1 || event.type == 2) {
            initData();
        }
    }
    
    /**
     * Caches cluster background circles by size tier (keys 2, 3 and 4), so each tier's bitmap is
     * drawn only once per fragment.
     */
    private Map<Integer,Drawable> mBackDrawAbles = new HashMap<Integer,Drawable>();
    
    @Override
    public Drawable getDrawAble(ParkBean clusterItem, int clusterCount) {
        int width = DisplayUtil.dip2px(getContext(), 60);
        if (clusterCount == 1) {
            return null;
        } else if (clusterCount < 5) {
            Drawable drawable = mBackDrawAbles.get(2);
            if (drawable == null) {
                drawable = new BitmapDrawable(null , AmapHelper.drawCircle(width, Color.argb(159, 86, 188,248)));
                mBackDrawAbles.put(2, drawable);
            }
            return drawable;
        } else if (clusterCount < 10) {
            Drawable drawable = mBackDrawAbles.get(3);
            if (drawable == null) {
                drawable = new BitmapDrawable(null , AmapHelper.drawCircle(width, Color.argb(199, 86, 188,248)));
                mBackDrawAbles.put(3, drawable);
            }
            return drawable;
        }else {
            Drawable drawable = mBackDrawAbles.get(4);
            if (drawable == null) {
                drawable = new BitmapDrawable(null , AmapHelper.drawCircle(width, Color.argb(235, 86, 188,248)));
                mBackDrawAbles.put(4, drawable);
            }
            return drawable;
        }
    }
    
    @Override
    public void onClick(Marker marker, List<ClusterItem> clusterItems) {
        
    }
}
