package com.telronor.park.model.beans;

import java.io.Serializable;

/**
 * A car of the user (vehicle/list.do). Text fields start empty so a new Car can be checked with isEmpty().
 */
public class Car implements Serializable {
    private String id = "";
    private String plateNo;
    private String brand = "";
    private String model = "";
    private String plateColor = "";

    public String getId() {
        return id;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }
}
