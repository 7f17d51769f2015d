/*
 * Holds the park and place of a lock as read-only text. Fields stay null when the reply omits
 * them.
 */
package com.telronor.park.model.beans;

import java.io.Serializable;

/**
 * The place a lock belongs to (parkLock/placeByImei.do).
 */
public class PlaceBean implements Serializable {
    private String parkId;
    private String parkName;
    private String placeId;
    private String placeNo;

    public String getParkId() {
        return parkId;
    }

    public String getParkName() {
        return parkName;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getPlaceNo() {
        return placeNo;
    }
}
