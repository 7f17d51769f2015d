/*
 * Pairs a pay-type string with an integer prepaid amount; OrderBean holds one through its
 * orderPayStatus field.
 */
package com.telronor.park.model.beans;

public class OrderPayStatusBean {

    private String payType;
    private int prepayAmount;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public int getPrepayAmount() {
        return prepayAmount;
    }

    public void setPrepayAmount(int prepayAmount) {
        this.prepayAmount = prepayAmount;
    }
}
