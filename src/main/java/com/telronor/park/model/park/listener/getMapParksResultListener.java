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
     * Delivers nine separate lists, l and l100 through l800, in this fixed parameter order.
     */
    void hasNearbyParks(ArrayList<ParkBean> l,
                        ArrayList<ParkBean> l100,
                        ArrayList<ParkBean> l200,
                        ArrayList<ParkBean> l300,
                        ArrayList<ParkBean> l400,
                        ArrayList<ParkBean> l500,
                        ArrayList<ParkBean> l600,
                        ArrayList<ParkBean> l700,
                        ArrayList<ParkBean> l800);
    /**
     * Called instead of hasNearbyParks when there is nothing to show.
     */
    void noNearbyParks();
}
