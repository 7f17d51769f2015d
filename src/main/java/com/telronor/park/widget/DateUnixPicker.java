/*
 * Builds the dialog once in the constructor from a layout holding two DatePickers and a cancel and
 * a done button. show opens it, setDate moves the pickers beforehand, and done hands both dates to
 * the listener before closing. Callers see months as 1 to 12 while DatePicker keeps them 0-based,
 * so each read adds one and each write subtracts one.
 */
package com.telronor.park.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.telronor.park.R;

/**
 * 日期选择器
 * A dialog picking a start and an end date; both start on today. "确定" reports them (months
 * 1-based) and closes, "取消" only closes.
 */
public class DateUnixPicker {
    private DatePicker datePickerStart;
    private DatePicker datePickerEnd;
    private OnTimePickedListener onTimePickedListener;
    private AlertDialog alertDialog;

    public DateUnixPicker(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_date_unix_picker, null);
        datePickerStart = (DatePicker) view.findViewById(R.id.date_unix_picker_start);
        datePickerEnd = (DatePicker) view.findViewById(R.id.date_unix_picker_end);
        view.findViewById(R.id.date_unix_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // alertDialog is only assigned further down, but a click can only come after show,
                // by which time the constructor has set it.
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.date_unix_picker_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, done still closes the dialog, and the chosen dates are
                // dropped.
                if (onTimePickedListener != null) {
                    // A picker on its month index 11 reports 12, and one on index 0 reports 1.
                    onTimePickedListener.onArrival(datePickerStart.getYear(), datePickerStart.getMonth() + 1,
                            datePickerStart.getDayOfMonth(), datePickerEnd.getYear(), datePickerEnd.getMonth() + 1,
                            datePickerEnd.getDayOfMonth());
                }
                alertDialog.dismiss();
            }
        });
        alertDialog = new AlertDialog.Builder(context).setView(view).create();
        // The animation style is applied only when the dialog already has a window.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setWindowAnimations(R.style.AnimateDialog);
        }
    }

    public void setOnTimePickedListener(OnTimePickedListener onTimePickedListener) {
        this.onTimePickedListener = onTimePickedListener;
    }

    /**
     * Moves both pickers; months are 1-based.
     */
    public void setDate(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        // Month 1 from a caller becomes 0, the index DatePicker uses for the first month.
        datePickerStart.updateDate(startYear, startMonth - 1, startDay);
        datePickerEnd.updateDate(endYear, endMonth - 1, endDay);
    }

    public void show() {
        alertDialog.show();
    }

    /**
     * Receives the chosen start and end dates.
     */
    public interface OnTimePickedListener {
        void onArrival(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay);
    }
}
