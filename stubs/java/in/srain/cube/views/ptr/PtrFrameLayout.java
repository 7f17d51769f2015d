// Stand-in for ultra-ptr's PtrFrameLayout (with the load-more fork's footer); the library is not served here.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for ultra-ptr's PtrFrameLayout with the load-more fork's footer: a vertical container
 * of header, content (its XML child) and footer. A pull down at the top or autoRefresh(), and a
 * pull up at the bottom or autoLoadMore(), ask the handler and run its onRefreshBegin /
 * onLoadMoreBegin; refreshComplete() ends either.
 */
public class PtrFrameLayout extends LinearLayout {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING_MORE = 2;
    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    private View header;
    private View footer;
    private View content;
    private PtrHandler handler;
    private int state = IDLE;
    private boolean disableWhenHorizontalMove;
    private float downX;
    private float downY;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.height = 0;
        lp.weight = 1;
    }

    public void setHeaderView(View view) {
        removeView(header);
        header = view;
        addView(header, 0);
    }

    public void setFooterView(View view) {
        removeView(footer);
        footer = view;
        addView(footer);
    }

    public void addPtrUIHandler(PtrUIHandler uiHandler) {
        uiHandlers.add(uiHandler);
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        handler = ptrHandler;
    }

    /** Header and footer sit beside the content here, so the content never moves. */
    public void setPinContent(boolean pinContent) {
    }

    public void disableWhenHorizontalMove(boolean disable) {
        disableWhenHorizontalMove = disable;
    }

    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    public boolean isLoadingMore() {
        return state == LOADING_MORE;
    }

    public boolean autoRefresh() {
        if (state != IDLE || !handler.checkCanDoRefresh(this, content, header)) {
            return false;
        }
        begin(REFRESHING);
        handler.onRefreshBegin(this);
        return true;
    }

    public boolean autoLoadMore() {
        if (state != IDLE || !(handler instanceof PtrHandler2)
                || !((PtrHandler2) handler).checkCanDoLoadMore(this, content, footer)) {
            return false;
        }
        begin(LOADING_MORE);
        ((PtrHandler2) handler).onLoadMoreBegin(this);
        return true;
    }

    public void refreshComplete() {
        state = IDLE;
        for (PtrUIHandler uiHandler : uiHandlers) {
            uiHandler.onUIRefreshComplete(this);
        }
    }

    private void begin(int newState) {
        state = newState;
        for (PtrUIHandler uiHandler : uiHandlers) {
            uiHandler.onUIRefreshBegin(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            float pull = 48 * getResources().getDisplayMetrics().density;
            if (!(disableWhenHorizontalMove && Math.abs(dx) > Math.abs(dy))) {
                if (dy > pull) {
                    autoRefresh();
                } else if (dy < -pull) {
                    autoLoadMore();
                }
            }
        }
        // Claims the gesture on DOWN so the UP arrives even when the content takes no touches.
        return super.dispatchTouchEvent(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }
}
