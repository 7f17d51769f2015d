/*
 * Declares the order operations: self-made orders, space reservations, prepayment and payment,
 * current, detail and list queries, cancellation and ending, each reporting through its own
 * listener. String constants hold the values for pay channels, pay states, reservation kinds and
 * cancel-check types. SOURCE-retained @StringDef annotations let lint restrict String parameters
 * to those sets.
 */
package com.telronor.park.model.order;

import android.app.Activity;
import android.support.annotation.StringDef;

import com.telronor.park.model.beans.MineOrderGroupBean;
import com.telronor.park.model.order.listener.CancelAppointMentResultListener;
import com.telronor.park.model.order.listener.EndOrderResultListener;
import com.telronor.park.model.order.listener.GetCancelAppointmentStateResultListener;
import com.telronor.park.model.order.listener.GetCurrOrderResultListener;
import com.telronor.park.model.order.listener.GetOrderDetailResultListener;
import com.telronor.park.model.order.listener.GetOrdersResultListener;
import com.telronor.park.model.order.listener.MakeOrderBySelfResultListener;
import com.telronor.park.model.order.listener.OnAppointMentResultListener;
import com.telronor.park.model.order.listener.PayActionResultListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public interface OrderModel {
    String PAY_ALI = "alipaywithapp";
    String PAY_WX = "wechat_app";
    String PAY_WALLET = "wallet";
    String STATE_NORMALPAY = "normalpay";
    String STATE_PREPAY = "prepay";

    /**
     * SOURCE retention keeps this annotation out of the class files, so only lint and the IDE
     * check arguments against the two STATE_ constants; any other String still compiles and runs.
     */
    @StringDef({
            STATE_NORMALPAY,
            STATE_PREPAY
    })//限定参数范围，注解放在方法上。
    @Retention(RetentionPolicy.SOURCE)
    @interface ParkingRegisterPayStateDef {
    }

    //当是补缴非0费用的订单的时候，用这个来区分
    String MAKE_APPOINTMENT_STATE_NORMAL = "1";
    String MAKE_APPOINTMENT_STATE_SHARE = "2";

    /**
     * The two reservation states are numeric strings, so a parameter that does not carry this
     * annotation will accept any other digit string unchecked.
     */
    @StringDef({
            MAKE_APPOINTMENT_STATE_NORMAL,
            MAKE_APPOINTMENT_STATE_SHARE
    })//限定参数范围，注解放在方法上。
    @Retention(RetentionPolicy.SOURCE)
    @interface MakeAppointMentStateDef {
    }
    //补缴非零费用的订单的补缴时候用这个来限定参数

    String MAKE_APPOINTMENT_PAY_STATE_FREE="free";
    String MAKE_APPOINTMENT_PAY_STATE_NOTFREE="notfree";
    /**
     * Free and not-free are the two pay states for a back-payment order; like the other defs here,
     * this is checked by lint only.
     */
    @StringDef({
            MAKE_APPOINTMENT_PAY_STATE_FREE,
            MAKE_APPOINTMENT_PAY_STATE_NOTFREE
    })//限定参数范围，注解放在方法上。
    @Retention(RetentionPolicy.SOURCE)
    @interface MakeAppointMentPayState {
    }
    //支付方式的参数
    @StringDef({
            PAY_ALI,
            PAY_WX,
            PAY_WALLET
    })//设置参数范围
    @Retention(RetentionPolicy.SOURCE)
    @interface PayWayDef {
    }
    //获取预约取消状态

    String CANCEL_APPOINTMENTJUST_CHECK="check_cancel_appointment_type_check";
    String CANCEL_APPOINTMENTJUST_SCAN="check_cancel_appointment_type_scan";
    String CANCEL_APPOINTMENTJUST_TIPS="check_cancel_appointment_type_tip";

    /**
     * The three cancel-check values share the check_cancel_appointment_type_ prefix and differ
     * only in the suffix check, scan or tip; listing tip first has no effect on the check.
     */
    @StringDef({
            CANCEL_APPOINTMENTJUST_TIPS,
            CANCEL_APPOINTMENTJUST_CHECK,
            CANCEL_APPOINTMENTJUST_SCAN
    })//限定参数范围，注解放在方法上。
    @Retention(RetentionPolicy.SOURCE)
    @interface CheckCancelAppointType {
    }

    /**
     * payWay is the only parameter in this interface annotated with PayWayDef, so lint limits it
     * to PAY_ALI, PAY_WX or PAY_WALLET; payAction and payAppointMentPreOrder take their pay way as
     * a plain String.
     */
    void makeOrderBySelf(String parkID, String carNumber, String startTime, String endTime, @PayWayDef String payWay, MakeOrderBySelfResultListener listener);

    void makeAppointMentPosition(String plateNo, String placeId, String type, String reservationType, OnAppointMentResultListener listener);

    /**
     * 预约订单预付：payType 支付方式，placeId 车位
     */
    void payAppointMentPreOrder(Activity activity, String payType, String appointMentTime, String payTime, String levelId, String placeId, PayActionResultListener listener);

    void payAction(Activity activity,String orderID, String payWay, boolean isPre, String couponNo, PayActionResultListener listener);

    void getCurrOrderInfo(GetCurrOrderResultListener listener);

    void getOrderDetail(String orderId,GetOrderDetailResultListener listener);

    void getCancelAppointMentState(String type,@CheckCancelAppointType GetCancelAppointmentStateResultListener listener);

    void cancelOrder(String placeId,String orderNo,CancelAppointMentResultListener listener);
    void endOrder(String orderID, EndOrderResultListener listener);
    void getOrders(int pageIndex, ArrayList<MineOrderGroupBean> orderGroupBeans, GetOrdersResultListener listener);
}
