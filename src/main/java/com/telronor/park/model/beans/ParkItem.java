package com.telronor.park.model.beans;

import com.telronor.park.widget.ChooseItem;

/**
 * A park offered for monthly passes (park/quryAllPark.do), shown by its name in BottomChooseDialog.
 */
public class ParkItem implements ChooseItem {
    private String parkId;
    private String parkName;

    public ParkItem(String parkId, String parkName) {
        this.parkId = parkId;
        this.parkName = parkName;
    }

    public String getParkId() {
        return parkId;
    }

    public String getParkName() {
        return parkName;
    }

    @Override
    public String getTitle() {
        return parkName;
    }
}
