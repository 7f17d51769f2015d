package com.telronor.park.model.beans;

import com.amap.api.maps.model.LatLng;

/**
 * A park near a point (park/nearbyPark.do); x is the longitude, y the latitude.
 */
public class Park {
    private String parkId;
    private String parkName;
    private String address;
    private double x;
    private double y;

    public String getParkId() {
        return parkId;
    }

    public String getParkName() {
        return parkName;
    }

    public String getAddress() {
        return address;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public LatLng getLatLng() {
        return new LatLng(y, x);
    }
}
