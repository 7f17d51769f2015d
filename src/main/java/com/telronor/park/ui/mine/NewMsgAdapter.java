/*
 * Binds MsgInfo items to list rows showing title, content, time and a group time label (getTimeTv)
 * whose visibility depends on the item before it. Rows read the list passed to the constructor or
 * to setDatas, so the owner's edits appear after a notify call. The first row always shows the
 * label. Any later row compares its year, month, day and hour with the previous item and shows the
 * label when any differ, or when the minute is later. When the formatted time equals
 * DateUtils.getCurrent(), the label becomes "today" plus a period of day and hours:minutes. The
 * title colour depends on the message type and content.
 */
package com.telronor.park.ui.mine;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telronor.park.R;
import com.telronor.park.model.beans.MessageTimeInfo;
import com.telronor.park.model.beans.MsgInfo;
import com.telronor.park.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class NewMsgAdapter extends RecyclerView.Adapter<NewMsgAdapter.ViewHolder> {

    private ArrayList<MsgInfo> datas;
    private Context context;

    public NewMsgAdapter(Context context, ArrayList<MsgInfo> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_msg_adapter, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Each time field is stored as text taken from a Calendar; the month has 1 added because
        // Calendar.MONTH counts from 0, so March (2) is stored as "3".
        MessageTimeInfo messageTimeInfo = new MessageTimeInfo();
        String time1 = datas.get(position).getMessageTime();
        Calendar time = DateUtils.dataToCalendar(DateUtils.stampToDate(time1));
        messageTimeInfo.setYear(time.get(Calendar.YEAR) + "");
        messageTimeInfo.setMonth((1 + time.get(Calendar.MONTH)) + "");
        messageTimeInfo.setDay(time.get(Calendar.DAY_OF_MONTH) + "");
        messageTimeInfo.setHours(time.get(Calendar.HOUR_OF_DAY) + "");
        messageTimeInfo.setMinutes(time.get(Calendar.MINUTE) + "");

        // The same formatted value is the default label text, is compared with
        // DateUtils.getCurrent() and is also shown in timeTv.
        String date_time_string = DateUtils.timeStamp2Date(time1, "");
        // Position 0 has no previous item to compare with, so its label is always shown.
        if (position == 0) {

            holder.getTimeTv.setVisibility(View.VISIBLE);
            holder.getTimeTv.setText(date_time_string);
        } else {
            // The previous item's time is split into fields the same way, so both sides are
            // compared as the same kind of text.
            MessageTimeInfo messageTimeInfo2 = new MessageTimeInfo();
            String time2 = datas.get(position - 1).getMessageTime();
            Calendar time_2 = DateUtils.dataToCalendar(DateUtils.stampToDate(time2));
            messageTimeInfo2.setYear(time_2.get(Calendar.YEAR) + "");
            messageTimeInfo2.setMonth((1 + time_2.get(Calendar.MONTH)) + "");
            messageTimeInfo2.setDay(time_2.get(Calendar.DAY_OF_MONTH) + "");
            messageTimeInfo2.setHours(time_2.get(Calendar.HOUR_OF_DAY) + "");
            messageTimeInfo2.setMinutes(time_2.get(Calendar.MINUTE) + "");

            String lastYear = messageTimeInfo2.getYear();
            String lastMonth = messageTimeInfo2.getMonth();
            String lastDay = messageTimeInfo2.getDay();

            String year = messageTimeInfo.getYear();
            String month = messageTimeInfo.getMonth();
            String day = messageTimeInfo.getDay();

            // Any exception in this block hides the label rather than failing the bind.
            try {
                int hours = Integer.parseInt(messageTimeInfo.getHours());
                int lastHours = Integer.parseInt(messageTimeInfo2.getHours());
                int minutes = Integer.parseInt(messageTimeInfo.getMinutes());
                int lastMinutes = Integer.parseInt(messageTimeInfo2.getMinutes());

                // Year, month and day are compared as strings and the hour as an int; all four
                // must match for the row to be treated as the same hour as the one above.
                if (year.equals(lastYear) && lastMonth.equals(month) && lastDay.equals(day)
                        && lastHours == hours) {
                    //时间一样
                    if ((minutes - lastMinutes) > 0) {

                        if (DateUtils.getCurrent().equals(date_time_string)) {
                            // Hours 0 to 12 take the morning text, 13 to 17 the afternoon text and
                            // 18 to 23 the evening text; hour 14, for example, gives the afternoon
                            // branch.
                            if (hours < 13) {

                                date_time_string = "今天 早上  " + hours + ":" + minutes;
                            } else if (hours < 18) {
                                date_time_string = "今天 下午  " + hours + ":" + minutes;
                            } else {

                                date_time_string = "今天 晚上  " + hours + ":" + minutes;
                            }
                        }

                        holder.getTimeTv.setVisibility(View.VISIBLE);
                        holder.getTimeTv.setText(date_time_string);
                    } else {
                        holder.getTimeTv.setVisibility(View.GONE);
                    }
                } else {
                    // A different day or hour always shows the label, using the same today rewrite
                    // as above.
                    if (DateUtils.getCurrent().equals(date_time_string)) {
                        if (hours < 13) {

                            date_time_string = "今天 早上  " + hours + ":" + minutes;
                        } else if (hours < 18) {
                            date_time_string = "今天 下午  " + hours + ":" + minutes;
                        } else {

                            date_time_string = "今天 晚上  " + hours + ":" + minutes;
                        }
                    }
                    holder.getTimeTv.setVisibility(View.VISIBLE);
                    holder.getTimeTv.setText(date_time_string);
                }
            } catch (Exception e) {
                holder.getTimeTv.setVisibility(View.GONE);
            }
        }

        holder.titleTv.setText(datas.get(position).getMessageTitle());
        holder.contentTv.setText(datas.get(position).getMessageContent());

        // timeTv always gets the plain formatted time; only getTimeTv gets the today rewrite.
        holder.timeTv.setText(DateUtils.timeStamp2Date(time1, ""));

        // Type "1" and type "5" messages about unpaid bills get a red title
        if (datas.get(position).getMessageType().equals("1")) {
            // Context.getColor exists from API 23 (M); older versions read the colour through
            // Resources.getColor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.titleTv.setTextColor(context.getColor(R.color.price_red));
            } else {
                holder.titleTv.setTextColor(context.getResources().getColor(R.color.price_red));
            }
        } else if (datas.get(position).getMessageType().equals("5") &&
                datas.get(position).getMessageContent().contains("未支付")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.titleTv.setTextColor(context.getColor(R.color.price_red));
            } else {
                holder.titleTv.setTextColor(context.getResources().getColor(R.color.price_red));
            }
        } else {

            // The colour is set on every bind because rows are recycled; without this branch a red
            // title would carry over to a reused row.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.titleTv.setTextColor(context.getColor(R.color.text_black));
            } else {
                holder.titleTv.setTextColor(context.getResources().getColor(R.color.text_black));
            }
        }


    }

    /**
     * Replaces the list reference itself, so later edits to the list passed to the constructor no
     * longer reach this adapter.
     */
    public void setDatas(ArrayList<MsgInfo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // datas must not be null, since its size is read directly.
        return datas.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated, so binding does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        private TextView timeTv;
        private TextView titleTv;
        private TextView contentTv;
        private TextView carNoTv;
        private TextView carNo;
        private TextView carPosition;
        private TextView carPositionTv;
        private TextView payFlagTv;
        private TextView unPayFlagTv;
        private TextView getTimeTv;
        private TextView priceTv;

        public ViewHolder(View itemView) {
            super(itemView);
            getTimeTv = itemView.findViewById(R.id.msg_getTime_tv);
            timeTv = itemView.findViewById(R.id.msg_time_tv);
            titleTv = itemView.findViewById(R.id.msg_title_tv);
            priceTv = itemView.findViewById(R.id.msg_money_tv);
            carNoTv = itemView.findViewById(R.id.msg_carNo_tv);
            carNo = itemView.findViewById(R.id.msg_carNo);
            carPosition = itemView.findViewById(R.id.msg_positionNo);
            carPositionTv = itemView.findViewById(R.id.msg_positionNo_tv);
            payFlagTv = itemView.findViewById(R.id.msg_payFlag_tv);
            contentTv = itemView.findViewById(R.id.msg_content_tv);
            unPayFlagTv = itemView.findViewById(R.id.msg_unPayFlag_tv);
        }
    }

}
