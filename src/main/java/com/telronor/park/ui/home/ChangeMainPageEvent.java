package com.telronor.park.ui.home;

/**
 * EventBus: switch the main screen to tab page (2 = find parking).
 */
public class ChangeMainPageEvent {
    private int page;

    public ChangeMainPageEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
