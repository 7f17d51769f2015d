/*
 * Binds ForgetPwdStep2Activity's six view fields by id through ButterKnife's required lookups,
 * including the TextInputLayout that shows code errors. It nulls them on unbind so the activity
 * holds no view references afterwards.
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

public class ForgetPwdStep2Activity_ViewBinding implements Unbinder {
  private ForgetPwdStep2Activity target;

  @UiThread
  public ForgetPwdStep2Activity_ViewBinding(ForgetPwdStep2Activity target) {
    // Uses the window's decor view as the search root, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdStep2Activity_ViewBinding(ForgetPwdStep2Activity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is not of the
    // given class, so a layout change surfaces at bind time rather than at first use.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.forget_pwd_step2_back_iv, "field 'backIv'", ImageView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.forget_pwd_step2_phone_tv, "field 'phoneTv'", TextView.class);
    target.codeEd = Utils.findRequiredViewAsType(source, R.id.forget_pwd_step2_code_ed, "field 'codeEd'", AppCompatEditText.class);
    target.getCodeTv = Utils.findRequiredViewAsType(source, R.id.get_code_tv, "field 'getCodeTv'", TextView.class);
    target.confirmActionTv = Utils.findRequiredViewAsType(source, R.id.forget_pwd_step2_confirm_action_tv, "field 'confirmActionTv'", TextView.class);
    target.forgetPwdCodeIl = Utils.findRequiredViewAsType(source, R.id.forget_pwd_code_Il, "field 'forgetPwdCodeIl'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdStep2Activity target = this.target;
    // Guards against a double unbind: the target is taken and cleared first, then each field is
    // reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.phoneTv = null;
    target.codeEd = null;
    target.getCodeTv = null;
    target.confirmActionTv = null;
    target.forgetPwdCodeIl = null;
  }
}
