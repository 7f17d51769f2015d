/*
 * Carries no data, so only its type distinguishes this event.
 */
package com.telronor.park.model.beans.event;

/**
 * 页面finish事件
 */
public class FinishEvent {
    public FinishEvent() {
    }
}
