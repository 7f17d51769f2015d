/*
 * Fills 34 view fields of HomeFragment from its inflated layout and nulls them on unbind. Each
 * typed lookup throws an exception naming the field if the id is missing or the view has the wrong
 * type. Untyped lookups check only that the view is present. unbind may be called only once, and
 * after it every bound field is null.
 */
package com.telronor.park.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.telronor.park.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on the first unbind; it is the only state this binder keeps.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Containers such as this one are fetched with findRequiredView, which checks only that the
    // view is present and does no type cast.
    target.searchView = Utils.findRequiredView(source, R.id.home_search_view, "field 'searchView'");
    target.carInfoView = Utils.findRequiredView(source, R.id.home_car_info_view, "field 'carInfoView'");
    // Typed lookups cast the view, so a layout change that swaps a view's type fails here at bind
    // time rather than later, when the field is used.
    target.carColorTv = Utils.findRequiredViewAsType(source, R.id.home_car_color_tv, "field 'carColorTv'", TextView.class);
    target.carBrandTv = Utils.findRequiredViewAsType(source, R.id.home_car_brand_tv, "field 'carBrandTv'", TextView.class);
    target.carPlateTv = Utils.findRequiredViewAsType(source, R.id.home_car_plate_tv, "field 'carPlateTv'", TextView.class);
    target.noCarInfoView = Utils.findRequiredView(source, R.id.home_no_car_info_view, "field 'noCarInfoView'");
    target.noCarTipTv = Utils.findRequiredViewAsType(source, R.id.home_no_car_tip_tv, "field 'noCarTipTv'", TextView.class);
    target.noCarGobindTv = Utils.findRequiredViewAsType(source, R.id.home_no_car_gobind_tv, "field 'noCarGobindTv'", TextView.class);
    target.orderInfoView = Utils.findRequiredView(source, R.id.home_order_info_view, "field 'orderInfoView'");
    target.orderParkNameTv = Utils.findRequiredViewAsType(source, R.id.home_order_parkName_tv, "field 'orderParkNameTv'", TextView.class);
    target.orderParkPositionTv = Utils.findRequiredViewAsType(source, R.id.home_order_parkPosition_tv, "field 'orderParkPositionTv'", TextView.class);
    target.orderCarPlateTv = Utils.findRequiredViewAsType(source, R.id.home_order_carplate_tv, "field 'orderCarPlateTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.home_order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.orderPriceTv = Utils.findRequiredViewAsType(source, R.id.home_order_price_tv, "field 'orderPriceTv'", TextView.class);
    target.orderActionTv = Utils.findRequiredViewAsType(source, R.id.home_order_action_tv, "field 'orderActionTv'", TextView.class);
    target.refreshBtnIv = Utils.findRequiredViewAsType(source, R.id.home_refresh_btn_iv, "field 'refreshBtnIv'", ImageView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.home_location_tv, "field 'locationTv'", TextView.class);
    // Bound as TextureMapView, so the layout element at this id must be that class or a subclass
    // of it.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.home_map_view, "field 'mapView'", TextureMapView.class);
    target.selectedParkNameTv = Utils.findRequiredViewAsType(source, R.id.home_selected_park_name_tv, "field 'selectedParkNameTv'", TextView.class);
    target.selectedParkAddrTv = Utils.findRequiredViewAsType(source, R.id.home_selected_park_addr_tv, "field 'selectedParkAddrTv'", TextView.class);
    target.navActionTv = Utils.findRequiredViewAsType(source, R.id.home_nav_action_tv, "field 'navActionTv'", TextView.class);
    target.appotintmentActionTv = Utils.findRequiredViewAsType(source, R.id.home_appotintment_action_tv, "field 'appotintmentActionTv'", TextView.class);
    target.curFreePositionTv = Utils.findRequiredViewAsType(source, R.id.home_cur_free_position_tv, "field 'curFreePositionTv'", TextView.class);
    target.curTotalPositionTv = Utils.findRequiredViewAsType(source, R.id.home_cur_total_position_tv, "field 'curTotalPositionTv'", TextView.class);
    target.curParkPriceTv = Utils.findRequiredViewAsType(source, R.id.home_cur_park_price_tv, "field 'curParkPriceTv'", TextView.class);
    target.curParkDisTv = Utils.findRequiredViewAsType(source, R.id.home_cur_park_dis_tv, "field 'curParkDisTv'", TextView.class);
    target.parkNumTv = Utils.findRequiredViewAsType(source, R.id.home_park_num_tv, "field 'parkNumTv'", TextView.class);
    // Cast to ImageView even though the field name ends in Tv, so the field's declared type must
    // accept an ImageView.
    target.goRegisterBySelfActionTv = Utils.findRequiredViewAsType(source, R.id.home_go_register_by_self_action_tv, "field 'goRegisterBySelfActionTv'", ImageView.class);
    target.parkNumActionView = Utils.findRequiredView(source, R.id.home_park_num_action_view, "field 'parkNumActionView'");
    // The id and the field name differ here; the string passed is the field name, which is what
    // appears in the error if the id is missing.
    target.morePayInfoTv = Utils.findRequiredViewAsType(source, R.id.home_more_pay_price_tv, "field 'morePayInfoTv'", TextView.class);
    target.scanIv = Utils.findRequiredViewAsType(source, R.id.home_scan_iv, "field 'scanIv'", ImageView.class);
    // Another untyped lookup; the field only needs to be a View.
    target.homeOrderSpliteView = Utils.findRequiredView(source, R.id.home_order_splite_view, "field 'homeOrderSpliteView'");
    target.homeOrderCarPlateIv = Utils.findRequiredViewAsType(source, R.id.home_order_car_plate_iv, "field 'homeOrderCarPlateIv'", ImageView.class);
    target.homeCarOrderTimeIv = Utils.findRequiredViewAsType(source, R.id.home_car_order_time_iv, "field 'homeCarOrderTimeIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the field can be cleared before the views are released.
    HomeFragment target = this.target;
    // A second unbind call throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so a field added there needs a matching
    // line here, or the fragment keeps holding that view after unbind.
    target.searchView = null;
    target.carInfoView = null;
    target.carColorTv = null;
    target.carBrandTv = null;
    target.carPlateTv = null;
    target.noCarInfoView = null;
    target.noCarTipTv = null;
    target.noCarGobindTv = null;
    target.orderInfoView = null;
    target.orderParkNameTv = null;
    target.orderParkPositionTv = null;
    target.orderCarPlateTv = null;
    target.orderTimeTv = null;
    target.orderPriceTv = null;
    target.orderActionTv = null;
    target.refreshBtnIv = null;
    target.locationTv = null;
    target.mapView = null;
    target.selectedParkNameTv = null;
    target.selectedParkAddrTv = null;
    target.navActionTv = null;
    target.appotintmentActionTv = null;
    target.curFreePositionTv = null;
    target.curTotalPositionTv = null;
    target.curParkPriceTv = null;
    target.curParkDisTv = null;
    target.parkNumTv = null;
    target.goRegisterBySelfActionTv = null;
    target.parkNumActionView = null;
    target.morePayInfoTv = null;
    target.scanIv = null;
    target.homeOrderSpliteView = null;
    target.homeOrderCarPlateIv = null;
    target.homeCarOrderTimeIv = null;
  }
}
