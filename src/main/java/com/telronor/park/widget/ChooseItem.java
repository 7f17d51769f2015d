/*
 * Contract for the rows of BottomChooseDialog, where each item's getTitle text becomes that row's
 * label.
 */
package com.telronor.park.widget;

public interface ChooseItem {
    public String getTitle();
}
