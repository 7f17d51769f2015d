// Stand-in for AMap's CoordinateConverter: converts Baidu (BD-09) coordinates to AMap's (GCJ-02).
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

public class CoordinateConverter {
    public enum CoordType { BAIDU }

    private LatLng source;

    public CoordinateConverter(Context context) {
    }

    /**
     * Ignores the type: convert() always applies the Baidu-to-AMap formula, and coord() must come
     * first.
     */
    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng source) {
        this.source = source;
        return this;
    }

    public LatLng convert() {
        double k = Math.PI * 3000 / 180;
        double x = source.longitude - 0.0065, y = source.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * k);
        double t = Math.atan2(y, x) - 0.000003 * Math.cos(x * k);
        return new LatLng(z * Math.sin(t), z * Math.cos(t));
    }
}
