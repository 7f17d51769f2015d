/*
 * Looks up the nine views of NormalAndShareBottomDialog by id, assigns them to the dialog's
 * fields, and nulls the same nine fields on unbind. The dialog's onCreate reaches this class
 * through ButterKnife.bind after setContentView, so the ids exist under the window's decor view
 * when the lookups run.
 */
package com.telronor.park.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;

public class NormalAndShareBottomDialog_ViewBinding implements Unbinder {
  private NormalAndShareBottomDialog target;

  @UiThread
  public NormalAndShareBottomDialog_ViewBinding(NormalAndShareBottomDialog target) {
    // Searches from the window's decor view, so binding before the layout is set fails on the
    // first lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalAndShareBottomDialog_ViewBinding(NormalAndShareBottomDialog target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not a TextView, naming the field in
    // the message. The lookups run in the same order as the fields are declared in the dialog.
    target.parkNameTv = Utils.findRequiredViewAsType(source, R.id.dialog_park_detail_nor_park_name_tv, "field 'parkNameTv'", TextView.class);
    target.disTv = Utils.findRequiredViewAsType(source, R.id.dialog_park_detail_nor_dis_tv, "field 'disTv'", TextView.class);
    target.startpriceTv = Utils.findRequiredViewAsType(source, R.id.dialog_park_detail_nor_startprice_tv, "field 'startpriceTv'", TextView.class);
    target.overpriceTv = Utils.findRequiredViewAsType(source, R.id.dialog_park_detail_nor_overprice_tv, "field 'overpriceTv'", TextView.class);
    target.totalPositionTv = Utils.findRequiredViewAsType(source, R.id.dialog_park_detail_nor_total_position_tv, "field 'totalPositionTv'", TextView.class);
    target.navActionTv = Utils.findRequiredViewAsType(source, R.id.dialog_park_detail_nor_nav_action_tv, "field 'navActionTv'", TextView.class);
    target.appointmentActionTv = Utils.findRequiredViewAsType(source, R.id.dialog_park_detail_nor_appointment_action_tv, "field 'appointmentActionTv'", TextView.class);
    target.parkaddrTv = Utils.findRequiredViewAsType(source, R.id.dialog_park_detail_nor_parkaddr_tv, "field 'parkaddrTv'", TextView.class);
    target.freePositionTv = Utils.findRequiredViewAsType(source, R.id.dialog_park_detail_nor_free_position_tv, "field 'freePositionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalAndShareBottomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped on the first call, so a later unbind throws instead of clearing the
    // fields twice.
    this.target = null;

    target.parkNameTv = null;
    target.disTv = null;
    target.startpriceTv = null;
    target.overpriceTv = null;
    target.totalPositionTv = null;
    target.navActionTv = null;
    target.appointmentActionTv = null;
    target.parkaddrTv = null;
    target.freePositionTv = null;
  }
}
