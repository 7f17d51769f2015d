/*
 * Shows parking lots on an AMap map around either the device's location fix or a searched point,
 * and lets the user filter them by lot type and by indoor or outdoor. A fix or a search event sets
 * curLati/curLongi and requests parks. hasNearbyParks stores nine prebuilt lists, and getCurParks
 * picks one by the tab and radio state and rebuilds a cluster overlay that calls getDrawAble for
 * icons and onClick for taps. Tapping a single lot opens a bottom dialog whose action checks
 * appointment state, then walks through car choice, place choice and a confirmation. The
 * appointMent* fields carry those choices between the asynchronous steps, and initView must run
 * first because later paths use amapHelper.
 */
package com.telronor.park.ui.findpark;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.telronor.park.R;
import com.telronor.park.base.BaseHomeFragment;
import com.telronor.park.model.beans.CancelAppointmentCountBean;
import com.telronor.park.model.beans.CarBean;
import com.telronor.park.model.beans.Lock;
import com.telronor.park.model.beans.ParkBean;
import com.telronor.park.model.beans.event.RefreshDataEvent;
import com.telronor.park.model.car.CarModel;
import com.telronor.park.model.car.CarModelImpl;
import com.telronor.park.model.car.GetCarInfoResultListener;
import com.telronor.park.model.order.OrderModel;
import com.telronor.park.model.order.OrderModelImpl;
import com.telronor.park.model.order.OrderRulePrice;
import com.telronor.park.model.order.listener.GetCancelAppointmentStateResultListener;
import com.telronor.park.model.order.listener.OnAppointMentResultListener;
import com.telronor.park.model.park.ParkModel;
import com.telronor.park.model.park.ParkModelImpl;
import com.telronor.park.model.park.listener.getMapParksResultListener;
import com.telronor.park.model.park.listener.getPlatFormInfoResultListener;
import com.telronor.park.ui.home.ParkingRegisterBySelfActivity;
import com.telronor.park.ui.mine.LockControlActivity;
import com.telronor.park.utils.CustomerDialogUtils;
import com.telronor.park.utils.DisplayUtil;
import com.telronor.park.utils.OrderUtils;
import com.telronor.park.utils.map.AmapHelper;
import com.telronor.park.utils.map.AmapLocationHelper;
import com.telronor.park.utils.map.ClusterClickListener;
import com.telronor.park.utils.map.ClusterItem;
import com.telronor.park.utils.map.ClusterOverlay;
import com.telronor.park.utils.map.ClusterRender;
import com.telronor.park.utils.map.RegionItem;
import com.telronor.park.widget.AppointMentDialog;
import com.telronor.park.widget.NormalAndShareBottomDialog;
import com.telronor.park.widget.clicklistener.UnDoubleClickListenerEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own listener for every map, location, model and dialog callback, so all results
 * arrive on this one instance and share its fields.
 */
