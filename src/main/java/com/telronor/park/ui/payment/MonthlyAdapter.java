/*
 * Binds each monthly pass order to a list row showing plate, total price, end date, park name and
 * a description with the remaining days in red. Rows whose day count is below one hide both renew
 * actions. Otherwise either action opens MonthlyDetailActivity with the row's order as PARAM_BEAN,
 * which puts that screen into renewal mode.
 */
package com.telronor.park.ui.payment;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telronor.park.base.BaseRecyclerAdapter;
import com.telronor.park.databinding.LayputMonthlyPaymentItemBinding;
import com.telronor.park.model.beans.MonthlyPayment;
import com.telronor.park.ui.payment.monthlyDetail.MonthlyDetailActivity;
import com.telronor.park.utils.DateUtils;

public class MonthlyAdapter extends BaseRecyclerAdapter<MonthlyPayment> {
    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent for layout params but not attached; RecyclerView attaches
        // the row itself.
        return new MonthlyViewHolder(LayputMonthlyPaymentItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()),viewGroup,false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int position, final MonthlyPayment monthlyPayment) {
        // Only rows created by onCreate are bound. Any other holder type is left untouched.
        if(viewHolder instanceof  MonthlyViewHolder){

            final MonthlyViewHolder monthlyViewHolder = (MonthlyViewHolder) viewHolder;
            monthlyViewHolder.binding.plateNum.setText(monthlyPayment.getPlateNo());
            monthlyViewHolder.binding.price.setText(monthlyPayment.getTotalPrice() + "元");
            monthlyViewHolder.binding.endDate.setText(DateUtils.getTimeStampToString(monthlyPayment.getEndTime(),DateUtils.Y_M_D));
            monthlyViewHolder.binding.stationName.setText(monthlyPayment.getParkName());

            // The day count arrives as a number followed by 天, which is stripped before parsing,
            // so "15天" becomes 15. Below one, both actions are hidden and the bean passed in is
            // rewritten to "0天". Button visibility follows this stored count, while the days shown
            // in the description are computed from the end time, so the two can differ.
            if(Integer.valueOf(monthlyPayment.getDurationDay().replace("天","")) < 1){
                monthlyViewHolder.binding.tvGoOrder.setVisibility(View.GONE);
                monthlyViewHolder.binding.tvGoOrderA.setVisibility(View.GONE);
                monthlyPayment.setDurationDay("0天");
            }else {
                monthlyViewHolder.binding.tvGoOrder.setVisibility(View.VISIBLE);
                monthlyViewHolder.binding.tvGoOrderA.setVisibility(View.VISIBLE);
            }

            long durationMillis = monthlyPayment.getEndTime() - System.currentTimeMillis();
            // 86400000 ms is one day, and integer division floors the result: 2,592,000,000 ms
            // gives 30. Anything under one day left is raised to 1, an ended pass shows 0. The
            // count runs from now to end time.
            long days = durationMillis / 86400000;
            if(days < 1){
                days = durationMillis > 0 ? 1 : 0;
            }
            // With a duration of 3 and 12 days left this reads "包月3月 (剩余 12天)".
            String monthlyDes = "包月" + monthlyPayment.getDuration() +"月 (剩余 " + days +"天)";
            SpannableStringBuilder builder = new SpannableStringBuilder(monthlyDes);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
            // The red span starts just after 余 and ends before the first 天), so it covers " 12"
            // including the leading space.
            builder.setSpan(redSpan, monthlyDes.indexOf("余")+1, monthlyDes.indexOf("天)"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            monthlyViewHolder.binding.monthlyDes.setText(builder);
            // Both actions do the same thing. The final monthlyPayment captured here makes each
            // click send this row's own bean to the detail screen.
            monthlyViewHolder.binding.tvGoOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(),MonthlyDetailActivity.class);
                    intent.putExtra(MonthlyDetailActivity.PARAM_BEAN,monthlyPayment);
                    view.getContext().startActivity(intent);
                }
            });
            monthlyViewHolder.binding.tvGoOrderA.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(),MonthlyDetailActivity.class);
                    intent.putExtra(MonthlyDetailActivity.PARAM_BEAN,monthlyPayment);
                    view.getContext().startActivity(intent);
                }
            });
        }

    }

    private class MonthlyViewHolder extends RecyclerView.ViewHolder{

        /**
         * Generated binding for the row, kept so onBind reaches the views without lookups.
         */
        public LayputMonthlyPaymentItemBinding binding;

        public MonthlyViewHolder(@NonNull LayputMonthlyPaymentItemBinding viewBinding) {
            super(viewBinding.getRoot());
            binding = viewBinding;
        }
    }

}
