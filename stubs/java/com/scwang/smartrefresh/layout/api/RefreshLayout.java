// Stand-in for SmartRefreshLayout's RefreshLayout; the library is not served here.
package com.scwang.smartrefresh.layout.api;

/**
 * Stands in for SmartRefreshLayout's RefreshLayout interface: the layout handed to the refresh and
 * load-more listeners.
 */
public interface RefreshLayout {
    boolean autoRefresh();

    boolean autoLoadMore();

    void finishRefresh();

    void finishLoadMore();
}
