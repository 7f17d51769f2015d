/*
 * Finds the dialog's timeTv by id and clears it again on unbind; ButterKnife.bind in
 * LockActionTimerDialog returns an instance of this class as its Unbinder.
 */
package com.telronor.park.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;

public class LockActionTimerDialog_ViewBinding implements Unbinder {
  private LockActionTimerDialog target;

  @UiThread
  public LockActionTimerDialog_ViewBinding(LockActionTimerDialog target, View view) {
    this.target = target;

    target.timeTv = Utils.findRequiredViewAsType(view, R.id.lock_control_dialog_time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockActionTimerDialog target = this.target;
    // The target is cleared on the first call, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
  }
}
