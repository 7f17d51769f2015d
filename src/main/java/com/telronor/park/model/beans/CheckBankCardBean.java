package com.telronor.park.model.beans;

/**
 * Bank card check reply; bank is the bank code.
 */
public class CheckBankCardBean {
    private String bank;

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }
}
