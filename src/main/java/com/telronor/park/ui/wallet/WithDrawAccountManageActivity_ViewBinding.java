/*
 * Connects WithDrawAccountManageActivity's mRecyclerView to the withdraw_account_recyclerView
 * view. The lookup uses the window's decor view by default, or a root view the caller supplies.
 * unbind clears the field and may run only once; a second call throws IllegalStateException.
 */
package com.telronor.park.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;

public class WithDrawAccountManageActivity_ViewBinding implements Unbinder {
  private WithDrawAccountManageActivity target;

  @UiThread
  public WithDrawAccountManageActivity_ViewBinding(WithDrawAccountManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawAccountManageActivity_ViewBinding(WithDrawAccountManageActivity target,
      View source) {
    this.target = target;

    // The lookup fails if the id is missing from the layout or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.withdraw_account_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawAccountManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
