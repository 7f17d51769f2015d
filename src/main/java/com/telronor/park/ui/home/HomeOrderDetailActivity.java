/*
 * Shows one parking order and lets the user act on it according to its current state. The order
 * comes in as an OrderCarBean intent extra under INTENT_FLAG, and initView uses it to render the
 * park's price rule. initData then asks OrderModel for fresh details, and getDetailSuccess
 * replaces the order, sets orderState and fills every field. The action button dispatches on
 * orderState: it opens payment, cancels a reservation after fetching cancel counts, or ends
 * parking after a confirmation and then offers payment in onEndOrderSuccess. Network progress and
 * results arrive through the listener callbacks, and onDestroy posts a RefreshDataEvent.
 */
package com.telronor.park.ui.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;
import com.telronor.park.model.beans.CancelAppointmentCountBean;
import com.telronor.park.model.beans.EndOrderBean;
import com.telronor.park.model.beans.OrderBean;
import com.telronor.park.model.beans.OrderCarBean;
import com.telronor.park.model.beans.event.RefreshDataEvent;
import com.telronor.park.model.order.OrderModel;
import com.telronor.park.model.order.OrderModelImpl;
import com.telronor.park.model.order.OrderRulePrice;
import com.telronor.park.model.order.OrderState;
import com.telronor.park.model.order.listener.CancelAppointMentResultListener;
import com.telronor.park.model.order.listener.EndOrderResultListener;
import com.telronor.park.model.order.listener.GetCancelAppointmentStateResultListener;
import com.telronor.park.model.order.listener.GetOrderDetailResultListener;
import com.telronor.park.utils.AndroidApiUtils;
import com.telronor.park.utils.CustomerDialogUtils;
import com.telronor.park.utils.DateUtils;
import com.telronor.park.utils.OrderUtils;
import com.telronor.park.widget.PayOrderDialog;
import com.telronor.park.widget.clicklistener.UnDoubleClickListenerEx;

import org.greenrobot.eventbus.EventBus;

public class HomeOrderDetailActivity extends BaseActivity implements CancelAppointMentResultListener, EndOrderResultListener, PayOrderDialog.onPrePayCancelListener, GetCancelAppointmentStateResultListener, GetOrderDetailResultListener {

    @BindView(R.id.home_order_action_tv)
    TextView orderActionTv;
    @BindView(R.id.home_order_entre_time_tv)
    TextView entreTimeTv;
    @BindView(R.id.home_order_no_tv)
    TextView orderNoTv;
    @BindView(R.id.home_order_park_name_tv)
    TextView parkNameTv;
    @BindView(R.id.home_order_park_time_tv)
    TextView parkTimeTv;
    @BindView(R.id.home_order_plate_tv)
    TextView plateTv;
    @BindView(R.id.home_order_price_rule_over_tv)
    TextView priceRuleOverTv;
    @BindView(R.id.home_order_price_rule_start_tv)
    TextView priceRuleStartTv;
    @BindView(R.id.home_order_price_tv)
    TextView priceTv;
    @BindView(R.id.home_order_state_tv)
    TextView stateTv;
    @BindView(R.id.home_order_detail_position_tv)
    TextView positionTv;
    @BindView(R.id.home_order_detail_actualmoney_tv)
    TextView actualmoneyTv;
    @BindView(R.id.home_order_unpay_tip_tv)
    TextView unpayTipTv;
    @BindView(R.id.home_order_park_time_tip)
    TextView homeOrderParkTimeTip;

    /**
     * Holds the intent extra; its order only seeds the screen until getDetailSuccess supplies a
     * fresh one.
     */
    OrderCarBean data;
    /**
     * Stays null until getDetailSuccess runs. The click handler that switches on it is attached
     * only there, after this field has been set.
     */
    OrderState orderState;
    OrderModel orderModel ;
    /**
     * Extra key that callers must use when they put the OrderCarBean into the intent.
     */
    public static String INTENT_FLAG = "home_order_detail";
    OrderBean order;

