package com.telronor.park.utils.map;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.telronor.park.App;

/**
 * Info window adapter that shows nothing: an empty view replaces AMap's default window.
 */
public class AmapNoInfoWindowAdapter implements AMap.InfoWindowAdapter {

    @Override
    public View getInfoWindow(Marker marker) {
        return new View(App.getInstance());
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
