/*
 * Models one parking order that can be serialized and sorted with the newest start time first.
 * Money fields are combined by getPaidMoney, getFinalShouldMoney and getFinalOrderPrice, and the
 * first two branch on the type of the order state, which comes from a set OrderState or, when none
 * is set, from OrderUtils each time it is read. Year and month come from startTime through
 * DateUtils, and the real place id is cut from placeId, so those getters ignore their own fields.
 */
package com.telronor.park.model.beans;

import android.support.annotation.NonNull;
import android.support.annotation.StringDef;

import com.telronor.park.model.order.OrderState;
import com.telronor.park.utils.DateUtils;
import com.telronor.park.utils.OrderUtils;
import com.telronor.park.utils.StringUtils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OrderBean implements Serializable, Comparable<OrderBean> {

    public static final String TYPE_COMPLETE = "complete"; // 已完成
    public static final String TYPE_PARKING = "parking"; //停车中
    public static final String TYPE_ERROR = "error";
    public static final String TYPE_PAID = "paid"; // 已支付，待结束
    public static final String TYPE_RESERVING = "reserving"; // 预约中，待付款
    public static final String TYPE_CANCEL = "cancel"; // 预约取消
    public static final String TYPE_OWE = "owe"; //补缴费用
    public static final String TYPE_UNPAY = "unpaid"; //未支付

    /**
     * Source-retained, so it only guides static checks and has no effect at run time; TYPE_CANCEL
     * and TYPE_UNPAY are not listed.
     */
    @StringDef({TYPE_OWE, TYPE_COMPLETE, TYPE_PARKING, TYPE_ERROR, TYPE_PAID, TYPE_RESERVING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderStateDef {
    }

    private String id;
    private String orderNo;
    private String placeId;
    private String customerId;
    private String plateNo;
    private boolean needValuation; //是否需要估价
    private long startTime;
    private long endTime;
    private double shouldMoney = 0; //保留
    private double actualMoney;
    private boolean isFree;
    private String status;
    private boolean delFlag;
    private String parkId;
    private String realPlaceId;
    /**
     * Starts as an empty string, and its getter also turns a null into an empty string, so callers
     * never get null.
     */
    private String payForm = "";
    private String year;
    private String month;

    /**
     * 使用 type为2的  的订单 使用到了 下面的参数  车位 id姓名  地址 以及扣款的优惠和 支付的预支付金额
     */
    private String placeNo;
    private String parkName;
    private String address;
    /**
     * Null unless set; nothing in this class reads it.
     */
    private OrderPayStatusBean orderPayStatus;


    private int type;//2为路侧停车1为正常订单 3为开闸记录
    /**
     * 价格细化
     */

    /**
     * 预付金额
     */
    private double advanceMoney = 0.0;
    /**
     * 优惠
     */
    private double discountMoney = 0.0;


    private ParkBean park;//订单所属停车场
    private PlaceBean place;//订单所属车位
    /**
     * May stay null; getOrderState then derives a state from this order instead.
     */
    private OrderState orderState;//订单的状态

    /**
     * Sorts latest start time first; equal start times compare as equal, so the sort keeps their
     * order.
     */
    @Override
    public int compareTo(@NonNull OrderBean o) {
        return Long.compare(o.startTime, this.startTime);
    }


    public OrderState getOrderState() {
        // Without a set state, the state is rebuilt from this order on every call, and this method
        // does not store it; setOrderState makes later calls return the set value.
        if (orderState == null) {
            return OrderUtils.OrderStateFormat(this);
        }
        return orderState;
    }

    public void setOrderState(OrderState orderState) {
        this.orderState = orderState;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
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

    public double getShouldMoney() {
        return shouldMoney;
    }

    public void setShouldMoney(double shouldMoney) {
        this.shouldMoney = shouldMoney;
    }

    public double getActualMoney() {
        return actualMoney;
    }

    public void setActualMoney(double actualMoney) {
        this.actualMoney = actualMoney;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isDelFlag() {
        return delFlag;
    }

    public void setDelFlag(boolean delFlag) {
        this.delFlag = delFlag;
    }

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ParkBean getPark() {
        return park;
    }

    public void setPark(ParkBean park) {
        this.park = park;
    }

    public boolean isNeedValuation() {
        return needValuation;
    }

    public void setNeedValuation(boolean needValuation) {
        this.needValuation = needValuation;
    }

    public PlaceBean getPlace() {
        return place;
    }

    public void setPlace(PlaceBean place) {
        this.place = place;
    }


    /**
     * 获取年份
     *
     * @return
     */
    public String getYear() {
        // Derived from startTime on each call; the year field is not read here.
        return DateUtils.getYear(getStartTime());
    }

    /**
     * 获取月份
     *
     * @return
     */
    public String getMonth() {
        // Like getYear, this derives the value from startTime and does not read the month field.
        return DateUtils.getMonth(getStartTime());
    }

    public String getPayForm() {
        return payForm == null ? "" : payForm;
    }

    public void setPayForm(String payForm) {
        this.payForm = payForm;
    }

    public String getPlaceNo() {
        return placeNo;
    }

    public void setPlaceNo(String placeNo) {
        this.placeNo = placeNo;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public OrderPayStatusBean getOrderPayStatus() {
        return orderPayStatus;
    }

    public void setOrderPayStatus(OrderPayStatusBean orderPayStatus) {
        this.orderPayStatus = orderPayStatus;
    }

    public String getRealPlaceId() {
        try {
            // Takes the piece after the first hyphen when placeId splits into more than one piece:
            // "12-34" gives "34" and "a-b-c" gives "b", while "34" or "34-" is returned as is
            // because split drops trailing empty pieces. A null placeId throws inside the try, and
            // the catch returns null; the realPlaceId field is never consulted.
            return getPlaceId().split("-").length > 1 ? getPlaceId().split("-")[1] : placeId;
        } catch (Exception e) {
            return placeId;
        }
    }

    public void setRealPlaceId(String realPlaceId) {
        this.realPlaceId = realPlaceId;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        this.discountMoney = discountMoney;
    }

    public double getAdvanceMoney() {
        return advanceMoney;
    }

    public void setAdvanceMoney(double advanceMoney) {
        this.advanceMoney = advanceMoney;
    }


    /**
     * 计算实际支付费用
     *
     * @return
     */
    public double getPaidMoney() {
        // Parking and reserving orders also count the prepaid advance: with actual 5, discount 2
        // and advance 10 this gives 17, while any other state gives 7.
        if (getOrderState().getType().equals(TYPE_PARKING) || getOrderState().getType().equals(TYPE_RESERVING)) {
            return getActualMoney() + getDiscountMoney() + getAdvanceMoney();
        } else {
            return getActualMoney() + getDiscountMoney();
        }
    }

    /**
     * 获取应缴费用的文本展示
     *
     * @return
     */
    public String getFinalShouldMoney() {
        if (getOrderState().getType().equals(TYPE_PARKING) || getOrderState().getType().equals(TYPE_RESERVING)) {
            // While parking or reserving, this shows what is still owed and floors it at zero:
            // should 20 minus paid 17 formats 3, and should 15 minus paid 17 shows "0". Other
            // states show shouldMoney without subtracting anything.
            if (getShouldMoney() - getPaidMoney() > 0) {
                return StringUtils.formatDouble(getShouldMoney() - getPaidMoney());
            } else {
                return "0";
            }
        } else {
            return StringUtils.formatDouble(getShouldMoney());
        }
    }

    /**
     * 获取订单总费用
     *
     * @return
     */
    public String getFinalOrderPrice() {
        // Adds shouldMoney, actualMoney and discountMoney but leaves out advanceMoney and does not
        // branch on state: 20, 5 and 2 give a formatted 27.
        return StringUtils.formatDouble(getShouldMoney() + getActualMoney() + getDiscountMoney());
    }

}
