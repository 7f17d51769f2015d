/*
 * Binds the activity's view fields by looking up each id under a root view, and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as that root. Each lookup
 * is required, so a missing view or one of the wrong type fails at bind time instead of leaving a
 * null field. unbind clears the target first, so a second call throws instead of nulling fields
 * twice.
 */
package com.telronor.park.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telronor.park.R;
import com.telronor.park.widget.FlowRadioGroup;

public class ParkingRegisterBySelfActivity_ViewBinding implements Unbinder {
  private ParkingRegisterBySelfActivity target;

  @UiThread
  public ParkingRegisterBySelfActivity_ViewBinding(ParkingRegisterBySelfActivity target) {
    // The decor view holds the whole window, so every id in the activity's layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingRegisterBySelfActivity_ViewBinding(ParkingRegisterBySelfActivity target,
      View source) {
    this.target = target;

    // Fields are assigned straight on the target, which is why the bound fields in the activity
    // are not private.
    target.potisionEd = Utils.findRequiredViewAsType(source, R.id.parking_register_potision_ed, "field 'potisionEd'", EditText.class);
    target.plateTv = Utils.findRequiredViewAsType(source, R.id.parking_register_plate_tv, "field 'plateTv'", TextView.class);
    target.preCb = Utils.findRequiredViewAsType(source, R.id.parking_register_pre_cb, "field 'preCb'", TextView.class);
    target.price10Rb = Utils.findRequiredViewAsType(source, R.id.parking_self_register_price10_rb, "field 'price10Rb'", RadioButton.class);
    target.price20Rb = Utils.findRequiredViewAsType(source, R.id.parking_self_register_price20_rb, "field 'price20Rb'", RadioButton.class);
    target.price30Rb = Utils.findRequiredViewAsType(source, R.id.parking_self_register_price30_rb, "field 'price30Rb'", RadioButton.class);
    target.price50Rb = Utils.findRequiredViewAsType(source, R.id.parking_self_register_price50_rb, "field 'price50Rb'", RadioButton.class);
    target.price80Rb = Utils.findRequiredViewAsType(source, R.id.parking_self_register_price80_rb, "field 'price80Rb'", RadioButton.class);
    target.price100Rb = Utils.findRequiredViewAsType(source, R.id.parking_self_register_price100_rb, "field 'price100Rb'", RadioButton.class);
    target.priceRg = Utils.findRequiredViewAsType(source, R.id.parking_register_price_rg, "field 'priceRg'", FlowRadioGroup.class);
    target.noPreCb = Utils.findRequiredViewAsType(source, R.id.parking_register_nopre_cb, "field 'noPreCb'", TextView.class);
    target.confrimTv = Utils.findRequiredViewAsType(source, R.id.parking_register_confrim_tv, "field 'confrimTv'", TextView.class);
    // line is bound as a plain View, so no type check is done for it.
    target.line = Utils.findRequiredView(source, R.id.view11, "field 'line'");
    target.rightArrowIv = Utils.findRequiredViewAsType(source, R.id.parking_self_register_right_arrow_iv, "field 'rightArrowIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingRegisterBySelfActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference before clearing fields lets the activity be freed after
    // unbind.
    this.target = null;

    target.potisionEd = null;
    target.plateTv = null;
    target.preCb = null;
    target.price10Rb = null;
    target.price20Rb = null;
    target.price30Rb = null;
    target.price50Rb = null;
    target.price80Rb = null;
    target.price100Rb = null;
    target.priceRg = null;
    target.noPreCb = null;
    target.confrimTv = null;
    target.line = null;
    target.rightArrowIv = null;
  }
}
