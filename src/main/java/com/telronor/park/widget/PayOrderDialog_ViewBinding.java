/*
 * Connects PayOrderDialog's ten view fields to the views with matching ids, and nulls them again
 * in unbind. It follows the same binding pattern as PayChoiceWayDialog_ViewBinding, over more
 * views.
 */
package com.telronor.park.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;

public class PayOrderDialog_ViewBinding implements Unbinder {
  private PayOrderDialog target;

  @UiThread
  public PayOrderDialog_ViewBinding(PayOrderDialog target) {
    // Uses the window's decor view as the search root, and that view holds the dialog's views only
    // after its content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderDialog_ViewBinding(PayOrderDialog target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, stops binding with an exception that names the
    // field.
    target.backIv = Utils.findRequiredViewAsType(source, R.id.pay_dialog_back_iv, "field 'backIv'", ImageView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.pay_dialog_price_tv, "field 'priceTv'", TextView.class);
    target.wxPayCheckedTv = Utils.findRequiredViewAsType(source, R.id.pay_dialog_wx_pay_checked_tv, "field 'wxPayCheckedTv'", DrawableCenterCheckedTextView.class);
    target.alipayCheckedTv = Utils.findRequiredViewAsType(source, R.id.pay_dialog_alipay_checked_tv, "field 'alipayCheckedTv'", DrawableCenterCheckedTextView.class);
    target.walletCheckTv = Utils.findRequiredViewAsType(source, R.id.pay_dialog_wallet_check_tv, "field 'walletCheckTv'", DrawableCenterCheckedTextView.class);
    // Bound as a plain View, so a view of any type with this id is accepted.
    target.goChoiceCouponView = Utils.findRequiredView(source, R.id.pay_dialog_go_choice_coupon_view, "field 'goChoiceCouponView'");
    target.couponNameTv = Utils.findRequiredViewAsType(source, R.id.pay_dialog_coupon_name_tv, "field 'couponNameTv'", TextView.class);
    target.couponPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_dialog_coupon_price_tv, "field 'couponPriceTv'", TextView.class);
    target.goPayBtn = Utils.findRequiredViewAsType(source, R.id.pay_dialog_go_pay_btn, "field 'goPayBtn'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.pay_order_dialog_title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first means a second unbind finds null and
    // throws.
    PayOrderDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the dialog's references to its views.
    target.backIv = null;
    target.priceTv = null;
    target.wxPayCheckedTv = null;
    target.alipayCheckedTv = null;
    target.walletCheckTv = null;
    target.goChoiceCouponView = null;
    target.couponNameTv = null;
    target.couponPriceTv = null;
    target.goPayBtn = null;
    target.titleTv = null;
  }
}
