/*
 * Connects PayChoiceWayDialog's three annotated view fields to views found by id, and clears them
 * again in unbind.
 */
package com.telronor.park.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;

public class PayChoiceWayDialog_ViewBinding implements Unbinder {
  private PayChoiceWayDialog target;

  @UiThread
  public PayChoiceWayDialog_ViewBinding(PayChoiceWayDialog target) {
    // Looks views up in the dialog window's decor view, so the dialog's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayChoiceWayDialog_ViewBinding(PayChoiceWayDialog target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.payWayCancelTv = Utils.findRequiredViewAsType(source, R.id.pay_way_cancel_tv, "field 'payWayCancelTv'", TextView.class);
    target.payWayAliTv = Utils.findRequiredViewAsType(source, R.id.pay_way_ali_tv, "field 'payWayAliTv'", DrawableCenterTextView.class);
    target.payWayWalletTv = Utils.findRequiredViewAsType(source, R.id.pay_way_wallet_tv, "field 'payWayWalletTv'", DrawableCenterTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayChoiceWayDialog target = this.target;
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payWayCancelTv = null;
    target.payWayAliTv = null;
    target.payWayWalletTv = null;
  }
}
