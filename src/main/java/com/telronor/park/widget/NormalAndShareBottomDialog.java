/*
 * Shows a bottom sheet with a parking lot's name, distance, address, space counts and price rule,
 * plus buttons to navigate there and to book. onCreate fills every text from the ParkBean once and
 * picks the price wording from OrderUtils.getOrderRulePrice. The navigate button opens a
 * NaviBottomShowDialog, and the booking handler is chosen from type.
 */
package com.telronor.park.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.model.beans.Lock;
import com.telronor.park.model.beans.ParkBean;
import com.telronor.park.model.order.OrderRulePrice;
import com.telronor.park.utils.OrderUtils;

public class NormalAndShareBottomDialog extends Dialog implements AppointMentDialog.AppointMentPopActionListener {
    @BindView(R.id.dialog_park_detail_nor_park_name_tv)
    TextView parkNameTv;
    @BindView(R.id.dialog_park_detail_nor_dis_tv)
    TextView disTv;
    @BindView(R.id.dialog_park_detail_nor_startprice_tv)
    TextView startpriceTv;
    @BindView(R.id.dialog_park_detail_nor_overprice_tv)
    TextView overpriceTv;
    @BindView(R.id.dialog_park_detail_nor_total_position_tv)
    TextView totalPositionTv;
    @BindView(R.id.dialog_park_detail_nor_nav_action_tv)
    TextView navActionTv;
    @BindView(R.id.dialog_park_detail_nor_appointment_action_tv)
    TextView appointmentActionTv;
    @BindView(R.id.dialog_park_detail_nor_parkaddr_tv)
    TextView parkaddrTv;
    @BindView(R.id.dialog_park_detail_nor_free_position_tv)
    TextView freePositionTv;
    private Context context;
    private ParkBean data;
    /**
     * Compared with "normal" in onCreate; it must not be null, because equals is called on it.
     */
    private String type;
    private View.OnClickListener onAppointMentClickListener;

    public NormalAndShareBottomDialog(Context context, ParkBean data, String type, View.OnClickListener onAppointMentClickListener) {
        super(context, R.style.BottomShowDialogStyle);
        this.context = context;
        this.type = type;
        this.data = data;
        this.onAppointMentClickListener = onAppointMentClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_park_detail_normal_and_share_layout);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        ButterKnife.bind(this);
        parkNameTv.setText(data.getParkName());
        // The int cast drops the fraction, so a distance of 152.8 shows as 152 with the unit
        // suffix.
        disTv.setText((int) data.getDis() + "米");
        // The text ends at the free-space label; the free count goes into its own view, e.g. sum
        // 20 and free 7 give this label followed by "7".
        totalPositionTv.setText("总车位" + ":" + " " + data.getSum() + "  |  " + "空闲车位" + ":");
        freePositionTv.setText(data.getFree() + "");
        parkaddrTv.setText(data.getAddress());
        OrderRulePrice orderRulePrice = OrderUtils.getOrderRulePrice(data.getRules());
        // Rule type 6 shows a fixed per-count label and getCountPrice per count. Every other type
        // shows begin price per start minutes and over price per over minutes, e.g. values
        // printing as 5 and 30 give "起价:5元/30分钟".
        if (orderRulePrice.getType() != 6) {
            startpriceTv.setText("起价:" + orderRulePrice.getBeginPrice() + "元/" + orderRulePrice.getStartPriceTime() + "分钟");
            overpriceTv.setText(orderRulePrice.getOverPrice() + "元/" + orderRulePrice.getOverPriceTime() + "分钟");
        } else {
            startpriceTv.setText("按次计费");
            overpriceTv.setText(orderRulePrice.getCountPrice() + "元/" + "次");
        }

        navActionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null) {
                    // Navigation gets an empty start name and zero start coordinates. The lot's Y
                    // is passed as the end latitude and its X as the end longitude.
                    NaviBottomShowDialog dialog = new NaviBottomShowDialog(context, "", 0, 0, data.getParkName(), data.getY(), data.getX());
                    dialog.show();
                } else {
                    App.showToast("附近无可用停车场");
                }
            }
        });
        // Only "normal" uses the caller's booking listener; any other type gets a listener that
        // just shows a toast.
        if (type.equals("normal")) {
            appointmentActionTv.setOnClickListener(onAppointMentClickListener);
        } else {
            appointmentActionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    App.getInstance().toastShort("暂无可用车位");
                }
            });
        }

    }

    @Override
    public void onAppointMentPopListItemClick(String startTime, String endTime, String parkListBean, Lock lockListBean) {

    }
}
