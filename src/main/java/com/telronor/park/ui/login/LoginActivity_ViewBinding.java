/*
 * Connects LoginActivity's @BindView fields to the views of its layout and later disconnects them.
 * The constructor finds each view by id under the given root and casts it to the field's type.
 * unbind sets every one of those fields back to null. The held target reference also records
 * whether the bindings are still live.
 */
package com.telronor.park.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads it to tell whether the bindings were
   * already cleared.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or every
    // lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup is required: a view missing from the layout, or one of another type, throws with
    // the quoted field name in the message instead of leaving the field null.
    target.loginPhoneEd = Utils.findRequiredViewAsType(source, R.id.login_phone_ed, "field 'loginPhoneEd'", AppCompatEditText.class);
    target.loginCodeEd = Utils.findRequiredViewAsType(source, R.id.login_code_ed, "field 'loginCodeEd'", AppCompatEditText.class);
    target.getCodeTv = Utils.findRequiredViewAsType(source, R.id.get_code_tv, "field 'getCodeTv'", TextView.class);
    target.loginActionTv = Utils.findRequiredViewAsType(source, R.id.login_action_tv, "field 'loginActionTv'", TextView.class);
    target.loginRegisterTv = Utils.findRequiredViewAsType(source, R.id.login_register_tv, "field 'loginRegisterTv'", TextView.class);
    target.goPwdLoginTv = Utils.findRequiredViewAsType(source, R.id.go_pwd_login_tv, "field 'goPwdLoginTv'", TextView.class);
    target.loginLogoIcon = Utils.findRequiredViewAsType(source, R.id.login_logo_icon, "field 'loginLogoIcon'", ImageView.class);
    target.loginPhoneIl = Utils.findRequiredViewAsType(source, R.id.login_phone_Il, "field 'loginPhoneIl'", TextInputLayout.class);
    target.loginCodeIl = Utils.findRequiredViewAsType(source, R.id.login_code_Il, "field 'loginCodeIl'", TextInputLayout.class);
    target.wxLoginIv = Utils.findRequiredViewAsType(source, R.id.login_by_code_wechat_iv, "field 'wxLoginIv'", ImageView.class);
    target.goUserPrrivateTv = Utils.findRequiredViewAsType(source, R.id.go_user_prrivate_tv, "field 'goUserPrrivateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears, one for one, every field bound in the constructor, so a field added there must be
    // cleared here too.
    target.loginPhoneEd = null;
    target.loginCodeEd = null;
    target.getCodeTv = null;
    target.loginActionTv = null;
    target.loginRegisterTv = null;
    target.goPwdLoginTv = null;
    target.loginLogoIcon = null;
    target.loginPhoneIl = null;
    target.loginCodeIl = null;
    target.wxLoginIv = null;
    target.goUserPrrivateTv = null;
  }
}
