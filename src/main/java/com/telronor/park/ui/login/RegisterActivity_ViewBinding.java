/*
 * Binds the ten views that RegisterActivity declares with @BindView. Each one is looked up by
 * resource id under a root view and written into the activity's package-visible field, and all are
 * cleared again on unbind. The one-argument constructor searches the window's decor view, so the
 * content layout must already be inflated. unbind may run only once per binding.
 */
package com.telronor.park.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.registerPhoneEd = Utils.findRequiredViewAsType(source, R.id.register_phone_ed, "field 'registerPhoneEd'", AppCompatEditText.class);
    target.registerCodeEd = Utils.findRequiredViewAsType(source, R.id.register_code_ed, "field 'registerCodeEd'", AppCompatEditText.class);
    target.registerActionTv = Utils.findRequiredViewAsType(source, R.id.register_action_tv, "field 'registerActionTv'", TextView.class);
    target.registerPhoneIl = Utils.findRequiredViewAsType(source, R.id.register_phone_Il, "field 'registerPhoneIl'", TextInputLayout.class);
    target.registerCodeIl = Utils.findRequiredViewAsType(source, R.id.register_code_Il, "field 'registerCodeIl'", TextInputLayout.class);
    target.registerGetCodeTv = Utils.findRequiredViewAsType(source, R.id.register_get_code_tv, "field 'registerGetCodeTv'", TextView.class);
    target.registerLoginTv = Utils.findRequiredViewAsType(source, R.id.register_login_tv, "field 'registerLoginTv'", TextView.class);
    target.registerPwdEd = Utils.findRequiredViewAsType(source, R.id.register_pwd_ed, "field 'registerPwdEd'", AppCompatEditText.class);
    target.pwd_IL = Utils.findRequiredViewAsType(source, R.id.register_pwd_Il, "field 'pwd_IL'", TextInputLayout.class);
    // The password layout goes into pwd_IL and the generic R.id.textView into goLoginTips, so
    // renaming either id in the layout or either field in the activity must be matched here. A
    // missing or mistyped view throws at its lookup.
    target.goLoginTips = Utils.findRequiredViewAsType(source, R.id.textView, "field 'goLoginTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind: the target reference is nulled just below, so only the first
    // call reaches the field clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerPhoneEd = null;
    target.registerCodeEd = null;
    target.registerActionTv = null;
    target.registerPhoneIl = null;
    target.registerCodeIl = null;
    target.registerGetCodeTv = null;
    target.registerLoginTv = null;
    target.registerPwdEd = null;
    target.pwd_IL = null;
    target.goLoginTips = null;
  }
}
