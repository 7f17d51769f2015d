package com.telronor.park.model.beans;

import java.io.Serializable;

/**
 * The current order of the user with its plate (vehicle/getOrderByCustomerId.do).
 */
public class OrderCarBean implements Serializable {
    private String plateNo;
    private OrderBean order;

    public String getPlateNo() {
        return plateNo;
    }

    public OrderBean getOrder() {
        return order;
    }
}
