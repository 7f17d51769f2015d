package com.telronor.park.model.park.listener;

import com.telronor.park.base.BaseNetResultListener;
import com.telronor.park.model.beans.ParkBean;

import java.util.ArrayList;

/**
 * <p>
 * 描述: 获取地图停车场结果监听
 */

public interface getMapParksResultListener extends BaseNetResultListener {
    /**
     * Delivers nine separate lists, free, shared and leased parks, each as all, outdoor and indoor,
     * in this fixed parameter order.
     */
    void hasNearbyParks(ArrayList<ParkBean> freeParks,
                        ArrayList<ParkBean> outdoorFreeParks,
                        ArrayList<ParkBean> indoorFreeParks,
                        ArrayList<ParkBean> sharedParks,
                        ArrayList<ParkBean> outdoorSharedParks,
                        ArrayList<ParkBean> indoorSharedParks,
                        ArrayList<ParkBean> leasedParks,
                        ArrayList<ParkBean> outdoorLeasedParks,
                        ArrayList<ParkBean> indoorLeasedParks);
    /**
     * Called instead of hasNearbyParks when there is nothing to show.
     */
    void noNearbyParks();
}
