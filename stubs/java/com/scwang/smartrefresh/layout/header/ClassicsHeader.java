// Stand-in for SmartRefreshLayout's ClassicsHeader; the library is not served here.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stands in for SmartRefreshLayout's ClassicsHeader: a line of text shown above the content while a
 * refresh runs.
 */
public class ClassicsHeader extends TextView {
    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setText("正在刷新...");
        setVisibility(GONE);
    }
}
