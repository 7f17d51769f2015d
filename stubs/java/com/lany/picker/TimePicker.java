// Stand-in for lany's TimePicker (com.lany.picker); the library is not served here.
package com.lany.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Stands in for lany's TimePicker: hour, minute and second wheels (24-hour), starting at the
 * current time, reporting every change to its OnTimeChangedListener.
 */
public class TimePicker extends FrameLayout {
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final NumberPicker secondPicker;
    private OnTimeChangedListener listener;

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        Calendar now = Calendar.getInstance();
        hourPicker = addWheel(row, 23, now.get(Calendar.HOUR_OF_DAY));
        addColon(row);
        minutePicker = addWheel(row, 59, now.get(Calendar.MINUTE));
        addColon(row);
        secondPicker = addWheel(row, 59, now.get(Calendar.SECOND));
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private NumberPicker addWheel(LinearLayout row, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                timeChanged();
            }
        });
        row.addView(picker);
        return picker;
    }

    private void addColon(LinearLayout row) {
        TextView colon = new TextView(getContext());
        colon.setText(":");
        row.addView(colon);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
        listener = onTimeChangedListener;
    }

    public int getCurrentHour() {
        return hourPicker.getValue();
    }

    public int getCurrentMinute() {
        return minutePicker.getValue();
    }

    public int getCurrentSecond() {
        return secondPicker.getValue();
    }

    public void setCurrentHour(int hour) {
        setWheel(hourPicker, hour);
    }

    public void setCurrentMinute(int minute) {
        setWheel(minutePicker, minute);
    }

    public void setCurrentSecond(int second) {
        setWheel(secondPicker, second);
    }

    private void setWheel(NumberPicker picker, int value) {
        if (picker.getValue() != value) {
            picker.setValue(value);
            timeChanged();
        }
    }

    private void timeChanged() {
        if (listener != null) {
            listener.onTimeChanged(this, getCurrentHour(), getCurrentMinute(), getCurrentSecond());
        }
    }

    /** Told the new hour, minute and second after each change. */
    public interface OnTimeChangedListener {
        void onTimeChanged(TimePicker view, int hour, int minute, int second);
    }
}
