/*
 * Fills the record activity's no-data image and text, its list and its refresh layout from the
 * activity's views, and empties them on unbind. The one-argument constructor searches the window's
 * decor view. The two-argument constructor does the lookups, and unbind clears the four fields.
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

public class ReCharRecordActivity_ViewBinding implements Unbinder {
  private ReCharRecordActivity target;

  @UiThread
  public ReCharRecordActivity_ViewBinding(ReCharRecordActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReCharRecordActivity_ViewBinding(ReCharRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong view type.
    target.noDataIv = Utils.findRequiredViewAsType(source, R.id.recharge_record_no_data_iv, "field 'noDataIv'", ImageView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.recharge_record_no_data_tv, "field 'noDataTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recharge_record_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refresher = Utils.findRequiredViewAsType(source, R.id.rechar_record_refresher, "field 'refresher'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReCharRecordActivity target = this.target;
    // unbind works only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataIv = null;
    target.noDataTv = null;
    target.recyclerView = null;
    target.refresher = null;
  }
}
