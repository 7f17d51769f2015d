/*
 * Fills the four @BindView fields of OrderActivity with views found by id, and sets them back to
 * null on unbind. The one-argument constructor searches from the activity window's decor view.
 * Each lookup fails if its id is missing or has the wrong view type.
 */
package com.telronor.park.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.parking_recorld_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.noDataTipTv = Utils.findRequiredViewAsType(source, R.id.parking_recorld_no_data_tip_tv, "field 'noDataTipTv'", TextView.class);
    target.noDataIv = Utils.findRequiredViewAsType(source, R.id.order_no_data_iv, "field 'noDataIv'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.order_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.noDataTipTv = null;
    target.noDataIv = null;
    target.refreshLayout = null;
  }
}
