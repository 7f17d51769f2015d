/*
 * Assigns the activity's WebView, found by id in a given view tree, to its field and nulls that
 * field on unbind.
 */
package com.telronor.park.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;

public class UserPrivateActivity_ViewBinding implements Unbinder {
  private UserPrivateActivity target;

  @UiThread
  public UserPrivateActivity_ViewBinding(UserPrivateActivity target) {
    // Without an explicit root, the lookup uses the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPrivateActivity_ViewBinding(UserPrivateActivity target, View source) {
    this.target = target;

    target.userPrivateWebView = Utils.findRequiredViewAsType(source, R.id.user_private_webView, "field 'userPrivateWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPrivateActivity target = this.target;
    // Unbinding twice throws, since target is nulled after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPrivateWebView = null;
  }
}
