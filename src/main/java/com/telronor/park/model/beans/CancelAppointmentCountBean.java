/*
 * Holds three appointment-cancellation counts as plain ints, with getters and setters and no logic
 * of its own.
 */
package com.telronor.park.model.beans;

public class CancelAppointmentCountBean {

    /**
     * These are primitive ints, so a count that was never set reads as 0 rather than null.
     */
    private int cancel;
    private int unfinshed;
    private int maxCancel;

    public int getCancel() {
        return cancel;
    }

    public void setCancel(int cancel) {
        this.cancel = cancel;
    }

    public int getUnfinshed() {
        return unfinshed;
    }

    public void setUnfinshed(int unfinshed) {
        this.unfinshed = unfinshed;
    }

    public int getMaxCancel() {
        return maxCancel;
    }

    public void setMaxCancel(int maxCancel) {
        this.maxCancel = maxCancel;
    }
}
