/*
 * Describes one car series for a sticky-title list, with firstWord as the group title and series
 * as the row text. positionInGroup and groupLength are set by the caller after loading.
 * isLastInGroup depends on both values, so set them before drawing.
 */
package com.telronor.park.model.beans;

import com.telronor.park.widget.StickyTittleDecoration;

/**
 * A car series of a brand (vehicle/vehicleBrand.do), grouped under the brand's first letter.
 */
public class SeriesItem implements StickyTittleDecoration.TitleDataBean {
    private String brand;
    private String series;
    private String firstWord;
    private int positionInGroup;
    private int groupLength;

    public String getBrand() {
        return brand;
    }

    public String getSeries() {
        return series;
    }

    public String getFirstWord() {
        return firstWord;
    }

    public void setPositionInGroup(int positionInGroup) {
        this.positionInGroup = positionInGroup;
    }

    public void setGroupLength(int groupLength) {
        this.groupLength = groupLength;
    }

    @Override
    public int getPosition() {
        return positionInGroup;
    }

    @Override
    public String getContent() {
        return series;
    }

    @Override
    public String getTitle() {
        return firstWord;
    }

    @Override
    public boolean isLastInGroup() {
        // With groupLength 3, the positions 0, 1 and 2 give true only for 2. If neither value is
        // set, the test is 0 == -1, so the item never counts as last.
        return positionInGroup == groupLength - 1;
    }
}
