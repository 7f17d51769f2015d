/*
 * Callback for a RecyclerView item click, given the clicked position.
 */
package com.telronor.park.base;

/**
 * RecyclerView 条目点击回调
 */
public interface BaseRecyclerViewListener {

    void onRecyclerItemClick(int position);
}
