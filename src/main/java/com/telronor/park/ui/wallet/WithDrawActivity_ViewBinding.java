/*
 * Connects the six views of WithDrawActivity to their ids: balance, record link, amount input,
 * account chooser, confirm and withdraw-all. The views are looked up from the window's decor view
 * unless a root view is passed in. Each lookup fails if its id is missing or the view has the
 * wrong type, so the layout must contain all six. unbind sets every field to null.
 */
package com.telronor.park.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target, View source) {
    this.target = target;

    target.blanceTv = Utils.findRequiredViewAsType(source, R.id.withdraw_blance_tv, "field 'blanceTv'", TextView.class);
    target.recordTv = Utils.findRequiredViewAsType(source, R.id.withdraw_record_tv, "field 'recordTv'", TextView.class);
    target.priceEd = Utils.findRequiredViewAsType(source, R.id.withdraw_price_ed, "field 'priceEd'", EditText.class);
    target.choiceAccountTv = Utils.findRequiredViewAsType(source, R.id.withdraw_choice_account_tv, "field 'choiceAccountTv'", TextView.class);
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.withdraw_confirm_tv, "field 'confirmTv'", TextView.class);
    target.withdrawAllTv = Utils.findRequiredViewAsType(source, R.id.withdraw_all_tv, "field 'withdrawAllTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawActivity target = this.target;
    // A second unbind finds target already null and throws, so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call is caught by the null check
    // above.
    this.target = null;

    target.blanceTv = null;
    target.recordTv = null;
    target.priceEd = null;
    target.choiceAccountTv = null;
    target.confirmTv = null;
    target.withdrawAllTv = null;
  }
}
