/*
 * Event holding one mutable public type field, which defaults to 1.
 */
package com.telronor.park.model.beans.event;

/**
 * 刷新数据事件
 */
public class RefreshDataEvent {
    public int type=1;
}
