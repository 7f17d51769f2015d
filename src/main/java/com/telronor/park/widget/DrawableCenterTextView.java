package com.telronor.park.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * TextView that centres its left drawable and its text together as one block.
 */
public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        centre(this, canvas);
        super.onDraw(canvas);
    }

    /** Moves the canvas so that the view's left drawable and text, drawn from the start, stand centred as one block. */
    static void centre(TextView view, Canvas canvas) {
        Drawable left = view.getCompoundDrawables()[0];
        if (left != null) {
            float bodyWidth = view.getPaint().measureText(view.getText().toString()) + left.getIntrinsicWidth()
                    + view.getCompoundDrawablePadding();
            canvas.translate((view.getWidth() - view.getPaddingLeft() - view.getPaddingRight() - bodyWidth) / 2, 0);
        }
    }
}
