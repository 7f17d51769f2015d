/*
 * Connects CouponActiviyDialog's four @BindView fields to views found by id under a source view,
 * which by default is the dialog window's decor view. Every lookup is required, so a missing id or
 * a view of the wrong type fails during construction. This must run after setContentView has
 * filled the decor view. unbind nulls all four fields and clears target, and a second call throws
 * IllegalStateException.
 */
package com.telronor.park.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;

public class CouponActiviyDialog_ViewBinding implements Unbinder {
  private CouponActiviyDialog target;

  @UiThread
  public CouponActiviyDialog_ViewBinding(CouponActiviyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActiviyDialog_ViewBinding(CouponActiviyDialog target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.coupon_activity_dialog_back_iv, "field 'backIv'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.coupon_activity_dialog_recycler_view, "field 'recyclerView'", RecyclerView.class);
    // actionView is looked up as a plain View with no type check, so any view at that id is
    // accepted.
    target.actionView = Utils.findRequiredView(source, R.id.coupon_activity_dialog_action_view, "field 'actionView'");
    target.bgIv = Utils.findRequiredViewAsType(source, R.id.coupon_activity_dialog_bg_iv, "field 'bgIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActiviyDialog target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.recyclerView = null;
    target.actionView = null;
    target.bgIv = null;
  }
}
