/*
 * Shows one parking order's details and offers a single action button whose behaviour depends on
 * the order's current state. initView reads the order id from the launching intent and asks the
 * OrderModel for the details. The model answers through the listener methods this activity
 * implements. getDetailSuccess fills the bound views and sets what the button does: it opens a
 * payment dialog, starts the reservation-cancel flow, or confirms ending the order. Success and
 * failure callbacks re-request the details so the screen follows the new state. A progress dialog
 * is shown when a request starts and hidden when it completes or fails.
 */
package com.telronor.park.ui.order;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;
import com.telronor.park.model.beans.CancelAppointmentCountBean;
import com.telronor.park.model.beans.EndOrderBean;
import com.telronor.park.model.beans.OrderBean;
import com.telronor.park.model.order.OrderModel;
import com.telronor.park.model.order.OrderModelImpl;
import com.telronor.park.model.order.OrderState;
import com.telronor.park.model.order.listener.CancelAppointMentResultListener;
import com.telronor.park.model.order.listener.EndOrderResultListener;
import com.telronor.park.model.order.listener.GetCancelAppointmentStateResultListener;
import com.telronor.park.model.order.listener.GetOrderDetailResultListener;
import com.telronor.park.utils.AndroidApiUtils;
import com.telronor.park.utils.CustomerDialogUtils;
import com.telronor.park.utils.DateUtils;
import com.telronor.park.utils.OrderUtils;
import com.telronor.park.utils.StringUtils;
import com.telronor.park.widget.PayOrderDialog;

public class OrderDetailActivity extends BaseActivity implements GetOrderDetailResultListener, EndOrderResultListener, CancelAppointMentResultListener, GetCancelAppointmentStateResultListener {

    /**
     * Extra key under which the caller must put the order id as a String; initView reads it back
     * with getString.
     */
    public final static String ORDER_ID = "orderId";

    @BindView(R.id.order_detail_price_tv)
    TextView priceTv;
    @BindView(R.id.order_detail_pay_type_tv)
    TextView payTypeTv;
    @BindView(R.id.order_detail_order_no_tv)
    TextView orderNoTv;
    @BindView(R.id.order_detail_start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.order_detail_time_tv)
    TextView timeTv;
    @BindView(R.id.order_detail_park_name_tv)
    TextView parkNameTv;
    @BindView(R.id.order_detail_addr_tv)
    TextView addrTv;
    @BindView(R.id.order_detail_plate_no_tv)
    TextView plateNoTv;
    @BindView(R.id.order_detail_place_no_tv)
    TextView placeNoTv;
    @BindView(R.id.order_detail_pay_action_tv)
    TextView payActionTv;
    @BindView(R.id.order_detail_no_pay_tip_tv)
    TextView noPayTipTv;
    @BindView(R.id.order_detail_more_pay_info_tv)
    TextView morePayInfoTv;
    @BindView(R.id.order_detail_type_iv)
    ImageView orderDetailTypeIv;
    @BindView(R.id.order_detail_type_tv)
    TextView orderDetailTypeTv;

