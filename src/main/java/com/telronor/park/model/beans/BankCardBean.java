/*
 * Holds one bank account as private String fields with no setters or constructor arguments, so
 * each field stays null unless deserialization fills it. Because every field is a String, the
 * whole object can go through Java serialization, for example inside an Intent extra.
 */
package com.telronor.park.model.beans;

import java.io.Serializable;

/**
 * Withdrawal bank account of the user (accountNumber/list.do).
 */
public class BankCardBean implements Serializable {
    private String id;
    private String name;
    private String cardNumber;
    private String bankName;
    private String bankCode;
    private String bankAddress;
    private String phoneNumber;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