    @BindView(R.id.home_order_detail_should_money_tip)
    TextView shouldMoneyTip;
    @BindView(R.id.home_order_detail_should_money_tv)
    TextView shouldMoneyTv;
    @BindView(R.id.home_order_price_rule_tip2)
    TextView startTimePriceTip;
    @BindView(R.id.home_order_price_rule_tip3)
    TextView overTimePriceTip;
    /**
     * Kept as a field so the click listener created in onEndOrderSuccess can dismiss the dialog
     * that it belongs to.
     */
    Dialog endOrderDialog;
    public HomeOrderDetailActivity() {
        // Created in the constructor so the model exists before initView and initData use it.
        orderModel = new OrderModelImpl();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        // A missing extra shows a toast and finishes. The return stops the lines below from
        // dereferencing a null bean.
        data = (OrderCarBean) getIntent().getSerializableExtra(INTENT_FLAG);
        if (data == null) {
            toastShort("订单信息为空");
            finish();
            return;
        }
        // Seeded from the intent so the price rule can be read now and initData has an id before
        // the detail request answers.
        this.order = data.getOrder();
        /**
         * 设置停车场规则
         */
        OrderRulePrice orderRulePrice = OrderUtils.getOrderRulePrice(order.getPark().getRules());
        // For any rule type except 6, each line reads as price per minutes; a begin price of 2
        // with a start time of 30 gives "2元/30分钟". Type 6 blanks both rule lines and the over-time
        // tip, and reuses the start tip for the per-visit count price.
        if (orderRulePrice.getType()!= 6){
            priceRuleStartTv.setText(orderRulePrice.getBeginPrice()+"元/"+orderRulePrice.getStartPriceTime()+"分钟");
            priceRuleOverTv.setText(orderRulePrice.getOverPrice()+"元/"+orderRulePrice.getOverPriceTime()+"分钟");
        }else{//包次
            priceRuleStartTv.setText("");
            priceRuleOverTv.setText("");
            overTimePriceTip.setText("");
            startTimePriceTip.setText(orderRulePrice.getCountPrice()+"元/次(当天内)");
        }
    }


    @Override
    protected void initData() {
        // Fetches details by order id, and the result lands in getDetailSuccess. This also runs
        // again from onNetRequestSuccessNeedRefreshData to redraw the screen.
        orderModel.getOrderDetail(order.getId(),this);
    }

    @Override
    protected void onClickLeft() {
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_home_order_detail;
    }

