/*
 * Looks up the four option rows of NaviBottomShowDialog by id, stores them in its fields, and
 * nulls them on unbind.
 */
package com.telronor.park.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;

public class NaviBottomShowDialog_ViewBinding implements Unbinder {
  private NaviBottomShowDialog target;

  @UiThread
  public NaviBottomShowDialog_ViewBinding(NaviBottomShowDialog target) {
    // Searches from the window's decor view, so the dialog's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NaviBottomShowDialog_ViewBinding(NaviBottomShowDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, and the field name
    // goes into the error message.
    target.mapNavGdTv = Utils.findRequiredViewAsType(source, R.id.map_nav_gd_tv, "field 'mapNavGdTv'", TextView.class);
    target.mapNavTxTv = Utils.findRequiredViewAsType(source, R.id.map_nav_tx_tv, "field 'mapNavTxTv'", TextView.class);
    target.mapNavBdTv = Utils.findRequiredViewAsType(source, R.id.map_nav_bd_tv, "field 'mapNavBdTv'", TextView.class);
    target.navMapCancelTv = Utils.findRequiredViewAsType(source, R.id.nav_map_cancel_tv, "field 'navMapCancelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NaviBottomShowDialog target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapNavGdTv = null;
    target.mapNavTxTv = null;
    target.mapNavBdTv = null;
    target.navMapCancelTv = null;
  }
}
