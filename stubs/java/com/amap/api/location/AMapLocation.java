// Stand-in for AMap's AMapLocation: a successful location fix with its address parts.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String city, cityCode, district, street, streetNum;

    public AMapLocation(String provider) {
        super(provider);
    }

    /** The stand-in device always locates: 0 is AMap's success code. */
    public int getErrorCode() {
        return 0;
    }

    /**
     * Gives this fixed text whatever the state, matching the error code, which this stub fixes at
     * 0.
     */
    public String getErrorInfo() {
        return "success";
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNum() {
        return streetNum;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }
}
