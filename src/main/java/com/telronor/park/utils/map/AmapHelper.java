/*
 * Places parking-lot markers on an AMap and renders their labels into bitmaps. Each park-marker
 * path picks one of four layouts from the park's type and selected state, then gets the lot's
 * price rule from OrderUtils. It draws either a time-priced label with getMarkerView or a
 * per-visit label with getCountPayMarkerView, and sets that bitmap as the marker icon. Instance
 * methods act on the map given to the constructor; the static helpers inflate from the application
 * context instead. Marker titles carry text ids: a list index, -1, or a caller-supplied title.
 */
package com.telronor.park.utils.map;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.model.beans.ParkBean;
import com.telronor.park.model.order.OrderRulePrice;
import com.telronor.park.utils.OrderUtils;

import java.util.ArrayList;

public class AmapHelper {
    private AMap mAmap;
    private Activity mAct;

    private void setAmap(AMap amap) {
        mAmap = amap;
    }

    private void setAct(Activity act) {
        mAct = act;
    }

    public AmapHelper(AMap amap, Activity act) {
        setAmap(amap);
        setAct(act);
        // The adapter is set map-wide here, so it also governs markers added to this AMap outside
        // this helper.
        mAmap.setInfoWindowAdapter(new AmapNoInfoWindowAdapter());
    }

    /**
     * 设置按一次定位
     */
    public void startOnceLocation() {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        // LOCATION_TYPE_LOCATE locates once and moves the view to the found position.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        mAmap.setMyLocationStyle(myLocationStyle);
        UiSettings uiSettings = mAmap.getUiSettings();

        // Shows the map's locate button so the user can trigger locating again.
        uiSettings.setMyLocationButtonEnabled(true);
        // 开启定位图层
        mAmap.setMyLocationEnabled(true);
    }


    /**
     * 向地图上添加车场的markers
     */
    public void addMapParkMarkers(ArrayList<ParkBean> list, String model) {

        // Only index 0 can get a selected layout, and only in "home_model"; e.g. in "home_model"
        // the first park is drawn selected and the rest unselected, in any other model all are
        // unselected.
        for (int i = 0; i < list.size(); i++) {
            ParkBean bean = list.get(i);
            // The park's y is used as latitude and x as longitude.
            LatLng latLng = new LatLng(bean.getY(), bean.getX());
            MarkerOptions options = new MarkerOptions();
            int layoutId;
            // Any park type other than "indoor" gets an outdoor layout.
            if (bean.getParkType().equals("indoor")){
                if (i == 0 && model.equals("home_model")) {
                    layoutId = R.layout.map_marker_selected_in_layout;
                } else {
                    layoutId =  R.layout.map_marker_unselected_in_layout;
                }
            }else{
                if (i == 0 && model.equals("home_model")) {
                    layoutId = R.layout.map_marker_selected_out_layout;
                } else {
                    layoutId =  R.layout.map_marker_unselected_out_layout;
                }
            }


            OrderRulePrice orderRulePrice = OrderUtils.getOrderRulePrice(bean.getRules());
            Bitmap bitmap;
            // 类型6为按次计费
            if (orderRulePrice.getType()!= 6) {
                 // The price keeps its fraction, so an overPrice of 2.5 per 30 minutes shows as
                 // "2.5元/30分钟".
                 bitmap = getMarkerView(layoutId, bean.getFree() , orderRulePrice.getOverPrice(), (int) orderRulePrice.getOverPriceTime());
            }else{
                // The per-visit price is an int, e.g. 3 free spaces at 5 give "3个  |  5元/次".
                bitmap = getCountPayMarkerView(layoutId, bean.getFree(), orderRulePrice.getCountPrice());
            }
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            // The title holds the list index as text, e.g. "0" for the first park, which is how a
            // marker can be matched back to its ParkBean.
            options.position(latLng).title(i + "").draggable(false).icon(bitmapDescriptor);
            Marker marker = mAmap.addMarker(options);
            // Disabling the info window per marker means tapping it opens no info window.
            marker.setInfoWindowEnable(false);
        }
    }

    /**
     * 添加一个marker(我的目的地)
     */
    public void addMapParkMarker(Marker marker) {
        // A new marker is created from the given marker's options; the passed Marker object itself
        // is not moved to this map.
        mAmap.addMarker(marker.getOptions());
    }


    /**
     * 添加一个marker（搜索点）
     */
    public void addMapParkMarker(double lat, double lng) {
        LatLng latLng = new LatLng(lat, lng);
        MarkerOptions options = new MarkerOptions();

        // No icon is set, so the search point uses AMap's default pin; title "-1" keeps it apart
        // from park markers titled by list index from 0.
        options.position(latLng).title(-1 + "").draggable(false);
        Marker marker = mAmap.addMarker(options);
        marker.setInfoWindowEnable(false);
    }

    /**
     * 添加一个marker(车场)
     */
    public Marker addMapParkMarker(ParkBean parkBean, boolean selected, String title) {
        LatLng latLng = new LatLng(parkBean.getY(), parkBean.getX());
        MarkerOptions options = new MarkerOptions();

        int layoutId;
        // Same layout rule as the list version, but the caller's selected flag decides instead of
        // list position.
        if (parkBean.getParkType().equals("indoor")){
            if (selected) {
                layoutId = R.layout.map_marker_selected_in_layout;
            } else {
                layoutId =  R.layout.map_marker_unselected_in_layout;
            }
        }else{
            if (selected) {
                layoutId = R.layout.map_marker_selected_out_layout;
            } else {
                layoutId =  R.layout.map_marker_unselected_out_layout;
            }
        }
        OrderRulePrice orderRulePrice = OrderUtils.getOrderRulePrice(parkBean.getRules());
        Bitmap bitmap;
        if (orderRulePrice.getType()!= 6) {
            bitmap = getMarkerView(layoutId, parkBean.getFree(), orderRulePrice.getOverPrice(), (int) orderRulePrice.getOverPriceTime());
        }else{
            bitmap = getCountPayMarkerView(layoutId, parkBean.getFree(), orderRulePrice.getCountPrice());
        }

        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        // title + "" turns a null title into the text "null".
        options.position(latLng).title(title + "").draggable(false).icon(bitmapDescriptor);
        Marker marker = mAmap.addMarker(options);
        marker.setInfoWindowEnable(false);
        // Returned so the caller can later restyle or remove this specific marker.
        return marker;
    }

