/*
 * Connects AppointMentDialog's three @BindView fields to views found by id under a source view,
 * which by default is the dialog window's decor view. Each lookup is required, so a missing id or
 * a view of the wrong type fails while the binding is constructed. unbind nulls the fields and
 * clears target, and a second unbind throws IllegalStateException.
 */
package com.telronor.park.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;

public class AppointMentDialog_ViewBinding implements Unbinder {
  private AppointMentDialog target;

  @UiThread
  public AppointMentDialog_ViewBinding(AppointMentDialog target) {
    // The decor view holds the content set by setContentView, so binding must happen after that
    // call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointMentDialog_ViewBinding(AppointMentDialog target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.appotintment_dialog_title_tv, "field 'titleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.appotintment_dialog_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.noPotisionTip = Utils.findRequiredViewAsType(source, R.id.appotintment_dialog_no_potision_tip_tv, "field 'noPotisionTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointMentDialog target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mRecyclerView = null;
    target.noPotisionTip = null;
  }
}
