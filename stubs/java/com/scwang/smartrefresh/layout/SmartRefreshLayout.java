// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh); the library is not served here.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stands in for SmartRefreshLayout: a vertical container of header, content (its XML child) and
 * footer. A pull down at the top or autoRefresh() runs the refresh listener; a pull up at the
 * bottom or autoLoadMore() runs the load-more listener. Header and footer show the state.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private View header;
    private TextView footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new ClassicsHeader(context);
        footer = new ClassicsFooter(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.height = 0;
        lp.weight = 1;
        addView(header, 0);
        addView(footer);
    }

    public void setRefreshHeader(ClassicsHeader newHeader) {
        removeView(header);
        header = newHeader;
        addView(header, 0);
    }

    public void setRefreshFooter(ClassicsFooter newFooter) {
        removeView(footer);
        footer = newFooter;
        addView(footer);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading || refreshListener == null) {
            return false;
        }
        refreshing = true;
        header.setVisibility(VISIBLE);
        refreshListener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (refreshing || loading || noMoreData || loadMoreListener == null) {
            return false;
        }
        loading = true;
        footer.setText("正在加载...");
        footer.setVisibility(VISIBLE);
        loadMoreListener.onLoadMore(this);
        return true;
    }

    @Override
    public void finishRefresh() {
        finishRefresh(0);
    }

    /** Ends the refresh at once; the header stays visible for delayed ms. */
    public void finishRefresh(int delayed) {
        refreshing = false;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!refreshing) {
                    header.setVisibility(GONE);
                }
            }
        }, delayed);
    }

    @Override
    public void finishLoadMore() {
        finishLoadMore(0);
    }

    /** Ends the load-more at once; the footer stays visible for delayed ms. */
    public void finishLoadMore(int delayed) {
        loading = false;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!loading && !noMoreData) {
                    footer.setVisibility(GONE);
                }
            }
        }, delayed);
    }

    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        footer.setText("没有更多数据了");
        footer.setVisibility(VISIBLE);
    }

    public void resetNoMoreData() {
        noMoreData = false;
        footer.setVisibility(GONE);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            float pull = 48 * getResources().getDisplayMetrics().density;
            if (dy > pull && !content.canScrollVertically(-1)) {
                autoRefresh();
            } else if (dy < -pull && !content.canScrollVertically(1)) {
                autoLoadMore();
            }
        }
        // Claims the gesture on DOWN so the UP arrives even when the content takes no touches.
        return super.dispatchTouchEvent(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
