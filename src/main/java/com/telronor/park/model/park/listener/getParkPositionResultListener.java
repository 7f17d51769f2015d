/*
 * Callback for a park-position request: hasParkPosition receives the list of positions, while
 * noParkPosition signals that none came back.
 */
package com.telronor.park.model.park.listener;

import com.telronor.park.base.BaseNetResultListener;
import com.telronor.park.model.beans.ParkPositionBean;

import java.util.ArrayList;

/**
 * <p>
 * 描述: 获取地图停车点坐标结果监听
 */

public interface getParkPositionResultListener extends BaseNetResultListener {
    void hasParkPosition(ArrayList<ParkPositionBean> list);
    void noParkPosition();
}
