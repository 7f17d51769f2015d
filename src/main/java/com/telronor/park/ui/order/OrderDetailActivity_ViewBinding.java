/*
 * Binds the activity's view fields to the views found by their ids, and clears them again. The
 * one-argument constructor uses the window's decor view as the search root. The two-argument
 * constructor looks up every id under the given source, requiring each view to exist with the
 * stated class. unbind nulls every bound field and its own target reference, so a second call
 * throws.
 */
package com.telronor.park.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not the given class. The
    // quoted field name is used in that failure message.
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.order_detail_price_tv, "field 'priceTv'", TextView.class);
    target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_type_tv, "field 'payTypeTv'", TextView.class);
    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.order_detail_order_no_tv, "field 'orderNoTv'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.order_detail_start_time_tv, "field 'startTimeTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.order_detail_time_tv, "field 'timeTv'", TextView.class);
    target.parkNameTv = Utils.findRequiredViewAsType(source, R.id.order_detail_park_name_tv, "field 'parkNameTv'", TextView.class);
    target.addrTv = Utils.findRequiredViewAsType(source, R.id.order_detail_addr_tv, "field 'addrTv'", TextView.class);
    target.plateNoTv = Utils.findRequiredViewAsType(source, R.id.order_detail_plate_no_tv, "field 'plateNoTv'", TextView.class);
    target.placeNoTv = Utils.findRequiredViewAsType(source, R.id.order_detail_place_no_tv, "field 'placeNoTv'", TextView.class);
    target.payActionTv = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_action_tv, "field 'payActionTv'", TextView.class);
    target.noPayTipTv = Utils.findRequiredViewAsType(source, R.id.order_detail_no_pay_tip_tv, "field 'noPayTipTv'", TextView.class);
    target.morePayInfoTv = Utils.findRequiredViewAsType(source, R.id.order_detail_more_pay_info_tv, "field 'morePayInfoTv'", TextView.class);
    target.orderDetailTypeIv = Utils.findRequiredViewAsType(source, R.id.order_detail_type_iv, "field 'orderDetailTypeIv'", ImageView.class);
    target.orderDetailTypeTv = Utils.findRequiredViewAsType(source, R.id.order_detail_type_tv, "field 'orderDetailTypeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind finds the target already null and throws instead of succeeding silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once the bindings are
    // cleared.
    target.priceTv = null;
    target.payTypeTv = null;
    target.orderNoTv = null;
    target.startTimeTv = null;
    target.timeTv = null;
    target.parkNameTv = null;
    target.addrTv = null;
    target.plateNoTv = null;
    target.placeNoTv = null;
    target.payActionTv = null;
    target.noPayTipTv = null;
    target.morePayInfoTv = null;
    target.orderDetailTypeIv = null;
    target.orderDetailTypeTv = null;
  }
}
