/*
 * Defines the order status strings and a serializable holder that keeps one of them in a public
 * final field, set once by the constructor.
 */
package com.telronor.park.model.order;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OrderType implements Serializable {
    /**
     * 现在正在停车中
     */
    public static final String TYPE_PARKING="parking";
    /**
     * 取消
     */
    public static final String TYPE_CANCEL="cancel";

    /**
     * 已经支付
     */
    public static final String TYPE_PAID="paid";

    /**
     * 订单完成
     */
    public static final String TYPE_COMPLETE="complete";

    /**
     * 未支付
     */
    public static final String TYPE_UNPAY="unpaid";


    /**
     * 异常订单
     */
    public static final String TYPE_ERROR="error";

    /**
     * 预约中的订单，锁住车位，但不支付费用
     */
    public static final String TYPE_RESERVING="reserving";

    /**
     * Public and final, so callers read the status directly and it cannot change after
     * construction.
     */
    public final String orderType;


    public OrderType(@OrderDef String orderType) {
        this.orderType = orderType;
    }

    /**
     * Source-retention marker on the constructor parameter; it is dropped at compile time and
     * never reaches the class file.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface OrderDef{}
}
