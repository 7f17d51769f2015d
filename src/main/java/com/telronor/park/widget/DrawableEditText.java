/*
 * Routes one OnActionListener to hear whether the field holds text, focus changes, and taps on the
 * left and right compound drawables. The constructor installs a TextWatcher and a focus listener
 * that both forward to it, and onTouchEvent decides drawable taps from where a touch is released.
 * The listener can be set at any time or never; each forwarding path checks it for null, so events
 * before setOnActionListener are simply not reported.
 */
package com.telronor.park.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * EditText that reports taps on its left and right drawables, whether it holds text, and focus
 * changes to an OnActionListener.
 */
public class DrawableEditText extends EditText {
    private OnActionListener mOnActionListener;

    public DrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher exists from construction, before setOnActionListener can run, so the
                // check is made on each change.
                if (mOnActionListener == null) {
                    return;
                }
                // This runs after every edit, so each keystroke in a non-empty field calls
                // onTextExist with the whole text again, and deleting the last character calls
                // onTextNone once.
                if (s.length() > 0) {
                    mOnActionListener.onTextExist(s.toString(), DrawableEditText.this);
                } else {
                    mOnActionListener.onTextNone(DrawableEditText.this);
                }
            }
        });
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mOnActionListener != null) {
                    // getCompoundDrawables returns left, top, right, bottom, so index 0 and index
                    // 2 are the left and right drawables; either may be null.
                    Drawable[] drawables = getCompoundDrawables();
                    mOnActionListener.onFocusChange(drawables[0], drawables[2], DrawableEditText.this, hasFocus);
                }
            }
        });
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        mOnActionListener = onActionListener;
    }

    /**
     * A touch released over the left or right drawable counts as a click on it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mOnActionListener != null) {
            Drawable[] drawables = getCompoundDrawables();
            Drawable left = drawables[0];
            Drawable right = drawables[2];
            float x = event.getX();
            // The left hit area ends at the left padding plus the drawable's bounds width; with
            // padding 10 and width 24, a release at x up to 34 is a left tap. The left drawable is
            // tested first, so it wins where the two areas overlap.
            if (left != null && x <= getPaddingLeft() + left.getBounds().width()) {
                mOnActionListener.onLeftDrawableClick(left, this);
            } else if (right != null && x >= getWidth() - getPaddingRight() - right.getBounds().width()) {
                mOnActionListener.onRightDrawableClick(right, this);
            }
        }
        // The event is passed on in every case, so a drawable tap does not stop EditText's own
        // touch handling.
        return super.onTouchEvent(event);
    }

    public interface OnActionListener {
        void onLeftDrawableClick(@Nullable Drawable left, DrawableEditText editText);

        void onRightDrawableClick(@Nullable Drawable right, DrawableEditText editText);

        void onTextExist(String text, DrawableEditText editText);

        void onTextNone(DrawableEditText editText);

        void onFocusChange(@Nullable Drawable left, @Nullable Drawable right, DrawableEditText editText, boolean hasFocus);
    }
}
