/*
 * Looks up six views of FindParkHomeFragment inside a given root view and stores them in the
 * fragment's fields, then clears them again on unbind. The constructor must run after the
 * fragment's layout is inflated, because each lookup throws an exception naming the field if its
 * id is absent. unbind may run only once per binding.
 */
package com.telronor.park.ui.findpark;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.telronor.park.R;

public class FindParkHomeFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment; it becomes null once unbound.
   */
  private FindParkHomeFragment target;

  @UiThread
  public FindParkHomeFragment_ViewBinding(FindParkHomeFragment target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.fpark_map_view, "field 'mapView'", TextureMapView.class);
    target.mapTypeTab = Utils.findRequiredViewAsType(source, R.id.findpark_map_type_tab, "field 'mapTypeTab'", TabLayout.class);
    target.inoutTypeRg = Utils.findRequiredViewAsType(source, R.id.findpark_map_inout_type_rg, "field 'inoutTypeRg'", RadioGroup.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.find_park_searchTv, "field 'searchTv'", TextView.class);
    target.searchClearIv = Utils.findRequiredViewAsType(source, R.id.find_park_search_clearIv, "field 'searchClearIv'", ImageView.class);
    // Plain findRequiredView does no type cast, so any View type satisfies this field.
    target.fparkSearchView = Utils.findRequiredView(source, R.id.fpark_search_view, "field 'fparkSearchView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FindParkHomeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.mapTypeTab = null;
    target.inoutTypeRg = null;
    target.searchTv = null;
    target.searchClearIv = null;
    target.fparkSearchView = null;
  }
}
