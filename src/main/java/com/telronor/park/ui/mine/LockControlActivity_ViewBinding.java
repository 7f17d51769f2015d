/*
 * Binds nine views of LockControlActivity from a view tree into its fields, and clears those
 * fields again in unbind. The one-argument constructor uses the activity window's decor view as
 * the tree to search. The two-argument constructor looks up each id with
 * Utils.findRequiredViewAsType, which fails if a view is missing or has the wrong type. unbind may
 * run only once per binding.
 */
package com.telronor.park.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;

public class LockControlActivity_ViewBinding implements Unbinder {
  private LockControlActivity target;

  @UiThread
  public LockControlActivity_ViewBinding(LockControlActivity target) {
    // The decor view is the root of the whole window, so every id is looked up across the
    // activity's full content, which must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockControlActivity_ViewBinding(LockControlActivity target, View source) {
    this.target = target;

    // Each lookup passes a description of the target field so that a missing or mistyped view can
    // be reported against that field.
    target.placeNoTv = Utils.findRequiredViewAsType(source, R.id.lock_control_placeNo_tv, "field 'placeNoTv'", TextView.class);
    target.parkNameTv = Utils.findRequiredViewAsType(source, R.id.lock_control_parkName_tv, "field 'parkNameTv'", TextView.class);
    target.plateNoTv = Utils.findRequiredViewAsType(source, R.id.lock_control_plateNo_tv, "field 'plateNoTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.lock_control_state_tv, "field 'stateTv'", TextView.class);
    target.actionTv = Utils.findRequiredViewAsType(source, R.id.lock_control_action_tv, "field 'actionTv'", TextView.class);
    target.actionUpTv = Utils.findRequiredViewAsType(source, R.id.lock_control_action_up_tv, "field 'actionUpTv'", TextView.class);
    target.noLocksTipTv = Utils.findRequiredViewAsType(source, R.id.lock_control_no_locks_tips_tv, "field 'noLocksTipTv'", TextView.class);
    target.rightArrowIv = Utils.findRequiredViewAsType(source, R.id.imageView9, "field 'rightArrowIv'", ImageView.class);
    target.finishTipsTv = Utils.findRequiredViewAsType(source, R.id.lock_control_finish_tips_tv, "field 'finishTipsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, so a second unbind finds null and throws instead
    // of clearing twice.
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after the binding is
    // released.
    target.placeNoTv = null;
    target.parkNameTv = null;
    target.plateNoTv = null;
    target.stateTv = null;
    target.actionTv = null;
    target.actionUpTv = null;
    target.noLocksTipTv = null;
    target.rightArrowIv = null;
    target.finishTipsTv = null;
  }
}
