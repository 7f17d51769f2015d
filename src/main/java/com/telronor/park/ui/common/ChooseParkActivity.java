/*
 * Lets the user pick a parking lot from a map and a list, and hands the choice back to the caller
 * as an activity result. Camera stops on the map start lookups through CarportViewModel, and the
 * LiveData it fills redraws the park markers and the list in setUpPark. A list tap, a marker tap
 * or a picked search suggestion selects a park and moves the camera, first setting
 * isItemClickAction so that camera event starts no new lookup. The selected list row is read in
 * finish, so every close writes the result first.
 */
package com.telronor.park.ui.common;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.telronor.park.R;
import com.telronor.park.base.BaseDBActivity;
import com.telronor.park.base.BaseRecyclerAdapter;
import com.telronor.park.databinding.ActivityChooseParkBinding;
import com.telronor.park.model.beans.Park;
import com.telronor.park.model.vm.CarportViewModel;
import com.telronor.park.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseParkActivity extends BaseDBActivity<ActivityChooseParkBinding> {
    /**
     * Extra keys of the result Intent built in saveSelection: PARAM_PARK_ID carries getParkId()
     * and PARAM_PARK_NAME carries getParkName() of the selected park.
     */
    public static final String PARAM_PARK_ID = "PARAM_PARK_ID";
    public static final String PARAM_PARK_NAME = "PARAM_PARK_NAME";
    private ParkChooseAdapter searchResultAdapter = new ParkChooseAdapter();


    private String inputSearchKey;
    private boolean isInputKeySearch; //表示是否从appbar搜索地时间点击的地图
    private boolean isfirstinput = true;
    private boolean isfirstLocate = true;
    /**
     * Centre of the last nearby lookup; it is null until the first camera stop, so that first stop
     * always starts a lookup.
     */
    private LatLng searchLatlonPoint;
    private boolean isItemClickAction;  // 判断item点击的地址移动地图
    private CarportViewModel carportViewModel;
    private AMap aMap;
    /**
     * Pin fixed at the screen centre, created only once the map has loaded; before that it is null
     * and startJumpAnimation only logs.
     */
    private Marker locationMarker;
    /**
     * Markers for the current park list, kept so setUpPark can take them off the map before
     * drawing a new list.
     */
    ArrayList<Marker> markers = new ArrayList<>();


    @Override
    protected String getCustomerTitle() {
        return "选择停车场";
    }

    @Override
    protected ActivityChooseParkBinding setContent() {
        return DataBindingUtil.setContentView(this, R.layout.activity_choose_park);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitleButton(BaseDBActivity.TITLE_TYPE.RIGHT, "确定");
        carportViewModel = ViewModelProviders.of(this).get(CarportViewModel.class);
        binding.mapView.onCreate(savedInstanceState);// 此方法必须重写
        binding.recyclerView.setAdapter(searchResultAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        searchResultAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // Tapping the row that is already selected does nothing, so the camera is not
                // moved again.
                if (position == searchResultAdapter.getSelectedPosition())
                    return;
                Park park = searchResultAdapter.getItem(position);
                LatLng pointItemClick = new LatLng(park.getY(), park.getX());
                //listviewitem点击移动地图
                isItemClickAction = true;
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pointItemClick, 16));
                searchResultAdapter.setSelectedPosition(position);
                searchResultAdapter.notifyDataSetChanged();
            }
        });
        binding.keyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence input, int start, int before, int count) {
                // Suggestions come from a plain substring test of the trimmed text against each
                // park name in the current LiveData list; for example, with parks named East Gate
                // and West Gate, typing Gate offers both and East offers one. Empty input leaves
                // the old suggestions in place.
                String newText = input.toString().trim();
                if (newText.length() > 0) {
                    if (carportViewModel.getParkLiveData().getValue() != null) {
                        List<String> parkNames = new ArrayList<>();
                        List<Park> parks = carportViewModel.getParkLiveData().getValue();
                        for (int i = 0; i < parks.size(); i++) {
                            if (parks.get(i).getParkName().contains(newText)) {
                                parkNames.add(parks.get(i).getParkName());
                            }
                        }
                        // A new adapter is set on every change, so the suggestions follow the
                        // latest text and park list.
                        ArrayAdapter<String> adapter =
                                new ArrayAdapter<>
                                        (getApplicationContext(), R.layout.layout_route_inputs, parkNames);
                        binding.keyWord.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // Only the first non-empty input opens the dropdown here.
                        if (isfirstinput) {
                            isfirstinput = false;
                            binding.keyWord.showDropDown();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.keyWord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (carportViewModel.getParkLiveData().getValue() != null) {
                    // the suggestion list is filtered, so look the park up by its name
                    Object clickedName = adapterView.getItemAtPosition(i);
                    // If several parks share the clicked name, only the first in list order is
                    // selected; if none matches, nothing is selected but the keyboard is still
                    // hidden.
                    for (Park park : carportViewModel.getParkLiveData().getValue()) {
                        if (park.getParkName().equals(clickedName)) {
                            selectPark(park);
                            break;
                        }
                    }
                    hideSoftInputView();
                }
            }
        });
        hideSoftInputView();
        // The map and its UI settings are set up once, with the location layer shown in the
        // LOCATION_TYPE_LOCATE style.
        if (aMap == null) {
            aMap = binding.mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);
            aMap.setMyLocationEnabled(true);
            aMap.setMyLocationStyle(new MyLocationStyle().myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE));
        }
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (isInputKeySearch || isItemClickAction) {
                    //如果是输入地址或者点击了地址的变化不需移动地图
                    isInputKeySearch = false;
                    isItemClickAction = false;
                    return;
                }
                LatLng target = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
                // A lookup runs only on the first stop or when the centre has moved more than 5000
                // m, by calculateLineDistance, from the last lookup point; for example a 3 km pan
                // changes nothing, while a 6 km pan bounces the pin, moves searchLatlonPoint and
                // requests parks with 10000 as the last argument.
                if (searchLatlonPoint == null || AMapUtils.calculateLineDistance(searchLatlonPoint, target) > 5000) {
                    startJumpAnimation();
                    searchLatlonPoint = target;
                    // Longitude is passed before latitude, both as strings.
                    carportViewModel.getParkNearby(searchLatlonPoint.longitude + "", searchLatlonPoint.latitude + "", 10000);
                }
            }
        });
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // The centre pin waits for the map to load because its pixel position comes from
                // the map projection.
                addMarkerInScreenCenter(null);
            }
        });
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                markerAction(marker);
                // Returning true consumes the click, so the map's default marker behaviour is
                // skipped.
                return true;
            }
        });
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                if (isfirstLocate) {
                    isfirstLocate = false;
                }
            }
        });
        carportViewModel.getParkLiveData().observe(this, new Observer<List<Park>>() {
            @Override
            public void onChanged(@Nullable List<Park> parks) {
                // A null value is ignored, leaving the previous markers and list on screen.
                if (parks != null) {
                    ChooseParkActivity.this.setUpPark(parks);
                }
            }
        });
    }

    private void markerAction(Marker marker) {
        // Only markers carrying a Park are handled; the centre pin has no object set and is
        // ignored.
        if (marker.getObject() == null || !(marker.getObject() instanceof Park)) return;
        selectPark((Park) marker.getObject());
        // Raises the tapped marker above overlapping ones.
        marker.setToTop();
    }

    private void selectPark(Park park) {
        // Set first so the camera move below is not taken as a user pan that would start a new
        // lookup.
        isItemClickAction = true;
        // The index comes from indexOf, so it depends on Park equality; the same index is used to
        // scroll the list.
        searchResultAdapter.setSelectedPosition(searchResultAdapter.getPosition(park));
        binding.recyclerView.scrollToPosition(searchResultAdapter.getPosition(park));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(park.getLatLng(), 16));
    }

    private void setUpPark(List<Park> parks) {
        // One icon descriptor is shared by all park markers.
        final BitmapDescriptor mBitmap = BitmapDescriptorFactory.fromResource(R.drawable.parkicon);
        // Old markers are removed and destroyed before the list is cleared, so markers from an
        // earlier lookup do not stay on the map.
        for (Marker ma : markers) {
            ma.remove();
            ma.destroy();
        }
        markers.clear();
        for (Park c : parks) {
            MarkerOptions markOptions = new MarkerOptions().icon(mBitmap).position(c.getLatLng()).anchor(.5f, .5f); // 第一个参数和第二个参数分别为锚点X,Y
            Marker marker = aMap.addMarker(markOptions);
            // Storing the park on its marker is what lets markerAction map a tap back to the park.
            marker.setObject(c);
            markers.add(marker);
        }
        searchResultAdapter.setDatas(parks);
        // A new list starts with no selection, so closing without choosing sets no result.
        searchResultAdapter.setSelectedPosition(-1);
    }

    @Override
    protected void initData() {
        // The MapView gets the activity's lifecycle calls: onCreate in initView, onResume here,
        // and onPause, onLowMemory and onDestroy below.
        binding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.mapView.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.mapView.onDestroy();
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
    protected void onClickRight() {
        finish();
    }

    @Override
    public void finish() {
        // Setting the result before super.finish means any close through finish(), from a title
        // button or elsewhere, returns the selected park when one is set.
        saveSelection();
        super.finish();
    }

    private void saveSelection() {
        // With no selection (-1) or an empty list no result is set here, and the caller sees the
        // activity's default result.
        if (searchResultAdapter.getSelectedPosition() == -1 || searchResultAdapter.getmDatas().size() <= 0)
            return;
        Intent intent = new Intent();
        intent.putExtra(PARAM_PARK_ID, searchResultAdapter.getmDatas().get(searchResultAdapter.getSelectedPosition()).getParkId());
        intent.putExtra(PARAM_PARK_NAME, searchResultAdapter.getmDatas().get(searchResultAdapter.getSelectedPosition()).getParkName());
        setResult(RESULT_OK, intent);
    }


    private void addMarkerInScreenCenter(LatLng locationLatLng) {
        // The pin is placed at the pixel of the current camera target and then fixed to the
        // screen, so it stays in the middle while the map pans.
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        locationMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.purple_pin)));
        //设置Marker在屏幕上,不跟随地图移动
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        // Z-index 1 lifts the pin in the marker stacking order.
        locationMarker.setZIndex(1);
    }

    public void startJumpAnimation() {
        if (locationMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = locationMarker.getPosition();
            // The target is found in screen space, 125 dp straight up from the pin, then converted
            // back to a map coordinate for the animation.
            Point point = aMap.getProjection().toScreenLocation(latLng);
            point.y -= DisplayUtil.dip2px(this, 125);
            LatLng endLatLng = aMap.getProjection().fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(endLatLng);
            // The curve rises from 0 to 0.5 and falls back: input 0 gives 0, 0.25 gives 0.375, 0.5
            // gives 0.5, 0.75 about 0.067 and 1 gives 0, so the pin hops at most halfway to the
            // target, about 62.5 dp, and lands back at the centre.
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            locationMarker.setAnimation(animation);
            //开始动画
            locationMarker.startAnimation();
        } else {
            Log.e("ama", "screenMarker is null");
        }
    }
}
