/*
 * Pairs a fixed map position, set in the constructor, with a park attached later through
 * setParkBean, so the clustering code reading getPark gets null until a park is set.
 */
package com.telronor.park.utils.map;

import com.amap.api.maps.model.LatLng;
import com.telronor.park.model.beans.ParkBean;

/**
 * A park placed on the map for clustering.
 */
public class RegionItem implements ClusterItem {
    private LatLng mLatLng;
    private ParkBean mParkBean;

    public RegionItem(LatLng latLng, String title) {
        mLatLng = latLng;
    }

    public void setParkBean(ParkBean parkBean) {
        mParkBean = parkBean;
    }

    @Override
    public LatLng getPosition() {
        return mLatLng;
    }

    @Override
    public ParkBean getPark() {
        return mParkBean;
    }
}
