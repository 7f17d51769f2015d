/*
 * Looks up the activity's bottom navigation bar and content FrameLayout by id in a view tree,
 * stores them in its fields and clears them on unbind.
 */
package com.telronor.park.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.homeBotNaviView = Utils.findRequiredViewAsType(source, R.id.home_Bot_NaviView, "field 'homeBotNaviView'", BottomNavigationView.class);
    target.homeContentFl = Utils.findRequiredViewAsType(source, R.id.home_content_fl, "field 'homeContentFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBotNaviView = null;
    target.homeContentFl = null;
  }
}
