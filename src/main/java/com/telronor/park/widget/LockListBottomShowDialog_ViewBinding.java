/*
 * Looks up the dialog's title, list and empty-list tip views by id, assigns them to its fields,
 * and clears all three on unbind.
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

public class LockListBottomShowDialog_ViewBinding implements Unbinder {
  private LockListBottomShowDialog target;

  @UiThread
  public LockListBottomShowDialog_ViewBinding(LockListBottomShowDialog target) {
    // Uses the dialog window's decor view as the search root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockListBottomShowDialog_ViewBinding(LockListBottomShowDialog target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type, naming the field in the message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.lock_dialog_title_tv, "field 'titleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lock_dialog_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.noLockTipTv = Utils.findRequiredViewAsType(source, R.id.lock_dialog_no_lock_tip_tv, "field 'noLockTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockListBottomShowDialog target = this.target;
    // Unbinding twice throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mRecyclerView = null;
    target.noLockTipTv = null;
  }
}
