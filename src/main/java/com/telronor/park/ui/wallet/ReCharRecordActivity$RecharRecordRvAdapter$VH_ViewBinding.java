/*
 * Fills the five text fields of a recharge-record row holder from that row's view and empties them
 * again on unbind. The constructor looks up each view id inside the row view, and unbind sets the
 * same five fields back to null.
 */
package com.telronor.park.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;

public class ReCharRecordActivity$RecharRecordRvAdapter$VH_ViewBinding implements Unbinder {
  private ReCharRecordActivity.RecharRecordRvAdapter.VH target;

  @UiThread
  public ReCharRecordActivity$RecharRecordRvAdapter$VH_ViewBinding(
      ReCharRecordActivity.RecharRecordRvAdapter.VH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and the
    // quoted field name goes into that error message.
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.rechar_record_adapter_date_tv, "field 'dateTv'", TextView.class);
    target.payWayTv = Utils.findRequiredViewAsType(source, R.id.rechar_record_pay_way_tv, "field 'payWayTv'", TextView.class);
    target.ordernoTv = Utils.findRequiredViewAsType(source, R.id.rechar_record_orderno_tv, "field 'ordernoTv'", TextView.class);
    target.dateDetailTv = Utils.findRequiredViewAsType(source, R.id.rechar_record_date_detail_tv, "field 'dateDetailTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.rechar_record_price_tv, "field 'priceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReCharRecordActivity.RecharRecordRvAdapter.VH target = this.target;
    // unbind works only once, and a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a repeat call fails at the
    // null check above.
    this.target = null;

    target.dateTv = null;
    target.payWayTv = null;
    target.ordernoTv = null;
    target.dateDetailTv = null;
    target.priceTv = null;
  }
}
