// Stand-in for AMap's Marker: a point on the stand-in map, kept in its AMap's marker list.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

public class Marker {
    private final AMap map;
    private final MarkerOptions options;
    private Object object;
    private Point pixel;
    private boolean infoWindowEnable = true;
    private boolean infoWindowShown;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public MarkerOptions getOptions() {
        return options;
    }

    /** A marker placed by pixels stays on that screen point, so its position follows the camera. */
    public LatLng getPosition() {
        return pixel != null ? map.getProjection().fromScreenLocation(pixel) : options.getPosition();
    }

    public void setPosition(LatLng position) {
        pixel = null;
        options.position(position);
    }

    public void setPositionByPixels(int x, int y) {
        pixel = new Point(x, y);
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void setZIndex(float zIndex) {
    }

    public void setToTop() {
        map.markerToTop(this);
    }

    public void setInfoWindowEnable(boolean enable) {
        infoWindowEnable = enable;
    }

    public void showInfoWindow() {
        infoWindowShown = infoWindowEnable;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /** The stand-in draws no frames, so animations do nothing. */
    public void setAnimation(Animation animation) {
    }

    public void startAnimation() {
    }

    public void remove() {
        map.removeMarker(this);
    }

    public void destroy() {
        remove();
    }
}
