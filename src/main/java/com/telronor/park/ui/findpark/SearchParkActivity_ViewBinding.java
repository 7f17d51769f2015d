/*
 * Binds SearchParkActivity's back icon, search box and result list so initView can use them, and
 * clears them on unbind. A missing or wrongly typed view throws at bind time.
 */
package com.telronor.park.ui.findpark;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;

public class SearchParkActivity_ViewBinding implements Unbinder {
  private SearchParkActivity target;

  @UiThread
  public SearchParkActivity_ViewBinding(SearchParkActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchParkActivity_ViewBinding(SearchParkActivity target, View source) {
    this.target = target;

    target.searchBackIv = Utils.findRequiredViewAsType(source, R.id.search_back_iv, "field 'searchBackIv'", ImageView.class);
    target.searchEd = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEd'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchParkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so this instance cannot unbind the same activity a second
    // time.
    this.target = null;

    target.searchBackIv = null;
    target.searchEd = null;
    target.mRecyclerView = null;
  }
}
