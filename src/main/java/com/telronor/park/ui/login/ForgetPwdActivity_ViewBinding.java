/*
 * Fills ForgetPwdActivity's three bound view fields by looking up their ids under a root view
 * through ButterKnife, and clears them again on unbind.
 */
package com.telronor.park.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // With no root given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // from the layout or the view has another type.
    target.backActionIv = Utils.findRequiredViewAsType(source, R.id.forget_pwd_back, "field 'backActionIv'", ImageView.class);
    target.phoneEd = Utils.findRequiredViewAsType(source, R.id.forget_pwd_phone_ed, "field 'phoneEd'", EditText.class);
    target.sendActionTv = Utils.findRequiredViewAsType(source, R.id.forget_pwd_step1_send_action_tv, "field 'sendActionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backActionIv = null;
    target.phoneEd = null;
    target.sendActionTv = null;
  }
}
