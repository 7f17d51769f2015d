package com.telronor.park.model.beans;

/**
 * Number of cars registered for a phone (vehicle/queryTotalVehicleByCustomer.do).
 */
public class CarCountBean {
    private int total;

    public int getTotal() {
        return total;
    }
}
