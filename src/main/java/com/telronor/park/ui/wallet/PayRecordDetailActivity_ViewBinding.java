/*
 * Generated ButterKnife binding for PayRecordDetailActivity: the constructor fills its eight
 * TextView fields from views found by id under the given root, and unbind() nulls them and drops
 * the target so the views can be released.
 */
package com.telronor.park.ui.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;

public class PayRecordDetailActivity_ViewBinding implements Unbinder {
  private PayRecordDetailActivity target;

  @UiThread
  public PayRecordDetailActivity_ViewBinding(PayRecordDetailActivity target) {
    // The one-argument form searches from the window's decor view, which needs the activity's
    // layout to be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayRecordDetailActivity_ViewBinding(PayRecordDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view that is not a TextView makes binding throw,
    // with the quoted field name in the message.
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.pay_record_detail_price_tv, "field 'priceTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.pay_record_detail_state_tv, "field 'stateTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.pay_record_detail_time_tv, "field 'timeTv'", TextView.class);
    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.pay_record_detail_order_no_tv, "field 'orderNoTv'", TextView.class);
    target.parkNameTv = Utils.findRequiredViewAsType(source, R.id.pay_record_detail_park_name_tv, "field 'parkNameTv'", TextView.class);
    target.plateNoTv = Utils.findRequiredViewAsType(source, R.id.pay_record_detail_plate_no_tv, "field 'plateNoTv'", TextView.class);
    target.moreinfoTv = Utils.findRequiredViewAsType(source, R.id.pay_record_detail_moreinfo_tv, "field 'moreinfoTv'", TextView.class);
    target.timeTipsTv = Utils.findRequiredViewAsType(source, R.id.pay_record_detail_time_tips_tv, "field 'timeTipsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRecordDetailActivity target = this.target;
    // Calling unbind() twice throws here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTv = null;
    target.stateTv = null;
    target.timeTv = null;
    target.orderNoTv = null;
    target.parkNameTv = null;
    target.plateNoTv = null;
    target.moreinfoTv = null;
    target.timeTipsTv = null;
  }
}
