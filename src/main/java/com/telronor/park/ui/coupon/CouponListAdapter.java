/*
 * Binds CouponBean rows from a list the caller owns and keeps by reference; a null list gives no
 * rows. Each bind sets the name, the value text and the status text. In pick mode, each bind also
 * sets a click listener that posts the row's coupon fields as a ChoiceCouponEvent and then
 * finishes the context. The context is therefore cast to Activity, and that cast holds only when
 * an Activity built the adapter.
 */
package com.telronor.park.ui.coupon;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telronor.park.R;
import com.telronor.park.model.beans.CouponBean;
import com.telronor.park.model.beans.event.ChoiceCouponEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Coupon rows. With type 1 (pick mode) a tap posts ChoiceCouponEvent and closes the hosting
 * activity; otherwise the rows only show, each with its status when used or expired. size ("small"
 * in the promotion dialog) is not used.
 */
public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.VH> {
    private Context context;
    private List<CouponBean> datas;
    /**
     * 1 means pick mode; any other value only shows the rows.
     */
    private int type;

    public CouponListAdapter(Context context, List<CouponBean> datas, int type, String size) {
        this.context = context;
        this.datas = datas;
        this.type = type;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context).inflate(R.layout.adapter_coupon_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        final CouponBean coupon = datas.get(position);
        holder.nameTv.setText(coupon.getName());
        // A discount coupon shows discount times ten, e.g. 0.8 gives "8.0折". Other types show
        // money with a yuan sign, e.g. 5.0 gives "￥5.0".
        holder.valueTv.setText(coupon.getCouponType() == 1 ? coupon.getDiscount() * 10 + "折" : "￥" + coupon.getMoney());
        // In pick mode the status is forced to null, so the status text is empty. Otherwise "1"
        // shows as used, "2" as expired, and anything else shows nothing.
        String status = type == 1 ? null : coupon.getStatus();
        holder.statusTv.setText("1".equals(status) ? context.getString(R.string.coupon_state_used)
                : "2".equals(status) ? context.getString(R.string.coupon_state_expired) : "");
        // Only pick mode gets a click listener; since the type is fixed for the adapter, every
        // holder is treated the same way.
        if (type == 1) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The coupon is captured as a final local, so the click sends the coupon bound
                    // to this row.
                    EventBus.getDefault().post(new ChoiceCouponEvent(coupon.getId(), coupon.getName(),
                            coupon.getCouponType(), coupon.getDiscount(), coupon.getMoney()));
                    ((Activity) context).finish();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Finds the three text views once for each inflated row, so binds do not search again.
     */
    static class VH extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView valueTv;
        TextView statusTv;

        VH(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.coupon_item_name_tv);
            valueTv = itemView.findViewById(R.id.coupon_item_value_tv);
            statusTv = itemView.findViewById(R.id.coupon_item_status_tv);
        }
    }
}
