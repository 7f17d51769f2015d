/*
 * Fieldless event; only its class identifies it, built with no arguments.
 */
package com.telronor.park.model.beans.event;

/**
 * 微信付款成功
 */
public class WxPaySuccessEvent {

    public WxPaySuccessEvent() {
    }
}
