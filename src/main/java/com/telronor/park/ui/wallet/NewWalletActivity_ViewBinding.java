/*
 * Connects NewWalletActivity's balance text, five recharge checkboxes, recharge button and record
 * link to their layout ids, and clears them on unbind. Each lookup is required, so a missing or
 * wrongly typed view fails at bind time with the quoted field name in the message. The eight
 * assignments in the constructor and the eight nullings in unbind cover the same fields.
 */
package com.telronor.park.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;

public class NewWalletActivity_ViewBinding implements Unbinder {
  private NewWalletActivity target;

  @UiThread
  public NewWalletActivity_ViewBinding(NewWalletActivity target) {
    // Binding against the decor view searches the whole window, so it must come after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewWalletActivity_ViewBinding(NewWalletActivity target, View source) {
    this.target = target;

    // Checkbox ids must be distinct, because NewWalletActivity's onClick picks the selected amount
    // by comparing view ids.
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.wallet_balance_tv, "field 'balanceTv'", TextView.class);
    target.price50Cb = Utils.findRequiredViewAsType(source, R.id.wallet_recharge_price50_cb, "field 'price50Cb'", CheckBox.class);
    target.price100Cb = Utils.findRequiredViewAsType(source, R.id.wallet_recharge_price100_cb, "field 'price100Cb'", CheckBox.class);
    target.price200Cb = Utils.findRequiredViewAsType(source, R.id.wallet_recharge_price200_cb, "field 'price200Cb'", CheckBox.class);
    target.price300Cb = Utils.findRequiredViewAsType(source, R.id.wallet_recharge_price300_cb, "field 'price300Cb'", CheckBox.class);
    target.price500Cb = Utils.findRequiredViewAsType(source, R.id.wallet_recharge_price500_cb, "field 'price500Cb'", CheckBox.class);
    target.rechargeActionTv = Utils.findRequiredViewAsType(source, R.id.wallet_recharge_action_tv, "field 'rechargeActionTv'", TextView.class);
    target.payRecordTv = Utils.findRequiredViewAsType(source, R.id.wallet_pay_record_tv, "field 'payRecordTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewWalletActivity target = this.target;
    // Unbind works once: target is cleared before the fields, so a repeated call hits this guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its view references after unbind; any field
    // added to the constructor also needs clearing here.
    target.balanceTv = null;
    target.price50Cb = null;
    target.price100Cb = null;
    target.price200Cb = null;
    target.price300Cb = null;
    target.price500Cb = null;
    target.rechargeActionTv = null;
    target.payRecordTv = null;
  }
}
