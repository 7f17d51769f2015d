package com.telronor.park.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckedTextView;

/**
 * CheckedTextView that centres its left drawable and its text together as one block.
 */
public class DrawableCenterCheckedTextView extends CheckedTextView {

    public DrawableCenterCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        DrawableCenterTextView.centre(this, canvas);
        super.onDraw(canvas);
    }
}
