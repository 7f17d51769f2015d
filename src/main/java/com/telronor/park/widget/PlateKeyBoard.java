package com.telronor.park.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telronor.park.utils.DisplayUtil;

/**
 * 车牌键盘
 * Plate-number input: up to eight cells (the eighth only for 8-character plates) filled from a
 * key pad built inside keyboardView. The first cell takes a province abbreviation, the others
 * digits and letters (no I or O). A key fills the selected cell and moves to the next; after
 * the last cell the pad hides. Tapping a cell selects it (setSelected) and shows the pad again.
 */
public class PlateKeyBoard {
    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    private static final String LETTERS_DIGITS = "1234567890ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int KEYS_PER_ROW = 10;
    private Context mContext;
    private ViewGroup mKeyboardView;
    private LinearLayout mPad;
    private TextView[] mInputs;
    private int mVisibleItem;
    private int mCurrent;
    private String mShownKeys;

    public PlateKeyBoard(Context context, ViewGroup keyboardView, TextView... inputs) {
        mContext = context;
        mKeyboardView = keyboardView;
        mInputs = inputs;
        mVisibleItem = inputs.length;
        mPad = new LinearLayout(context);
        mPad.setOrientation(LinearLayout.VERTICAL);
        keyboardView.addView(mPad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < inputs.length; i++) {
            final int index = i;
            inputs[i].setFocusable(false);
            inputs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
        }
        select(0);
    }

    /**
     * Shows the first count cells; hidden cells are cleared.
     */
    public void setVisibleItem(int count) {
        mVisibleItem = count;
        for (int i = 0; i < mInputs.length; i++) {
            mInputs[i].setVisibility(i < count ? View.VISIBLE : View.GONE);
            if (i >= count) {
                mInputs[i].setText("");
            }
        }
        if (mCurrent >= count) {
            select(count - 1);
        }
    }

    public int getVisibleItem() {
        return mVisibleItem;
    }

    /**
     * The text of the visible cells joined together.
     */
    public String getText() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mVisibleItem; i++) {
            sb.append(mInputs[i].getText());
        }
        return sb.toString();
    }

    /**
     * Puts one character of the plate in each cell.
     */
    public void setTextToEdit(String plate) {
        for (int i = 0; i < mInputs.length; i++) {
            mInputs[i].setText(i < plate.length() ? String.valueOf(plate.charAt(i)) : "");
        }
    }

    /**
     * A disabled keyboard ignores cell taps and hides its pad.
     */
    public void setEnable(boolean enable) {
        for (TextView input : mInputs) {
            input.setEnabled(enable);
        }
        mKeyboardView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    private void select(int index) {
        mCurrent = index;
        for (int i = 0; i < mInputs.length; i++) {
            mInputs[i].setSelected(i == index);
        }
        showKeys(index == 0 ? PROVINCES : LETTERS_DIGITS);
        mKeyboardView.setVisibility(View.VISIBLE);
    }

    private void input(String key) {
        mInputs[mCurrent].setText(key);
        if (mCurrent < mVisibleItem - 1) {
            select(mCurrent + 1);
        } else {
            mKeyboardView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the selected cell, or the one before it when the selected cell is already empty.
     */
    private void delete() {
        if (mInputs[mCurrent].getText().length() == 0 && mCurrent > 0) {
            select(mCurrent - 1);
        }
        mInputs[mCurrent].setText("");
    }

    private void showKeys(String keys) {
        if (keys.equals(mShownKeys)) {
            return;
        }
        mShownKeys = keys;
        mPad.removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i <= keys.length(); i++) {
            if (i % KEYS_PER_ROW == 0) {
                row = new LinearLayout(mContext);
                row.setWeightSum(KEYS_PER_ROW);
                mPad.addView(row);
            }
            if (i < keys.length()) {
                final String key = String.valueOf(keys.charAt(i));
                row.addView(newKey(key, 1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        input(key);
                    }
                }));
            } else {
                row.addView(newKey("删除", 2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delete();
                    }
                }));
            }
        }
    }

    private TextView newKey(String text, int weight, View.OnClickListener listener) {
        TextView key = new TextView(mContext);
        key.setText(text);
        key.setTextSize(16);
        key.setTextColor(Color.BLACK);
        key.setGravity(Gravity.CENTER);
        key.setBackgroundColor(Color.WHITE);
        key.setOnClickListener(listener);
        int margin = DisplayUtil.dip2px(mContext, 2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, DisplayUtil.dip2px(mContext, 40), weight);
        params.setMargins(margin, margin, margin, margin);
        key.setLayoutParams(params);
        return key;
    }
}
