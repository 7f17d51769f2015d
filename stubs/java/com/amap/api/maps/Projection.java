// Stand-in for AMap's Projection: Web-Mercator mapping between LatLng and view pixels around the camera.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final double worldSize;
    private final double centerX, centerY;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        this.worldSize = 256 * Math.pow(2, camera.zoom);
        this.width = width;
        this.height = height;
        this.centerX = worldX(camera.target.longitude);
        this.centerY = worldY(camera.target.latitude);
    }

    /** Longitude as a fraction 0..1 of the world width. */
    static double unitX(double lng) {
        return (lng + 180) / 360;
    }

    /** Latitude as a fraction 0..1 of the world height, from the top. */
    static double unitY(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private double worldX(double lng) {
        return unitX(lng) * worldSize;
    }

    private double worldY(double lat) {
        return unitY(lat) * worldSize;
    }

    public Point toScreenLocation(LatLng p) {
        return new Point((int) Math.round(worldX(p.longitude) - centerX + width / 2.0),
                (int) Math.round(worldY(p.latitude) - centerY + height / 2.0));
    }

    public LatLng fromScreenLocation(Point p) {
        double x = centerX + p.x - width / 2.0;
        double y = centerY + p.y - height / 2.0;
        double m = (0.5 - y / worldSize) * 2 * Math.PI;
        return new LatLng(Math.toDegrees(2 * Math.atan(Math.exp(m))) - 90, x / worldSize * 360 - 180);
    }
}