    @Override
    public UnDoubleClickListenerEx getUnDoubleClickListener() {
        return new UnDoubleClickListenerEx() {
            @Override
            public void onUnDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.home_order_action_tv:
                        // Order types that no case matches fall through, so the click does
                        // nothing.
                        switch (orderState.getType()) {
                            // Unpaid and owed orders share one payment dialog, built from the
                            // order id and the amount owed, with the actual money shown.
                            case "unpaid":
                            case "owe":
                                PayOrderDialog payOrderDialog = new PayOrderDialog(HomeOrderDetailActivity.this, order.getId(), order.getShouldMoney(), PayOrderDialog.TYPE_NORMAL);
                                payOrderDialog.setActullyMoney(order.getActualMoney());

                                // Any exception from the discount check is only printed. The
                                // dialog still opens, just without the coupon mark.
                                try {
                                    if (order.getDiscountMoney() != 0) {
                                        payOrderDialog.setAlreadyUsedCoupon();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                payOrderDialog.show();
                                break;
                            case "reserving":
                                // Reserving orders first fetch the cancel counts. The confirmation
                                // dialog comes later, in onCancelAppointInfoBack.
                                orderModel.getCancelAppointMentState(OrderModel.CANCEL_APPOINTMENTJUST_TIPS,HomeOrderDetailActivity.this);
                                break;
                            case "parking":
                                // Parking orders ask for confirmation first. Only the positive
                                // button ends the order by order number, and the result arrives in
                                // onEndOrderSuccess.
                                CustomerDialogUtils.showNormalDialog(HomeOrderDetailActivity.this,
                                        getString(R.string.dialog_title_normal),
                                        getString(R.string.dialog_content_end_order),
                                        getString(R.string.dialog_posistr_normal), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                orderModel.endOrder(order.getOrderNo(),HomeOrderDetailActivity.this);
                                                dialog.dismiss();
                                            }
                                        }, null, null);
                                break;
                        }
                }
            }
        };
    }

    /**
     * Empty, as is canNotCancelAppointMent below; these callbacks exist only to satisfy the
     * listener interface.
     */
    @Override
    public void canCancelAppointMent() {
    }

    @Override
    public void canNotCancelAppointMent(String info) {

    }

    @Override
    public void onCancelAppointMentFail(String info) {
        // A failed cancellation reports the message and closes the screen.
        toastShort(info);
        finish();
    }


    @Override
    public void onNetRequestStart() {
        showProgressDialog();
    }

    @Override
    public void onNetRequestFail(String error) {
        toastShort(error);
        // A failed request must also dismiss the progress dialog opened in onNetRequestStart.
        dimissProgressDialog();
    }

    @Override
    public void onNetRequestCompleted() {
        dimissProgressDialog();
    }

    @Override
    public void onNetRequestSuccessNeedRefreshData(String showMes) {
        // Reloads the details before showing the message, so the screen reflects the changed
        // order.
        initData();
        showToast(showMes);
    }

    @Override
    public void canScanForPosition() {
    }

    @Override
    public void onEndOrderSuccess(final EndOrderBean endOrderData) {
        // What the end-order dialog's button does depends on whether the order was prepaid and on
        // its status.
        endOrderDialog = CustomerDialogUtils.showHomeEndOrderDialog(HomeOrderDetailActivity.this, endOrderData, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (endOrderData.isPrePayOrder()){
                    // The comparisons are exact and case sensitive. Any status other than those
                    // two strings opens payment for the ended order.
                    if (!endOrderData.getStatus().equals("REFUND") && !endOrderData.getStatus().equals("complete") ){//订单退款中或者订单已经支付完成、不弹出支付界面
                        PayOrderDialog payOrderDialog = new PayOrderDialog(HomeOrderDetailActivity.this, endOrderData.getOrder().getId(), endOrderData.getOrder().getShouldMoney(), PayOrderDialog.TYPE_NORMAL);
                        payOrderDialog.setActullyMoney(endOrderData.getOrder().getActualMoney());
                        payOrderDialog.show();
                    }else{
                        endOrderDialog.dismiss();
                    }
                }else {
                    // For orders that were not prepaid, a zero amount owed closes both the dialog
                    // and the screen. Any other amount opens payment.
                    if (endOrderData.getShouldMoney() == 0) {
                        endOrderDialog.dismiss();
                        finish();

                    } else {
                        // Payment here uses the ended order inside endOrderData, not the order
                        // loaded by getDetailSuccess before ending.
                        PayOrderDialog payOrderDialog = new PayOrderDialog(HomeOrderDetailActivity.this, endOrderData.getOrder().getId(), endOrderData.getOrder().getShouldMoney(), PayOrderDialog.TYPE_NORMAL);
                        payOrderDialog.setActullyMoney(endOrderData.getOrder().getActualMoney());
                        try {
                            if (endOrderData.getOrder().getDiscountMoney() != 0) {
                                payOrderDialog.setAlreadyUsedCoupon();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only this payment path registers the activity, so cancelling here
                        // triggers onPrePayCancel. The prepaid path registers no listener.
                        payOrderDialog.setListener(HomeOrderDetailActivity.this);
                        payOrderDialog.show();
                    }
                }
                // This runs on every path, so the branches that already dismissed the dialog
                // dismiss it a second time.
                endOrderDialog.dismiss();
            }
        });
    }

    @Override
    public void onPrePayCancel() {
        // Cancelling a payment shows the unpaid tip and leaves the screen.
        toastShort(getString(R.string.home_order_unpay_tip));
        finish();
    }

    @Override
    public void onCancelAppointInfoBack(CancelAppointmentCountBean data) {
        // The tip text is formatted with the maximum and the used cancel counts, in that order.
        // Confirming cancels by place id and order number, and the negative button has no
        // listener.
        CustomerDialogUtils.showNormalDialog(HomeOrderDetailActivity.this, "提示", String.format(App.getInstance().getString(R.string.cancel_appointment_tips),data.getMaxCancel(),data.getCancel()),
                "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                orderModel.cancelOrder(order.getPlaceId(), order.getOrderNo(), HomeOrderDetailActivity.this);
                            }
                        }, "取消",
                                null);
    }

    @Override
    public void getDetailSuccess(final OrderBean order) {
        // Replaces the order that came from the intent, so later clicks act on the server's copy.
        this.order = order;
        this.orderState = OrderUtils.OrderStateFormat(order);
        positionTv.setText(order.getPlaceNo());
        parkNameTv.setText(order.getParkName());
        plateTv.setText(order.getPlateNo());
        entreTimeTv.setText(DateUtils.getTimeStampToString(order.getStartTime(), DateUtils.Y_M_D_H_M));
        // The parking duration is the end timestamp minus the start timestamp, formatted by
        // DateUtils.timeStampToHM.
        parkTimeTv.setText(DateUtils.timeStampToHM(order.getEndTime() - order.getStartTime()));
        // The state label and the button text both take getActionStr from the order's own state,
        // not from the orderState field.
        stateTv.setText(order.getOrderState().getActionStr());
        orderNoTv.setText(order.getOrderNo());
        orderActionTv.setText(order.getOrderState().getActionStr());
        priceTv.setText("￥" + order.getFinalOrderPrice());
        actualmoneyTv.setText(order.getPaidMoney() + "元");
        // A value of "0" or "0.00" hides the amount owed, and "12.5" shows "12.5元". A null or
        // non-numeric string throws and is caught below, which also hides both views.
        try {
            if (Double.parseDouble(order.getFinalShouldMoney()) == 0) {
                shouldMoneyTip.setVisibility(View.INVISIBLE);
                shouldMoneyTv.setVisibility(View.INVISIBLE);
            } else {//应缴
                shouldMoneyTip.setVisibility(View.VISIBLE);
                shouldMoneyTv.setVisibility(View.VISIBLE);
                shouldMoneyTv.setText(order.getFinalShouldMoney()+"元");

            }
        }catch (Exception e){
            shouldMoneyTip.setVisibility(View.INVISIBLE);
            shouldMoneyTv.setVisibility(View.INVISIBLE);
        }

        /**
         * 细粒度设置，需要根据order状态改变的item显示，否则不显示
         */
        if (order.getOrderState().isCanAction()){
            orderActionTv.setBackground(AndroidApiUtils.getDrawable(R.drawable.bg_maincolor_corner_rect));
            orderActionTv.setOnClickListener(mUnDoubleClickListener);
            if (!"cancel".equals(this.order.getOrderState().getType())){
                unpayTipTv.setVisibility(View.VISIBLE);
            }else{
                unpayTipTv.setVisibility(View.INVISIBLE);
            }
        }else{
            orderActionTv.setBackground(AndroidApiUtils.getDrawable(R.drawable.bg_unusable_corner_rect));
            // Removing the listener makes a stale handler from an earlier load unable to fire.
            orderActionTv.setOnClickListener(null);
            unpayTipTv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy on every destruction, including the early finish caused by
        // a missing extra, so subscribers can reload.
        EventBus.getDefault().post(new RefreshDataEvent());
    }

    @Override
    protected String getCustomerTitle() {
        // A null return means no custom title.
        return null;
    }
}
