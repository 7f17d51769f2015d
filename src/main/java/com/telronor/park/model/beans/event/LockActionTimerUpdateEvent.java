package com.telronor.park.model.beans.event;

/**
 * EventBus: seconds elapsed in a running lock action.
 */
public class LockActionTimerUpdateEvent {
    private int time;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
