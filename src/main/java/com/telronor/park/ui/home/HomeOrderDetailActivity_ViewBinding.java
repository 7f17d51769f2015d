/*
 * Connects each TextView field of HomeOrderDetailActivity to the view with its layout id, and
 * unbind releases them again. The single-argument constructor searches the activity's decor view,
 * while the other accepts any root view. Each lookup is required, so a missing id or a view of
 * another type fails at bind time with the field name in the error. unbind may be called once, and
 * it nulls all eighteen fields.
 */
package com.telronor.park.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;

public class HomeOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The target is held until unbind, and null afterwards marks the bindings as cleared.
   */
  private HomeOrderDetailActivity target;

  @UiThread
  public HomeOrderDetailActivity_ViewBinding(HomeOrderDetailActivity target) {
    // Using the decor view as root means ids are looked up across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeOrderDetailActivity_ViewBinding(HomeOrderDetailActivity target, View source) {
    this.target = target;

    // Assigns the activity's package-private fields directly, which needs this class to share the
    // activity's package. The quoted field name appears in the exception if the lookup fails.
    target.positionTv = Utils.findRequiredViewAsType(source, R.id.home_order_detail_position_tv, "field 'positionTv'", TextView.class);
    target.parkNameTv = Utils.findRequiredViewAsType(source, R.id.home_order_park_name_tv, "field 'parkNameTv'", TextView.class);
    target.plateTv = Utils.findRequiredViewAsType(source, R.id.home_order_plate_tv, "field 'plateTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.home_order_price_tv, "field 'priceTv'", TextView.class);
    target.entreTimeTv = Utils.findRequiredViewAsType(source, R.id.home_order_entre_time_tv, "field 'entreTimeTv'", TextView.class);
    target.parkTimeTv = Utils.findRequiredViewAsType(source, R.id.home_order_park_time_tv, "field 'parkTimeTv'", TextView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.home_order_state_tv, "field 'stateTv'", TextView.class);
    target.orderNoTv = Utils.findRequiredViewAsType(source, R.id.home_order_no_tv, "field 'orderNoTv'", TextView.class);
    target.priceRuleStartTv = Utils.findRequiredViewAsType(source, R.id.home_order_price_rule_start_tv, "field 'priceRuleStartTv'", TextView.class);
    target.priceRuleOverTv = Utils.findRequiredViewAsType(source, R.id.home_order_price_rule_over_tv, "field 'priceRuleOverTv'", TextView.class);
    target.unpayTipTv = Utils.findRequiredViewAsType(source, R.id.home_order_unpay_tip_tv, "field 'unpayTipTv'", TextView.class);
    target.orderActionTv = Utils.findRequiredViewAsType(source, R.id.home_order_action_tv, "field 'orderActionTv'", TextView.class);
    target.homeOrderParkTimeTip = Utils.findRequiredViewAsType(source, R.id.home_order_park_time_tip, "field 'homeOrderParkTimeTip'", TextView.class);
    target.actualmoneyTv = Utils.findRequiredViewAsType(source, R.id.home_order_detail_actualmoney_tv, "field 'actualmoneyTv'", TextView.class);
    target.shouldMoneyTip = Utils.findRequiredViewAsType(source, R.id.home_order_detail_should_money_tip, "field 'shouldMoneyTip'", TextView.class);
    target.shouldMoneyTv = Utils.findRequiredViewAsType(source, R.id.home_order_detail_should_money_tv, "field 'shouldMoneyTv'", TextView.class);
    target.overTimePriceTip = Utils.findRequiredViewAsType(source, R.id.home_order_price_rule_tip3, "field 'overTimePriceTip'", TextView.class);
    target.startTimePriceTip = Utils.findRequiredViewAsType(source, R.id.home_order_price_rule_tip2, "field 'startTimePriceTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOrderDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later call sees the cleared state even though the
    // fields are reset afterwards.
    this.target = null;

    // Each bound field is reset, so the activity holds no view references after unbind. Adding a
    // binding above needs a matching line here.
    target.positionTv = null;
    target.parkNameTv = null;
    target.plateTv = null;
    target.priceTv = null;
    target.entreTimeTv = null;
    target.parkTimeTv = null;
    target.stateTv = null;
    target.orderNoTv = null;
    target.priceRuleStartTv = null;
    target.priceRuleOverTv = null;
    target.unpayTipTv = null;
    target.orderActionTv = null;
    target.homeOrderParkTimeTip = null;
    target.actualmoneyTv = null;
    target.shouldMoneyTip = null;
    target.shouldMoneyTv = null;
    target.overTimePriceTip = null;
    target.startTimePriceTip = null;
  }
}
