package com.telronor.park.model.park;

import com.telronor.park.base.BaseNetResultListener;
import com.telronor.park.model.beans.ParkBean;

import java.util.ArrayList;

/**
 * Results of a nearby-park search on the map. In home mode only freeParks is filled and the other
 * eight arguments are null. Otherwise the lists are split into free, shared and reserved groups,
 * each with outdoor and indoor sublists.
 */
public interface getMapParksResultListener extends BaseNetResultListener {
    /**
     * 获取到了免费停车场和有车位的停车场
     * （前台根据这两个信息来确定，如果传免费列表过来只显示一个标题文字：免费停车场
     * 否则分两类显示一个是：共享停车场，另一个是：预约停车场
     * @param freeParks
     * @param freeOutParks
     * @param freeInParks
     * @param sharedParks
     * @param sharedOutParks
     * @param sharedInParks
     * @param reserveParks
     * @param reserveOutParks
     * @param reservInParks
     */
    void hasNearbyParks(ArrayList<ParkBean> freeParks,
                        ArrayList<ParkBean> freeOutParks, ArrayList<ParkBean> freeInParks,
                        ArrayList<ParkBean> sharedParks, ArrayList<ParkBean> sharedOutParks,
                        ArrayList<ParkBean> sharedInParks, ArrayList<ParkBean> reserveParks,
                        ArrayList<ParkBean> reserveOutParks, ArrayList<ParkBean> reservInParks);

    /**
     * 没有停车场
     */
    void noNearbyParks();

}
