// Stand-in for SmartRefreshLayout's ClassicsFooter; the library is not served here.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stands in for SmartRefreshLayout's ClassicsFooter: a line of text shown below the content while
 * more is loaded, or when there is no more to load.
 */
public class ClassicsFooter extends TextView {
    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setVisibility(GONE);
    }
}
