/*
 * Connects ForgetPwdStep3Activity's six annotated view fields to the views with matching ids using
 * ButterKnife's Utils lookups, and releases them on unbind.
 */
package com.telronor.park.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;

public class ForgetPwdStep3Activity_ViewBinding implements Unbinder {
  private ForgetPwdStep3Activity target;

  @UiThread
  public ForgetPwdStep3Activity_ViewBinding(ForgetPwdStep3Activity target) {
    // Searching from the decor view lets one root cover every id in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdStep3Activity_ViewBinding(ForgetPwdStep3Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in the quoted text, if an id is not found or
    // the found view cannot be cast to the given class.
    target.newPwdEd = Utils.findRequiredViewAsType(source, R.id.forget_pwd_new_pwd_ed, "field 'newPwdEd'", AppCompatEditText.class);
    target.newPwdIl = Utils.findRequiredViewAsType(source, R.id.forget_pwd_new_pwd_Il, "field 'newPwdIl'", TextInputLayout.class);
    target.hidePwdCb = Utils.findRequiredViewAsType(source, R.id.forget_pwd_hide_pwd_cb, "field 'hidePwdCb'", CheckBox.class);
    target.clearPwdIv = Utils.findRequiredViewAsType(source, R.id.forget_pwd_clear_pwd_iv, "field 'clearPwdIv'", ImageView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.forget_pwd_step3_back_iv, "field 'backIv'", ImageView.class);
    target.confirmActionTv = Utils.findRequiredViewAsType(source, R.id.forget_pwd_confirm_action_tv, "field 'confirmActionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdStep3Activity target = this.target;
    // Calling unbind twice throws IllegalStateException; the first call clears the target
    // reference before resetting the fields, so the binding no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newPwdEd = null;
    target.newPwdIl = null;
    target.hidePwdCb = null;
    target.clearPwdIv = null;
    target.backIv = null;
    target.confirmActionTv = null;
  }
}
