/*
 * Fills the recharge screen's six preset checkboxes, its amount field and its confirm text from
 * the activity's views, and empties them on unbind. The one-argument constructor passes the
 * window's decor view as the root to search. The two-argument constructor looks up each id there
 * and casts it to the declared type. unbind clears the same eight fields and can run only once.
 */
package com.telronor.park.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Searching from the decor view covers every id in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or is not of the requested type. The quoted field
    // name is used in that error message.
    target.rechargePrice20Cb = Utils.findRequiredViewAsType(source, R.id.recharge_price20_cb, "field 'rechargePrice20Cb'", CheckBox.class);
    target.rechargePrice50Cb = Utils.findRequiredViewAsType(source, R.id.recharge_price50_cb, "field 'rechargePrice50Cb'", CheckBox.class);
    target.rechargePrice100Cb = Utils.findRequiredViewAsType(source, R.id.recharge_price100_cb, "field 'rechargePrice100Cb'", CheckBox.class);
    target.rechargePrice200Cb = Utils.findRequiredViewAsType(source, R.id.recharge_price200_cb, "field 'rechargePrice200Cb'", CheckBox.class);
    target.rechargePrice500Cb = Utils.findRequiredViewAsType(source, R.id.recharge_price500_cb, "field 'rechargePrice500Cb'", CheckBox.class);
    target.rechargePrice1000Cb = Utils.findRequiredViewAsType(source, R.id.recharge_price1000_cb, "field 'rechargePrice1000Cb'", CheckBox.class);
    target.rechargePriceEd = Utils.findRequiredViewAsType(source, R.id.recharge_price_ed, "field 'rechargePriceEd'", EditText.class);
    target.rechargeConfrimTv = Utils.findRequiredViewAsType(source, R.id.recharge_confrim_tv, "field 'rechargeConfrimTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws, because the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above catches a repeat call.
    this.target = null;

    target.rechargePrice20Cb = null;
    target.rechargePrice50Cb = null;
    target.rechargePrice100Cb = null;
    target.rechargePrice200Cb = null;
    target.rechargePrice500Cb = null;
    target.rechargePrice1000Cb = null;
    target.rechargePriceEd = null;
    target.rechargeConfrimTv = null;
  }
}
