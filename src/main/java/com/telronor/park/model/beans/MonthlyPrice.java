package com.telronor.park.model.beans;

/**
 * Monthly pass price per month of a park (chargeRules/queryChargeRules.do).
 */
public class MonthlyPrice {
    public float price;

    public MonthlyPrice(float price) {
        this.price = price;
    }
}
