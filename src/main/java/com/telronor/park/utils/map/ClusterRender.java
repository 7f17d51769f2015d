package com.telronor.park.utils.map;

import android.graphics.drawable.Drawable;

import com.telronor.park.model.beans.ParkBean;

/**
 * Supplies the marker image of a cluster.
 */
public interface ClusterRender {
    /**
     * @param park       the first park of the cluster
     * @param clusterNum how many parks the cluster holds
     * @return the marker background, or null for the map's default marker
     */
    Drawable getDrawAble(ParkBean park, int clusterNum);
}
