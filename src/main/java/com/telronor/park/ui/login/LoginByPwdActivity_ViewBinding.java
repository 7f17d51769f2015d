/*
 * Looks up each view that LoginByPwdActivity needs by resource id and writes it straight into that
 * activity's fields, then clears those fields again on unbind. The one-argument constructor
 * searches the activity window's decor view, so the layout must already be set when it runs. The
 * binding keeps its target until unbind, which may be called only once.
 */
package com.telronor.park.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;

public class LoginByPwdActivity_ViewBinding implements Unbinder {
  private LoginByPwdActivity target;

  @UiThread
  public LoginByPwdActivity_ViewBinding(LoginByPwdActivity target) {
    // Delegates to the two-argument constructor with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByPwdActivity_ViewBinding(LoginByPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under source or the view is not of the
    // given class. The quoted field name only labels that error, so a layout missing any of these
    // ids fails here instead of leaving a null field.
    target.phoneEd = Utils.findRequiredViewAsType(source, R.id.login_phone_ed, "field 'phoneEd'", AppCompatEditText.class);
    target.pwdEd = Utils.findRequiredViewAsType(source, R.id.login_by_pwd_pwd_ed, "field 'pwdEd'", AppCompatEditText.class);
    target.hidePwdCb = Utils.findRequiredViewAsType(source, R.id.login_by_pwd_hide_pwd_cb, "field 'hidePwdCb'", CheckBox.class);
    target.clearPwdIv = Utils.findRequiredViewAsType(source, R.id.login_by_pwd_clear_pwd_iv, "field 'clearPwdIv'", ImageView.class);
    target.goVcodeLoginTv = Utils.findRequiredViewAsType(source, R.id.login_by_pwd_go_vcode_login_tv, "field 'goVcodeLoginTv'", TextView.class);
    target.goForgetPwdTv = Utils.findRequiredViewAsType(source, R.id.login_by_pwd_go_forget_pwd_tv, "field 'goForgetPwdTv'", TextView.class);
    target.loginActionTv = Utils.findRequiredViewAsType(source, R.id.login_action_tv, "field 'loginActionTv'", TextView.class);
    target.loginRegisterTv = Utils.findRequiredViewAsType(source, R.id.login_by_pwd_register_tv, "field 'loginRegisterTv'", TextView.class);
    target.wxLoginIv = Utils.findRequiredViewAsType(source, R.id.login_by_pwd_wx_login_action, "field 'wxLoginIv'", ImageView.class);
    target.keepLoginCb = Utils.findRequiredViewAsType(source, R.id.login_by_pwd_keep_login_btn, "field 'keepLoginCb'", CheckBox.class);
    target.goUserPrivateTv = Utils.findRequiredViewAsType(source, R.id.login_by_pwd_go_user_private_tv, "field 'goUserPrivateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginByPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes a repeat call fail at the check above. The fields
    // below are then dropped so the activity no longer holds its views.
    this.target = null;

    target.phoneEd = null;
    target.pwdEd = null;
    target.hidePwdCb = null;
    target.clearPwdIv = null;
    target.goVcodeLoginTv = null;
    target.goForgetPwdTv = null;
    target.loginActionTv = null;
    target.loginRegisterTv = null;
    target.wxLoginIv = null;
    target.keepLoginCb = null;
    target.goUserPrivateTv = null;
  }
}
