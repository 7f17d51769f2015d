/*
 * Wallet figures stored as floats and returned as two-decimal strings; rechargeAmount alone stays
 * a raw String.
 */
package com.telronor.park.model.beans;

public class WalletPriceBean {

    private float amount;

    private String rechargeAmount;

    private float placeProfit;

    private float yesterdayProfit;


    public String getAmount() {
        // String.format uses the default locale, so the decimal mark may be a comma; 12.3f gives
        // "12.30" in an English locale.
        return String.format("%.2f", amount);
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getPlaceProfit() {
        return String.format("%.2f", placeProfit);
    }

    public void setPlaceProfit(float placeProfit) {
        this.placeProfit = placeProfit;
    }

    public String getYesterdayProfit() {
        return String.format("%.2f", yesterdayProfit);
    }

    public void setYesterdayProfit(float yesterdayProfit) {
        this.yesterdayProfit = yesterdayProfit;
    }
}
