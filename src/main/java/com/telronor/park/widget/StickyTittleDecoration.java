/*
 * RecyclerView decoration that draws a title bar above the first item of each group and keeps the
 * current group's title pinned at the top of the list. Grouping comes from the list passed in,
 * which must line up with adapter positions. getItemOffsets reserves title-height space above
 * items whose getPosition() is 0, and onDrawOver paints titles into those gaps and the pinned bar
 * over the first child. Sizes are converted from dp to pixels in the constructor with dip2px.
 */
package com.telronor.park.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public class StickyTittleDecoration extends RecyclerView.ItemDecoration {


    /**
     * 字体画笔
     */
    private TextPaint mTextPaint;
    private Paint.FontMetrics mFontMetrics;
    /**
     * Holds dp only until the constructor converts it; from then on it is in pixels.
     */
    private int mTitleHight = 32;
    /**
     * Static, so one value is shared by all instances and can be set without one.
     */
    public static String currentTag = "0";
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Indexed by adapter position in both getItemOffsets and onDrawOver, so it must hold one entry
     * per adapter item.
     */
    private List<? extends TitleDataBean> mList;
    private float mTextOffsetX = 10;
    private Paint mPaint;
    int color =0xe7e7e701;

    public StickyTittleDecoration(Context context, List<? extends TitleDataBean> list) {
        mContext = context;
        mList = list;
        mTitleHight = dip2px(context, mTitleHight);
        mLayoutInflater = LayoutInflater.from(mContext);
        mTextOffsetX = dip2px(context, mTextOffsetX);
        mTextPaint = new TextPaint();
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(dip2px(context, 20));
        // Read once, after the size is set, so the baseline maths in drawHeaderRect matches the
        // 20dp text.
        mFontMetrics = mTextPaint.getFontMetrics();


        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#FFE7E7E7"));


    }

    public int getTitleHight() {
        return mTitleHight;
    }

    public void setTitleHightDp(int titleHightDp) {
        mTitleHight = dip2px(mContext, titleHightDp);
    }

    public static void setCurrentTag(String currentTag) {
        StickyTittleDecoration.currentTag = currentTag;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);


        int position = parent.getChildAdapterPosition(view);
        // A null entry gets no extra space.
        TitleDataBean widgetTitleBean = mList.get(position);
        if (null != widgetTitleBean) {
            if (widgetTitleBean.getPosition() == 0) {// divider when position == 0
                outRect.top = mTitleHight;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);


    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int childCount = parent.getChildCount();
        View childView = null;
        TitleDataBean widgetBaseType = null;
        int position = 0;
        int left ;
        int top;
        int right;
        int bottom;

        // Index 0, the first attached child, always gets the pinned title; other children get a
        // title only when they start a group.
        for (int index = 0; index < childCount; ++index) {
            childView = parent.getChildAt(index);
            position = parent.getChildAdapterPosition(childView);
            if (position == RecyclerView.NO_POSITION) { // a removed item still animating out
                continue;
            }

            widgetBaseType = mList.get(position);
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            if (index != 0) {
                if (widgetBaseType.getPosition() == 0) {
                    top = childView.getTop() - mTitleHight;
                    bottom = childView.getTop();
                    // draw Header
                    drawHeaderRect(c, widgetBaseType, left, top, right, bottom);

                }
            } else {

                if (widgetBaseType.isLastInGroup()) {
                    // last item of the group pushes the sticky header up

                    top = parent.getPaddingTop();

                    // Example: padding top 0, title height 96px and child bottom 60px give -36, so
                    // the bar is drawn from -36 to 60 and slides off as the group's last item
                    // scrolls away.
                    int childBottom = childView.getBottom() - mTitleHight;
                    if (childBottom < top) {
                        top = childBottom;
                    }

                    bottom = top + mTitleHight;
                } else {

                    top = parent.getPaddingTop();
                    bottom = top + mTitleHight;
                }

                // draw Header
                drawHeaderRect(c, widgetBaseType, left, top, right, bottom);

            }
        }
    }

    private void drawHeaderRect(Canvas c, TitleDataBean widgetBaseType, int left, int top, int right, int bottom) {

        c.drawRect(left, top, right, bottom, mPaint);

        float baseX = left + mTextOffsetX;
        // Placing the baseline at the bottom minus the descent keeps descenders inside the bar.
        float baseY = bottom - mFontMetrics.descent;
        c.drawText(widgetBaseType.getTitle(), baseX, baseY, mTextPaint);

    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 gives 27.5
        // + 0.5 = 28.0, which becomes 28.
        return (int) (dpValue * scale + 0.5f);

    }

    public interface TitleDataBean {

        /**
         * A value of 0 marks the item that starts a group and gets a title above it.
         */
        int getPosition();

        String getContent();

        String getTitle();

        /**
         * True for a group's last item, which pushes the pinned title up as it scrolls out.
         */
        boolean isLastInGroup();
    }
}