    /**
     * @param layout 要转换成bitmap的layout
     */
    public static Bitmap getMarkerView(int layout, int kongwei, double moneyPM, int timeFM) {
        LayoutInflater layoutInflater = LayoutInflater.from(App.getInstance().getApplicationContext());
        // Inflated with no parent, so the view stands alone and is only used to produce a bitmap.
        View view = layoutInflater.inflate(layout, null);
        TextView content = (TextView) view.findViewById(R.id.map_marker_content_tv);
        // Because moneyPM is a double, a whole price keeps ".0", e.g. 3 free spaces at 2 per 30
        // minutes give "3个  |  2.0元/30分钟".
        content.setText(kongwei + "个" + "  |  " + moneyPM + "元/" + timeFM + "分钟");
        // An UNSPECIFIED spec with size 0 lets the view take its content size in both directions.
        int size = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(size, size);
        // Measure, then layout, then building the cache must run in this order; skipping layout
        // leaves the view without bounds to draw into.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * @param layout 要转换成bitmap的layout
     */
    public static Bitmap getCountPayMarkerView(int layout, int kongwei, int moneyCount) {
        LayoutInflater layoutInflater = LayoutInflater.from(App.getInstance().getApplicationContext());
        View view = layoutInflater.inflate(layout, null);
        TextView content = (TextView) view.findViewById(R.id.map_marker_content_tv);
        content.setText(kongwei + "个" + "  |  " + moneyCount + "元/次");
        // Same measure, layout and drawing-cache sequence as getMarkerView, so both label kinds
        // are sized to their text.
        int size = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(size, size);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }


    /**
     * 设置地图上的点击事件
     */
    public void setMarkClickLintener(AMap.OnMarkerClickListener listener) {
        mAmap.setOnMarkerClickListener(listener);
    }

    /**
     * 清除所有marker
     */
    public void clearAllMarkers() {
        // AMap.clear() removes everything added to this map, not only the park markers, so markers
        // returned earlier are gone too.
        mAmap.clear();

    }

    /**
     * move to the center of specific loc
     */
    public void moveMapCenter(double x, double y) {
        // x is passed as latitude and y as longitude, with zoom 9 and no tilt or bearing.
        CameraUpdate center =
                CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(x,
                        y), 9f, 0, 0));
        mAmap.moveCamera(center);

    }

    /**
     * 地图缩放
     */
    public void ZoomTo(int zoom) {
        // The int zoom is widened to float, and moveCamera jumps there without animation.
        mAmap.moveCamera(CameraUpdateFactory.zoomTo(zoom));
    }

    //画圆
    public static Bitmap drawCircle(int radius, int stringColor) {
        // The white inner disc is inset by twice this margin on every side.
        int marginWith = 10;
        int colorBoundary = Color.argb(255, 255, 255, 255);

        // For radius 50 the bitmap is 100x100; the coloured disc fills it and the white disc spans
        // 20 to 80, leaving a 20-pixel coloured ring.
        Bitmap bitmap = Bitmap.createBitmap(2 * radius, 2 * radius, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        Paint mPaint = new Paint();
        RectF boundary = new RectF(0, 0, 2 * radius, 2 * radius);
        mPaint.setColor(stringColor);
        // Sweeping 360 degrees with useCenter true fills a full disc rather than drawing an
        // outline.
        canvas.drawArc(boundary, 0, 360, true, mPaint);
        boundary.left = marginWith * 2;
        boundary.top = marginWith * 2;
        boundary.right = (radius - marginWith) * 2;
        boundary.bottom = (radius - marginWith) * 2;
        mPaint.setColor(colorBoundary);
        canvas.drawArc(boundary, 0, 360, true, mPaint);
        return bitmap;
    }


    /**
     * Uses the same layout and label rules as addMapParkMarker(ParkBean, ...) but returns only the
     * icon, without adding a marker.
     */
    public static BitmapDescriptor getParkBitmapDescriptor(ParkBean entity, boolean selected) {
        int layoutId;
        if (entity.getParkType().equals("indoor")){
            if (selected) {
                layoutId = R.layout.map_marker_selected_in_layout;
            } else {
                layoutId =  R.layout.map_marker_unselected_in_layout;
            }
        }else{
            if (selected) {
                layoutId = R.layout.map_marker_selected_out_layout;
            } else {
                layoutId =  R.layout.map_marker_unselected_out_layout;
            }
        }
        OrderRulePrice dayRulePrice = OrderUtils.getOrderRulePrice(entity.getRules());
        Bitmap bitmap;
        if (dayRulePrice.getType()!=6) {

            bitmap = getMarkerView(layoutId, entity.getFree(), dayRulePrice.getOverPrice(), (int) dayRulePrice.getOverPriceTime());

        }else{
            bitmap = getCountPayMarkerView(layoutId, entity.getFree(), dayRulePrice.getCountPrice());
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
