/*
 * Carries the outcome of ending an order: a status string to compare with the STATE constants, the
 * affected OrderBean, integer money amounts, and start and end timestamps. Every member is a plain
 * accessor with no checks.
 */
package com.telronor.park.model.beans;

public class EndOrderBean {

    /**
     * String comparison is case-sensitive, and this value is lower case while the other two are
     * upper case, so a status must match exactly.
     */
    public static final String STATE_COMPLETE = "complete";// 完成
    public static final String STATE_REFUND = "REFUND"; //退款
    public static final String STATE_MORE_PAY = "MORE_PAY"; //补缴

    private String status;
    private OrderBean order;
    private boolean isPrePayOrder;
    /**
     * Money here is held as int, whereas OrderBean keeps its amounts as double.
     */
    private int prepayAmount;
    private int shouldMoney;
    private int userOprMoney;
    private String userOprType;
    /**
     * Primitive booleans and ints read as false and 0 when never set.
     */
    private boolean userOprDealFlag;
    private long startTime;
    private long endTime;

    public String getUserOprType() {
        return userOprType;
    }

    public void setUserOprType(String userOprType) {
        this.userOprType = userOprType;
    }

    public int getShouldMoney() {
        return shouldMoney;
    }

    public void setShouldMoney(int shouldMoney) {
        this.shouldMoney = shouldMoney;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getUserOprMoney() {
        return userOprMoney;
    }

    public void setUserOprMoney(int userOprMoney) {
        this.userOprMoney = userOprMoney;
    }

    public boolean isPrePayOrder() {
        return isPrePayOrder;
    }

    public void setPrePayOrder(boolean prePayOrder) {
        isPrePayOrder = prePayOrder;
    }

    public boolean isUserOprDealFlag() {
        return userOprDealFlag;
    }

    public void setUserOprDealFlag(boolean userOprDealFlag) {
        this.userOprDealFlag = userOprDealFlag;
    }



    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public int getPrepayAmount() {
        return prepayAmount;
    }

    public void setPrepayAmount(int prepayAmount) {
        this.prepayAmount = prepayAmount;
    }
}
