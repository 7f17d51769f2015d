package com.telronor.park.model.beans;

/**
 * A phone number typed in the share-lock list.
 */
public class PhoneBean {
    private String phoneNum = "";

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