    /**
     * One model instance serves every request on this screen, and each call passes this activity
     * as the listener that receives the result.
     */
    OrderModel orderModel = new OrderModelImpl();
    /**
     * Id from the launch intent, reused to reload the details after a refresh-worthy success or a
     * failed cancellation.
     */
    private String id;
    /**
     * Latest order delivered to getDetailSuccess. onCancelAppointInfoBack reads its place id and
     * order number. That flow starts only from the action button wired in getDetailSuccess, so
     * this field is set by then.
     */
    private OrderBean order;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The intent must carry extras, because getString is called on the bundle directly.
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString(ORDER_ID);
        // The fetch is asynchronous: the result arrives in getDetailSuccess, or in
        // onNetRequestFail on error.
        orderModel.getOrderDetail(id, this);
    }

    @Override
    protected void onClickLeft() {
        finish();
    }

    @Override
    protected void onClickLeftSecond() {
        finish();
    }

    @Override
    protected String getCustomerTitle() {
        return "订单详情";
    }

    @Override
    public int setLayout() {
        return R.layout.activity_order_detail;
    }

    /**
     * Runs for the first load and for every reload. Each state branch below sets the colour, the
     * tip visibility and the click listener again, so the new order's values replace the previous
     * ones.
     */
    @Override
    public void getDetailSuccess(final OrderBean orderBean) {
        order = orderBean;
        priceTv.setText(orderBean.getFinalOrderPrice());


        // The paid amount goes through StringUtils.formatDouble. The unpaid figure is the final
        // should-pay value inserted as returned.
        morePayInfoTv.setText("已支付:"+ StringUtils.formatDouble(orderBean.getPaidMoney())+"元 未支付:"+orderBean.getFinalShouldMoney()+"元");//未支付等于应付


        // Type codes 0, 5 and 4 share the parking icon, while 2 and 3 each have their own icon.
        // Any other code leaves the icon and label as they were in the layout or the previous
        // load.
        switch (orderBean.getType()) {
            case 0:// 临停 点满计时
                orderDetailTypeIv.setImageDrawable(AndroidApiUtils.getDrawable(R.drawable.order_ic_parking));
                orderDetailTypeTv.setText("临停订单");
                break;

            case 5:// 免费
                orderDetailTypeIv.setImageDrawable(AndroidApiUtils.getDrawable(R.drawable.order_ic_parking));
                orderDetailTypeTv.setText("免费订单");
                break;

            case 4:// 包月
                orderDetailTypeIv.setImageDrawable(AndroidApiUtils.getDrawable(R.drawable.order_ic_parking));
                orderDetailTypeTv.setText("包月订单");
                break;

            case 2:// 共享
                orderDetailTypeIv.setImageDrawable(AndroidApiUtils.getDrawable(R.drawable.order_ic_share));
                orderDetailTypeTv.setText("共享订单");
                break;

            case 3:// 长租
                orderDetailTypeIv.setImageDrawable(AndroidApiUtils.getDrawable(R.drawable.order_ic_ongrent));
                orderDetailTypeTv.setText("长租订单");
                break;
        }

        //分情况重新定义文本
        final OrderState state = OrderUtils.OrderStateFormat(orderBean);
        // The state derived by OrderUtils drives the text colour and the unpaid tip. The text set
        // here is replaced later by the state's type string.
        if (state.getType().equals("unpaid")) {
            payTypeTv.setText(OrderUtils.OrderStateFormat(orderBean).getActionStr());
            payTypeTv.setTextColor(AndroidApiUtils.getColor(R.color.price_red));
            noPayTipTv.setVisibility(View.VISIBLE);
        } else {
            payTypeTv.setText(OrderUtils.OrderStateFormat(orderBean).getActionStr());
            payTypeTv.setTextColor(AndroidApiUtils.getColor(R.color.text_black));
            noPayTipTv.setVisibility(View.GONE);
        }

        orderNoTv.setText(orderBean.getOrderNo());
        startTimeTv.setText(DateUtils.getTimeStampToString(orderBean.getStartTime(), DateUtils.Y_M_D_H_M));
        timeTv.setText(DateUtils.getParkingTime(orderBean.getStartTime(), orderBean.getEndTime()));
        parkNameTv.setText(orderBean.getParkName());
        addrTv.setText(orderBean.getAddress());
        plateNoTv.setText(orderBean.getPlateNo());
        placeNoTv.setText(orderBean.getPlaceNo());
        // The status text becomes the state's type string, and the button label comes from its
        // action string.
        payTypeTv.setText(state.getTypeStr());
        payActionTv.setText(state.getActionStr());

        // This switch on the state type chooses what tapping the action does. For example, an
        // order in "parking" state gets a confirm dialog that ends it by order number, and "owe"
        // is handled the same as "unpaid".
        switch (state.getType()) {
            case "owe":// 结算失败
            case "unpaid":// 未结算
                payTypeTv.setTextColor(AndroidApiUtils.getColor(R.color.price_red));
                noPayTipTv.setVisibility(View.VISIBLE);
                payActionTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The payment dialog gets the order id and the should-pay amount in normal
                        // mode. The actual money is passed separately just below.
                        PayOrderDialog dialog = new PayOrderDialog(OrderDetailActivity.this, orderBean.getId(),
                                orderBean.getShouldMoney(), PayOrderDialog.TYPE_NORMAL);
                        dialog.setActullyMoney(orderBean.getActualMoney());
                        // If checking the discount or marking the coupon as used throws an
                        // exception, it is printed and the dialog still opens.
                        try {
                            if (orderBean.getDiscountMoney() != 0) {
                                dialog.setAlreadyUsedCoupon();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.show();
                    }
                });
                break;
            case "reserving":
                payTypeTv.setTextColor(AndroidApiUtils.getColor(R.color.text_black));
                noPayTipTv.setVisibility(View.GONE);
                payActionTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Asks for the cancellation counts first. The answer arrives in
                        // onCancelAppointInfoBack, which asks the user to confirm before anything
                        // is cancelled.
                        orderModel.getCancelAppointMentState(OrderModel.CANCEL_APPOINTMENTJUST_TIPS, OrderDetailActivity.this);
                    }
                });
                break;

            case "parking"://结束订单
                payTypeTv.setTextColor(AndroidApiUtils.getColor(R.color.text_black));
                noPayTipTv.setVisibility(View.GONE);
                payActionTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomerDialogUtils.showNormalDialog(OrderDetailActivity.this,
                                getString(R.string.dialog_title_normal),
                                getString(R.string.dialog_content_end_order),
                                getString(R.string.dialog_posistr_normal), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Ends the order by its order number. The result arrives
                                        // in onEndOrderSuccess.
                                        orderModel.endOrder(orderBean.getOrderNo(), OrderDetailActivity.this);
                                        dialog.dismiss();
                                    }
                                }, null, null);
                    }
                });
                break;

            // No click listener is attached for other states.
            default:
                payTypeTv.setTextColor(AndroidApiUtils.getColor(R.color.text_black));
                noPayTipTv.setVisibility(View.GONE);
                payActionTv.setBackground(AndroidApiUtils.getDrawable(R.drawable.bg_grey_corner_rect));
                break;
        }

        // isCanAction decides the final background and enabled flag after the switch. A disabled
        // button ignores any listener attached above.
        if (state.isCanAction()) {
            payActionTv.setBackground(AndroidApiUtils.getDrawable(R.drawable.bg_maincolor_corner_rect));
            payActionTv.setEnabled(true);
        } else {
            payActionTv.setBackground(AndroidApiUtils.getDrawable(R.drawable.bg_grey_corner_rect));
            payActionTv.setEnabled(false);
        }

    }

    @Override
    public void onNetRequestStart() {
        showProgressDialog();
    }

    /**
     * The toast shows the model's message, and the progress dialog is hidden so the screen does
     * not stay blocked.
     */
    @Override
    public void onNetRequestFail(String msg) {
        toastLong(msg);
        dimissProgressDialog();
    }

    @Override
    public void onNetRequestCompleted() {
        dimissProgressDialog();
    }

    @Override
    public void onNetRequestSuccessNeedRefreshData(String msg) {
        toastShort(msg);
        orderModel.getOrderDetail(id, this);
    }

    @Override
    public void onEndOrderSuccess(final EndOrderBean endOrderData) {
        // The reload uses the id inside the returned order rather than the stored field. The end
        // dialog's button then decides whether payment is still needed.
        orderModel.getOrderDetail(endOrderData.getOrder().getId(), this);
        endOrderDialog = CustomerDialogUtils.showHomeEndOrderDialog(OrderDetailActivity.this,
                endOrderData, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A prepaid order with status "REFUND" or "complete" needs no payment.
                        // Otherwise a payment dialog opens with the order's should-pay and actual
                        // amounts.
                        if (endOrderData.isPrePayOrder()) {
                            if (endOrderData.getStatus().equals("REFUND") || endOrderData.getStatus()
                                    .equals("complete")) {
                                endOrderDialog.dismiss();
                            } else {
                                PayOrderDialog dialog = new PayOrderDialog(OrderDetailActivity.this,
                                        endOrderData.getOrder().getId(),
                                        endOrderData.getOrder().getShouldMoney(), PayOrderDialog.TYPE_NORMAL);
                                dialog.setActullyMoney(endOrderData.getOrder().getActualMoney());
                                dialog.show();
                            }
                        } else {
                            // A non-prepaid order whose end result has a should-pay of zero just
                            // closes. Otherwise it opens a payment dialog for the order's
                            // should-pay amount.
                            if (endOrderData.getShouldMoney() == 0) {
                                endOrderDialog.dismiss();
                            } else {
                                PayOrderDialog normalPayOrderDialog = new PayOrderDialog(
                                        OrderDetailActivity.this, endOrderData.getOrder().getId(),
                                        endOrderData.getOrder().getShouldMoney(), PayOrderDialog.TYPE_NORMAL);
                                normalPayOrderDialog.show();
                            }
                        }
                        // The end dialog is dismissed in every case once a click is handled,
                        // including right after a payment dialog opens.
                        endOrderDialog.dismiss();
                    }
                });
    }
    /**
     * Holds the dialog returned by showHomeEndOrderDialog so its own click listener can dismiss
     * it. It is assigned before any click can reach that listener.
     */
    Dialog endOrderDialog;
    @Override
    public void onCancelAppointMentFail(String msg) {
        // The message is shown and the details are reloaded, so the button reflects the order's
        // current state.
        toastShort(msg);
        orderModel.getOrderDetail(id, this);
    }

    @Override
    public void canCancelAppointMent() {

    }

    @Override
    public void canNotCancelAppointMent(String msg) {

    }

    @Override
    public void canScanForPosition() {

    }

    @Override
    public void onCancelAppointInfoBack(final CancelAppointmentCountBean bean) {
        // The tip formats the maximum and used cancellation counts into the string resource.
        // Confirming cancels by place id and order number from the stored order, and the cancel
        // button has no listener.
        CustomerDialogUtils.showNormalDialog(this, "提示", String.format(App.getInstance()
                .getString(R.string.cancel_appointment_tips), bean.getMaxCancel(), bean.getCancel()), "确定", new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                orderModel.cancelOrder(order.getPlaceId(), order.getOrderNo(), OrderDetailActivity.this);
            }
        }, "取消",null);
    }
}
