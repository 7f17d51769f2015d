/*
 * Generated ButterKnife binding for the pay-record list row holder: the constructor looks up seven
 * child views of the inflated row by id and stores them in the holder's fields, and unbind()
 * clears them again. ButterKnife.bind in the holder's constructor finds this class by its name, so
 * the class name must keep matching the holder's binary name.
 */
package com.telronor.park.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;

public class PayRecordActivity$PayRecordRvAdapter$VH_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); null afterwards marks this binding as spent.
   */
  private PayRecordActivity.PayRecordRvAdapter.VH target;

  @UiThread
  public PayRecordActivity$PayRecordRvAdapter$VH_ViewBinding(PayRecordActivity.PayRecordRvAdapter.VH target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the row layout lacks that id or
    // the view there has a different type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.pay_record_adapter_title_tv, "field 'titleTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.pay_record_adapter_date_tv, "field 'dateTv'", TextView.class);
    target.refundNameTv = Utils.findRequiredViewAsType(source, R.id.pay_record_adapter_refund_name_tv, "field 'refundNameTv'", TextView.class);
    target.refundTimeTv = Utils.findRequiredViewAsType(source, R.id.pay_record_adapter_refund_time_tv, "field 'refundTimeTv'", TextView.class);
    target.refundInfoView = Utils.findRequiredViewAsType(source, R.id.pay_record_adapter_refund_info_view, "field 'refundInfoView'", ConstraintLayout.class);
    target.refundGoDetailTv = Utils.findRequiredViewAsType(source, R.id.pay_record_adapter_refund_godetail_tv, "field 'refundGoDetailTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.pay_record_adapter_price_tv, "field 'priceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRecordActivity.PayRecordRvAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.dateTv = null;
    target.refundNameTv = null;
    target.refundTimeTv = null;
    target.refundInfoView = null;
    target.refundGoDetailTv = null;
    target.priceTv = null;
  }
}
