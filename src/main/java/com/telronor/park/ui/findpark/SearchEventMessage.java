/*
 * Carries a picked search result's point and title from SearchParkActivity, which posts it as a
 * sticky event. Both fields are set once in the constructor.
 */
package com.telronor.park.ui.findpark;

import com.amap.api.services.core.LatLonPoint;

public class SearchEventMessage {

    private LatLonPoint latLonPoint;
    private String addrTitle;

    public SearchEventMessage(LatLonPoint latLonPoint, String addrTitle) {
        this.latLonPoint = latLonPoint;
        this.addrTitle = addrTitle;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getAddrTitle() {
        return addrTitle;
    }
}
