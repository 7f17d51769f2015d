package com.telronor.park.model.beans;

/**
 * A car with its running order, null when the car is free (vehicle/vehicleOrder.do).
 */
public class CarBean {
    private String plateNo;
    private String brand;
    private String plateColor;
    private OrderBean order;

    public String getPlateNo() {
        return plateNo;
    }

    public String getBrand() {
        return brand;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public OrderBean getOrder() {
        return order;
    }
}
