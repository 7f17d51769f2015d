/*
 * Dialog that lets the user pick a start time and an end time, each as hour, minute and second, on
 * two TimePicker views. The six int fields mirror the pickers: initUi seeds them from the pickers'
 * current values, and change listeners keep them updated. Whenever the dialog is dismissed, by
 * either toolbar button or by dimiss(), the dismiss listener reports the six values to the
 * OnTimePickedListener if one is set.
 */
package com.telronor.park.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.telronor.park.R;
import com.lany.picker.TimePicker;

/**
 * 时间选择器
 * 是一个dialog
 */

public class TimeUnixPicker {
    private TimePicker timePickerStart;
    private TimePicker timePickerEnd;
    private int startHour = 0;
    private int  startMinute= 0;
    private int  startSecond= 0;
    private int endHour = 0;
    private int endMinute= 0;
    private int endSecond= 0;
    /**
     * May be null or set after construction; the dismiss listener reads it at dismiss time.
     */
    private OnTimePickedListener onTimePickedListener;
    private AlertDialog alertDialog;
    private View view;

    public void setOnTimePickedListener(OnTimePickedListener onTimePickedListener) {
        this.onTimePickedListener = onTimePickedListener;
    }
    public TimeUnixPicker(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        view = LayoutInflater.from(context).inflate(R.layout.layout_choose_time_unix, null);
        builder.setView(view);
        // initUi runs before alertDialog exists; its click handlers read alertDialog only when
        // clicked, after create() has set it.
        initUi(view);
        // Fires on every dismissal, so closing and confirming both deliver the current values.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != onTimePickedListener) {
                    onTimePickedListener.onArrival(startHour,startMinute,startSecond,endHour,endMinute,endSecond);
                }
            }
        });
        alertDialog = builder.create();
        // getWindow() can return null, so the animation is applied only when a window exists.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setWindowAnimations(R.style.AnimateDialog);
        }
    }

    private void initUi(View view) {
        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        view.findViewById(R.id.img_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        timePickerStart = (TimePicker) view.findViewById(R.id.timePicker_start);
        timePickerStart.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute, int second) {
                startHour = hour;
                startMinute = minute;
                startSecond = second;
            }
        });
        timePickerEnd = (TimePicker) view.findViewById(R.id.timePicker_end);
        timePickerEnd.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute, int second) {
                endHour = hour;
                endMinute = minute;
                endSecond = second;
            }
        });

        // Seeding from the pickers means onArrival reports their initial values even if the user
        // never touches them.
        startHour = timePickerStart.getCurrentHour();
        startMinute = timePickerStart.getCurrentMinute();
        startSecond = timePickerStart.getCurrentSecond();

        endHour = timePickerEnd.getCurrentHour();
        endMinute = timePickerEnd.getCurrentMinute();
        endSecond = timePickerEnd.getCurrentSecond();
    }

    /**
     * Writes to the pickers directly; the values reported on dismiss come from the fields that the
     * pickers' change listeners update.
     */
    public void setTime(int startHour,int startMinute,int startSecond,int endHour,int endMinute,int endSecond){
        timePickerStart.setCurrentHour(startHour);
        timePickerStart.setCurrentMinute(startMinute);
        timePickerStart.setCurrentSecond(startSecond);

        timePickerEnd.setCurrentHour(endHour);
        timePickerEnd.setCurrentMinute(endMinute);
        timePickerEnd.setCurrentSecond(endSecond);
    }

    /**
     * Shows the dialog built in the constructor; the fields keep their last values between
     * showings of the same instance.
     */
    public void show() {
        alertDialog.show();
    }

    /**
     * Dismissing this way also triggers the onArrival report.
     */
    public void dimiss() {
        alertDialog.dismiss();
    }


    /**
     * Times arrive as separate ints for hour, minute and second, with no check that the end comes
     * after the start.
     */
    public interface OnTimePickedListener {
        /**
         * 返回最终选择的时间
         * @param startHour
         * @param startMinute
         * @param startSecond
         * @param endHour
         * @param endMinute
         * @param endSecond
         */
        void onArrival(int startHour,int startMinute,int startSecond,int endHour,int endMinute,int endSecond);
    }


}
