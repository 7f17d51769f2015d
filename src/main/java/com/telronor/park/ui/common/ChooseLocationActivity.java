/*
 * Shows an AMap map and lets the user take its centre point. Each time camera movement ends, the
 * centre goes into tv_address as "lat,lng" text, and the confirm button returns the camera target
 * at the moment of the tap. The activity drives the MapView's lifecycle: onCreate in initView,
 * then onResume, onPause and onDestroy, each forwarded after the super call. aMap is assigned only
 * in initView, so the confirm listener depends on initView having run first.
 */
package com.telronor.park.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;

/**
 * Pick a point by moving the map under the centre mark. tv_confirm returns PARAM_LOCATION and
 * PARAM_LOCATION_DES, both the point as "lat,lng" (no address lookup).
 */
public class ChooseLocationActivity extends BaseActivity {
    public static final String PARAM_LOCATION = "PARAM_LOCATION";
    public static final String PARAM_LOCATION_DES = "PARAM_LOCATION_DES";
    private MapView mapView;
    private AMap aMap;
    private TextView addressTv;

    @Override
    public int setLayout() {
        return R.layout.activity_choose_location;
    }

    @Override
    protected String getCustomerTitle() {
        return "选择位置";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addressTv = findViewById(R.id.tv_address);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the live camera target rather than the text on screen, so a tap during a
                // drag returns the current centre.
                String location = format(aMap.getCameraPosition().target);
                Intent intent = new Intent();
                intent.putExtra(PARAM_LOCATION, location);
                intent.putExtra(PARAM_LOCATION_DES, location);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mapView = findViewById(R.id.mapView);
        // The map view gets onCreate with the saved state before getMap is called and before the
        // later lifecycle calls are forwarded.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                // Only the end of a movement updates the text; onCameraChange is empty, so the
                // text does not change while dragging.
                addressTv.setText(format(position.target));
            }
        });
        // Turns on the map's own-location layer.
        aMap.setMyLocationEnabled(true);
    }

    private String format(LatLng latLng) {
        // Plain double concatenation with no rounding: latitude 31.2 and longitude 121.5 give
        // "31.2,121.5".
        return latLng.latitude + "," + latLng.longitude;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onClickLeft() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view must follow the activity's resume, pause and destroy so that its rendering
        // stops and starts with the screen.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
