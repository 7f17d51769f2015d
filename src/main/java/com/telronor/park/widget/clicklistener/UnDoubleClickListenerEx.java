package com.telronor.park.widget.clicklistener;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops a second click on the same view within 500 ms and passes the
 * others to onUnDoubleClick.
 */
public abstract class UnDoubleClickListenerEx implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 500;
    private View mLastView;
    private long mLastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (v == mLastView && now - mLastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        mLastView = v;
        mLastClickTime = now;
        onUnDoubleClick(v);
    }

    public abstract void onUnDoubleClick(View v);
}
