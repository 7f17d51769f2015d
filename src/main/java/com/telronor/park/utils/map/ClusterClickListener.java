/*
 * Callback that receives a tapped cluster marker along with the ClusterItems grouped under it.
 */
package com.telronor.park.utils.map;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * 点击事件
 */

public interface ClusterClickListener {
    public void onClick(Marker marker, List<ClusterItem> clusterItems);
}