public class FindParkHomeFragment extends BaseHomeFragment
        implements
        AMap.OnMarkerClickListener,
        AMapLocationListener,
        getMapParksResultListener,
        GetCarInfoResultListener,
        AppointMentDialog.AppointMentPopActionListener,
        getPlatFormInfoResultListener,
        OnAppointMentResultListener,
        GetCancelAppointmentStateResultListener,
        ClusterRender,
        ClusterClickListener {

    @BindView(R.id.fpark_map_view)
    TextureMapView mapView;

    @BindView(R.id.findpark_map_type_tab)
    TabLayout mapTypeTab;

    @BindView(R.id.findpark_map_inout_type_rg)
    RadioGroup inoutTypeRg;

    @BindView(R.id.fpark_search_view)
    View fparkSearchView;

    @BindView(R.id.find_park_searchTv)
    TextView searchTv;

    @BindView(R.id.find_park_search_clearIv)
    ImageView searchClearIv;

    private String searchString;
    /**
     * curLongi and curLati hold the centre for every park request and map move; a fix writes them
     * only while the search box is empty, and a search event writes them otherwise.
     */
    private double curLongi;
    private double curLati;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_layout_findpark;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    ParkModel parkModel = new ParkModelImpl();
    /**
     * locationHelper comes from getInstance, so this fragment adds itself as a listener in
     * initData and onResume and removes itself in onPause instead of owning the client.
     */
    AmapLocationHelper locationHelper = AmapLocationHelper.getInstance();

    /**
     * The nine lists are replaced wholesale by hasNearbyParks; each lot category has an all, an
     * indoor and an outdoor list.
     */
    private ArrayList<ParkBean> normalParks = new ArrayList<>();
    private ArrayList<ParkBean> normalInParks = new ArrayList<>();
    private ArrayList<ParkBean> normalOutParks = new ArrayList<>();
    private ArrayList<ParkBean> shareParks = new ArrayList<>();
    private ArrayList<ParkBean> shareInParks = new ArrayList<>();
    private ArrayList<ParkBean> shareOutParks = new ArrayList<>();
    private ArrayList<ParkBean> longParks = new ArrayList<>();
    private ArrayList<ParkBean> longInParks = new ArrayList<>();
    private ArrayList<ParkBean> longOutParks = new ArrayList<>();

    /**
     * curParks points at one of the nine lists rather than a copy, and it is what marker indices
     * and cluster taps refer to.
     */
    private ArrayList<ParkBean> curParks = new ArrayList<>();

    /**
     * These two strings are the keys getCurParks switches on; they start as normal and all.
     */
    private String curParkMapType = "normal";
    private String curParkInOutType = "all";

    private ParkBean curPark;

    /**
     * The appointMent fields carry the plate, place, lock and park chosen in the dialog steps
     * through to the booking and payment callbacks.
     */
    private String appointMentPlateNo;
    private String appointMentPlaceId;

    private Lock appointMentLock;
    private String appointMentPlaceNo;
    private ParkBean appointMentPark;

    private CarModel carModel = new CarModelImpl();
    /**
     * Filled by hasCarsInfo and emptied by noCarsInfo; canCancelAppointMent reads it to decide
     * whether a car can be chosen.
     */
    ArrayList<CarBean> carDatas = new ArrayList<>();

    private OrderModel orderModel = new OrderModelImpl();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The map view gets onCreate with the saved state before getMap is used on the next line.
        mapView.onCreate(savedInstanceState);
        amapHelper = new AmapHelper(mapView.getMap(), mAct);
        // amapHelper is created first because registering can deliver a pending sticky search
        // event at once, and eventBusMessage calls amapHelper.moveMapCenter.
        EventBus.getDefault().register(this);

        if (!searchTv.getText().toString().isEmpty()) {

        }

        amapHelper.startOnceLocation();
        amapHelper.setMarkClickLintener(this);

    }

    @Override
    protected void initData() {
        Log.i("findPark---", "initData");
        locationHelper.setLocationLitener(this);
        locationHelper.startLocation();
        carModel.getCarInfo(this);
    }

    @Override
    protected void initEvent() {
        // Each tab maps to a lot type and re-renders the markers; a position outside 0 to 2 leaves
        // the type unchanged but still re-renders.
        mapTypeTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tabs are 停车场, 共享车位 and 长租车位, in that order.
                switch (tab.getPosition()) {
                    case 0:
                        curParkMapType = "normal";
                        break;
                    case 1:
                        curParkMapType = "share";
                        break;
                    case 2:
                        curParkMapType = "long";
                        break;
                }
                getCurParks();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Any other checked id leaves the indoor/outdoor filter unchanged while still rebuilding
        // the overlay.
        inoutTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.findpark_all_rb:
                        curParkInOutType = "all";
                        break;
                    case R.id.findpark_in_rb:
                        curParkInOutType = "indoor";
                        break;
                    case R.id.findpark_out_rb:
                        curParkInOutType = "outdoor";
                        break;
                }
                getCurParks();
            }
        });

        searchClearIv.setOnClickListener(mUnDoubleClickListener);
        fparkSearchView.setOnClickListener(mUnDoubleClickListener);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of zero is a successful fix; any other code only logs and toasts, leaving
        // the previous centre and markers in place.
        if (aMapLocation.getErrorCode() == 0) {
            // While a searched address is shown, the fix is not taken as the position and the
            // request goes out around the searched point, so clearing the search is what returns
            // the map to the device location.
            if (searchTv.getText().toString().isEmpty()) {
                curLati = aMapLocation.getLatitude();
                curLongi = aMapLocation.getLongitude();
            }
            synchronized (curParks) {
                // The fragment is passed as the result listener, so the answer arrives in
                // hasNearbyParks or noNearbyParks.
                parkModel.getMapParkDatas(ParkModel.TYPE_FINDPAKR, curLati,
                        curLongi, 30000, this);
            }

        } else {
            Log.e("AmapError", "location Error, ErrCode:"
                    + aMapLocation.getErrorCode() + ", errInfo:"
                    + aMapLocation.getErrorInfo());
            showToast("定位失败");
        }
    }


    /**
     * lastAddMarker is the marker currently drawn as selected and lastClickMarker the plain marker
     * it replaced; both are reset whenever the park lists change, because the old markers are
     * cleared.
     */
    Marker lastClickMarker;
    Marker lastAddMarker;
    NormalAndShareBottomDialog parkDetailDialog;

    AmapHelper amapHelper;


    @Override
    public boolean onMarkerClick(Marker marker) {
        int index = Integer.parseInt(marker.getTitle());
        if (index != -1) {
            if (lastAddMarker != null) {
                // Clicking the marker that is already selected only reopens the existing detail
                // dialog and redraws nothing.
                if (lastAddMarker.getTitle().equals(
                        marker.getTitle())) { // 重复点击"·"
                    if (parkDetailDialog != null) {
                        parkDetailDialog.show();
                    }

                    return false;
                }
                lastAddMarker.remove();
            } else { // 首次点击"·"
                amapHelper.addMapParkMarker(curParks.get(0), false, "0");
            }
            if (lastClickMarker != null) {
                // The previously clicked plain marker was removed when it became selected, so it
                // is drawn again before the new selection replaces it.
                amapHelper.addMapParkMarker(lastClickMarker);
            }

            curPark = curParks.get(index);
            // The selected marker keeps the same index as its title, which is what the
            // repeat-click check compares.
            lastAddMarker = amapHelper.addMapParkMarker(curPark, true, index + "");
            lastClickMarker = marker;
            lastClickMarker.hideInfoWindow();
            lastClickMarker.remove();

            // The dialog's action first asks whether an appointment may be made; the answer
            // arrives in canCancelAppointMent or canNotCancelAppointMent.
            parkDetailDialog = new NormalAndShareBottomDialog(mAct,
                    curPark, curParkMapType, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderModel.getCancelAppointMentState(OrderModel.CANCEL_APPOINTMENTJUST_CHECK,
                            FindParkHomeFragment.this);
                }
            });
            parkDetailDialog.show();
        }


        return false;
    }


    @Override
    public void hasNearbyParks(ArrayList<ParkBean> parks,
                               ArrayList<ParkBean> outParks,
                               ArrayList<ParkBean> inParks,
                               ArrayList<ParkBean> sharedParks,
                               ArrayList<ParkBean> outSharedParks,
                               ArrayList<ParkBean> inSharedParks,
                               ArrayList<ParkBean> leasedParks,
                               ArrayList<ParkBean> outLeasedParks,
                               ArrayList<ParkBean> inLeasedParks) {
        // The lists are kept by reference; the selection state is then reset and the current
        // filter re-rendered from the new data.
        normalParks = parks;
        normalOutParks = outParks;
        normalInParks = inParks;
        shareParks = sharedParks;
        shareOutParks = outSharedParks;
        shareInParks = inSharedParks;
        longParks = leasedParks;
        longOutParks = outLeasedParks;
        longInParks = inLeasedParks;

        curPark = null;
        lastAddMarker = null;
        lastClickMarker = null;
        getCurParks();

        // With a search active, a marker is placed on the searched point and the map zooms closer,
        // to level 15 instead of 13 for a plain location.
        if (!searchTv.getText().toString().isEmpty()) {
            amapHelper.addMapParkMarker(curLati, curLongi);
        }

        amapHelper.moveMapCenter(curLati, curLongi);
        if (searchTv.getText().toString().equals("")) {
            amapHelper.ZoomTo(13);
        } else {
            amapHelper.ZoomTo(15);
        }
    }

    @Override
    public void noNearbyParks() {
        // Markers are cleared and curParks emptied so that a later tap has no stale park to index.
        amapHelper.clearAllMarkers();
        // curParks is used as a lock object, so it must never become null
        curParks = new ArrayList<>();
        curPark = null;
        lastAddMarker = null;
        lastClickMarker = null;

        if (!searchTv.getText().toString().isEmpty()) {
            amapHelper.addMapParkMarker(curLati, curLongi);
            // Only a search result gets its own marker and zoom; a plain location keeps the
            // current view.
            amapHelper.ZoomTo(14);
        }
        Log.i("findPark---", "noNearbyParks");
        showToast("附近无可用停车场");
    }

    @Override
    public void onNetRequestStart() {
        showProgressDialog();
    }

    @Override
    public void onNetRequestFail(String errorStr) {
        showToast(errorStr);
        // Failures also close the progress dialog opened by onNetRequestStart.
        dimissProgressDialog();
    }

    @Override
    public void hasCarsInfo(CarBean curCar, ArrayList<CarBean> datas) {
        // The car chooser later lists exactly these cars.
        carDatas = datas;
    }

    @Override
    public void noCarsInfo(boolean isForAppointment) {
        carDatas.clear();
    }

    @Override
    public void onNetRequestCompleted() {
        dimissProgressDialog();
    }

    @Override
    public void onNetRequestSuccessNeedRefreshData(String msg) {
        showToast(msg);
        if (parkDetailDialog != null) {
            parkDetailDialog.dismiss();
        }
        synchronized (curParks) {
            parkModel.getMapParkDatas(ParkModel.TYPE_HOME, curLati,
                    curLongi, 30000, this);
        }
    }

    /*
     * 获取非预约地图停车场
     *
     */
    private void getCurParks() {
        // Picks the list by type, then by filter. Example: the share tab with indoor checked
        // selects shareInParks. A string outside the known values leaves curParks on its previous
        // list.
        switch (curParkMapType) {
            case "normal":
                switch (curParkInOutType) {
                    case "all":
                        curParks = normalParks;
                        break;
                    case "indoor":
                        curParks = normalInParks;
                        break;
                    case "outdoor":
                        curParks = normalOutParks;
                        break;
                }
                break;
            case "share":
                switch (curParkInOutType) {
                    case "all":
                        curParks = shareParks;
                        break;
                    case "indoor":
                        curParks = shareInParks;
                        break;
                    case "outdoor":
                        curParks = shareOutParks;
                        break;
                }
                break;
            case "long":
                switch (curParkInOutType) {
                    case "all":
                        curParks = longParks;
                        break;
                    case "indoor":
                        curParks = longInParks;
                        break;
                    case "outdoor":
                        curParks = longOutParks;
                        break;
                }
        }

        // The overlay is rebuilt from scratch on every call, so old markers are cleared first and
        // the two sets never overlap.
        amapHelper.clearAllMarkers();
        List<ClusterItem> items = new ArrayList<ClusterItem>();

        for (ParkBean parkBean : curParks) {
            // getY supplies the latitude and getX the longitude; the false flag turns off LatLng's
            // range check on these values.
            double x = parkBean.getY();
            double y = parkBean.getX();
            LatLng latLng = new LatLng(x, y, false);
            RegionItem regionItem = new RegionItem(latLng, "");
            regionItem.setParkBean(parkBean);
            items.add(regionItem);
        }
        // clusterRadius is given in dp and converted to pixels for the overlay, so with the
        // default 100 the overlay receives 100 dp in pixels on any screen density.
        mClusterOverlay = new ClusterOverlay(mapView.getMap(),
                items,
                DisplayUtil.dip2px(getContext(), clusterRadius),
                getContext());
        // The overlay draws its icons through getDrawAble and reports taps to onClick on this
        // fragment.
        mClusterOverlay.setClusterRenderer(this);
        mClusterOverlay.setOnClusterClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Errors from map teardown or unregistering are printed instead of propagated, so
        // destruction always completes.
        try {
            if (mapView != null) {
                mapView.onDestroy();
            }
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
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
        // Removing the listener from the client directly stops fixes reaching a paused fragment
        // and its paused map view.
        locationHelper.mLocationClient.unRegisterLocationListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view stores its own state in the same bundle it later receives in onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onAppointMentPopListItemClick(String text,
                                              String id,
                                              String type,
                                              Lock lock) {
        // Two-step flow. With type "plate" a car was chosen, so the place dialog for curPark opens
        // next. Otherwise a place was chosen, so the confirmation opens, and confirming requests
        // platform info.
        if (type.equals(AppointMentDialog.STATE_PLATE)) {
            // The plate is kept until the booking or payment step needs it.
            appointMentPlateNo = text;
            if (curPark != null) {
                appointMentPark = curPark;
                new AppointMentDialog(mAct, "选择车位", curPark.getParkId(), this).show();
            } else {
                showToast("附近无可用停车场");
            }
        } else {
            appointMentPlaceId = id;
            appointMentPlaceNo = text;
            // This branch uses the park whose place dialog the plate step opened; a park reload
            // meanwhile may have cleared curPark.
            OrderRulePrice rulePrice = OrderUtils.getOrderRulePrice(appointMentPark.getRules());

            appointMentLock = lock;
            // The tip is formatted with the park name, the chosen place text and the free time
            // from the park's price rule, in that order.
            CustomerDialogUtils.showNormalDialog(mAct,
                    null,
                    String.format(getString(R.string.appoint_ment_tip),
                            appointMentPark.getParkName(),
                            text,
                            rulePrice.getFreeTime() + ""
                    ),
                    null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            parkModel.getPlatforms(FindParkHomeFragment.this);
                        }
                    },
                    null, null);
        }
    }

    @Override
    public void appointMentNeedPay() {
        Bundle bd = new Bundle();
        bd.putInt(ParkingRegisterBySelfActivity.INTENT_CLASS_TYPE, ParkingRegisterBySelfActivity.CLASS_TYPE_APPOINTMENT_PAY);
        bd.putString(ParkingRegisterBySelfActivity.INTENT_POSITION, appointMentPlaceNo);
        bd.putString(ParkingRegisterBySelfActivity.INTENT_POSITION_ID, appointMentPlaceId);
        bd.putString(ParkingRegisterBySelfActivity.INTENT_PLATE, appointMentPlateNo);
        bd.putSerializable(ParkingRegisterBySelfActivity.INTENT_LOCK, appointMentLock);
        goActivity(ParkingRegisterBySelfActivity.class, bd);
    }

    @Override
    public void appintMentDoNotNeedPay() {
        // The plate is stored on the lock before booking, so LockControlActivity receives it after
        // success.
        if (appointMentLock != null) appointMentLock.setPlateNo(appointMentPlateNo);
        // Booking goes to the model with the chosen plate and place id plus the fixed values 1 and
        // free; the result returns to this fragment.
        orderModel.makeAppointMentPosition(appointMentPlateNo,
                appointMentPlaceId, "1", "free",
                this);
    }

    @Override
    public void onAppointMentWithLockSuceess() {
        // Without a lock the booking is confirmed here, and parks (requested with 100000 instead
        // of the 30000 used elsewhere) and cars are reloaded; with a lock LockControlActivity
        // opens with it.
        if (appointMentLock == null) {
            showToast("预约成功");
            synchronized (curParks) {
                parkModel.getMapParkDatas(ParkModel.TYPE_FINDPAKR, curLati,
                        curLongi, 100000, this);
            }
            carModel.getCarInfo(this);
        } else {
            Bundle bd = new Bundle();
            bd.putSerializable(LockControlActivity.INTENT_LOCK, appointMentLock);
            goActivity(LockControlActivity.class, bd);
            // The lock is cleared so a later booking without one takes the first branch.
            appointMentLock = null;
        }

    }

    @Override
    public void canCancelAppointMent() {
        // A null or empty car list ends in a toast; otherwise the car chooser starts the plate
        // step of the dialog flow.
        if (carDatas != null && carDatas.size()!= 0) {
            new AppointMentDialog(mAct, "选择车辆", carDatas, this).show();
        } else {
            showToast("无可用车辆");
        }
    }

    @Override
    public void canNotCancelAppointMent(String errorStr) {
        showToast(errorStr);
    }

    @Override
    public UnDoubleClickListenerEx getUnDoubleClickListener() {
        return new UnDoubleClickListenerEx() {
            @Override
            public void onUnDoubleClick(View view) {
                switch (view.getId()) {
                    case R.id.find_park_search_clearIv:
                        // The text is emptied before location restarts, so the next fix in
                        // onLocationChanged writes curLati/curLongi again from the device.
                        searchTv.setText("");
                        searchClearIv.setVisibility(View.GONE);
                        locationHelper.startLocation();
                        break;
                    case R.id.fpark_search_view:
                        goActivity(SearchParkActivity.class);
                        break;
                }
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void eventBusMessage(SearchEventMessage message) {
        curLati = message.getLatLonPoint().getLatitude();
        curLongi = message.getLatLonPoint().getLongitude();
        searchTv.setText(message.getAddrTitle());
        searchClearIv.setVisibility(View.VISIBLE);

        amapHelper.moveMapCenter(curLati, curLongi);
        // Removing the sticky event stops it being delivered again on a later registration.
        EventBus.getDefault().removeStickyEvent(message);
        initData();

    }

    @Override
    public void canScanForPosition() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDataEvent(RefreshDataEvent event) { // 用于其他页面可能影响该页面显示内容
        if (event.type == 2) {
            // this page type == 2
            Log.v("????findPark---", "refreshDataEvent");
            // The open detail dialog is closed before initData reloads location, parks and cars.
            if (parkDetailDialog != null) {
                parkDetailDialog.dismiss();
            }
            initData();
        }
    }

    /**
     * Caches one circle drawable per cluster-size band, keyed 2, 3 and 4, so each circle bitmap is
     * drawn only once.
     */
    private Map<Integer, Drawable> mBackDrawAbles = new HashMap<Integer, Drawable>();

    private int clusterRadius = 100;

    @Override
    public Drawable getDrawAble(ParkBean park, int clusterNum) {
        int radius = DisplayUtil.dip2px(getContext(), 80.0F);
        if (clusterNum == 1) {

            // Any park type other than indoor uses the outdoor layout.
            int resourceId = park.getParkType().equals("indoor") ?
                    R.layout.map_marker_unselected_in_layout :
                    R.layout.map_marker_unselected_out_layout;
            OrderRulePrice rulePrice = OrderUtils.getOrderRulePrice(park.getRules());

            Bitmap bmMarker = null;

            // Rule type 6 shows a count price. Other types show the over-time price and period
            // (the period cast to int), so 2.5 is drawn as 2.5.
            if (rulePrice.getType() != 6) {
                bmMarker = AmapHelper.getMarkerView(
                        resourceId,
                        park.getFree(),
                        rulePrice.getOverPrice(),
                        (int) rulePrice.getOverPriceTime());
            } else {
                bmMarker = AmapHelper.getCountPayMarkerView(
                        resourceId,
                        park.getFree(),
                        rulePrice.getCountPrice()
                );
            }

            return new BitmapDrawable(getResources(), bmMarker);
        }
        if (clusterNum < 5) {
            Drawable bitmapDrawable = mBackDrawAbles.get(2);
            if (bitmapDrawable == null) {
                bitmapDrawable =
                        new BitmapDrawable(null, AmapHelper.drawCircle(radius,
                                Color.argb(255, 86, 188, 248)));
                mBackDrawAbles.put(2, bitmapDrawable);
            }
            return bitmapDrawable;
        } else if (clusterNum < 10) {
            Drawable bitmapDrawable = mBackDrawAbles.get(3);
            if (bitmapDrawable == null) {
                bitmapDrawable =
                        new BitmapDrawable(null, AmapHelper.drawCircle(radius,
                                Color.argb(255, 86, 188, 248)));
                mBackDrawAbles.put(3, bitmapDrawable);
            }
            return bitmapDrawable;
        } else {
            Drawable bitmapDrawable = mBackDrawAbles.get(4);
            if (bitmapDrawable == null) {
                bitmapDrawable =
                        new BitmapDrawable(null, AmapHelper.drawCircle(radius,
                                Color.argb(255, 86, 188, 248)));
                mBackDrawAbles.put(4, bitmapDrawable);
            }
            return bitmapDrawable;
        }
    }

    private ClusterOverlay mClusterOverlay;

    @Override
    public void onClick(Marker marker, List<ClusterItem> clusterItems) {
        // A cluster of several parks zooms the camera to fit all their positions, with zero
        // padding, instead of opening a dialog.
        if (clusterItems.size() > 1) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (ClusterItem clusterItem : clusterItems) {
                builder.include(clusterItem.getPosition());
            }
            LatLngBounds latLngBounds = builder.build();
            mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 0));
        } else {
            if (lastAddMarker != null) {
                // The previous selection gets its unselected icon back, built from curPark before
                // curPark is replaced below.
                lastAddMarker.setIcon(AmapHelper.getParkBitmapDescriptor(this.curPark, false));
            }
            // The tapped single-park marker becomes the selected one and its park the current park
            // for the dialog and booking flow.
            marker.setIcon(AmapHelper.getParkBitmapDescriptor(clusterItems.get(0).getPark(), true));

            curPark = clusterItems.get(0).getPark();
            lastAddMarker = marker;

            parkDetailDialog = new NormalAndShareBottomDialog(mAct,
                    curPark, curParkMapType, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderModel.getCancelAppointMentState(OrderModel.CANCEL_APPOINTMENTJUST_CHECK,
                            FindParkHomeFragment.this);
                }
            });
            parkDetailDialog.show();
        }
    }

    @Override
    public void onCancelAppointInfoBack(CancelAppointmentCountBean cancelAppointmentCountBean) {

    }
}
