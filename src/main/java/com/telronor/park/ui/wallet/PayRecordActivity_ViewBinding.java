/*
 * Generated ButterKnife binding for PayRecordActivity: it finds the empty-state image and text,
 * the refresh layout and the list by id and writes them into the activity's fields, and unbind()
 * sets them back to null.
 */
package com.telronor.park.ui.wallet;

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

public class PayRecordActivity_ViewBinding implements Unbinder {
  private PayRecordActivity target;

  @UiThread
  public PayRecordActivity_ViewBinding(PayRecordActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayRecordActivity_ViewBinding(PayRecordActivity target, View source) {
    this.target = target;

    target.noDataIv = Utils.findRequiredViewAsType(source, R.id.pay_record_no_data_iv, "field 'noDataIv'", ImageView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.pay_record_no_data_tv, "field 'noDataTv'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.pay_record_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pay_record_rcyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRecordActivity target = this.target;
    // A second unbind() call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataIv = null;
    target.noDataTv = null;
    target.mRefresh = null;
    target.recyclerView = null;
  }
}
