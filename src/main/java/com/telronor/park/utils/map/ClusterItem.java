/*
 * Contract for one clustered map point: its position for grouping, plus the ParkBean that supplies
 * its data.
 */
package com.telronor.park.utils.map;

import com.amap.api.maps.model.LatLng;
import com.telronor.park.model.beans.ParkBean;

/**
 * 聚合点的基类，此类与setClusterItems中的clusterItem一一对应
 *
 *如有修改则自定义接口
 */

public interface ClusterItem {
    public LatLng getPosition();

    /**
     * 实际上各项数据都由此拿出
     */
    public ParkBean getPark();
}
