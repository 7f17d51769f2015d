/*
 * Typed holder for layout_car_item: five TextViews as final fields and a bindable Car kept in
 * mCar. Callers pass a Car to setCar, which the concrete subclass implements to store it and
 * schedule a rebind that writes the car's fields into the views. getCar returns whatever was last
 * stored. The inflate and bind overloads resolve the layout through DataBindingUtil and
 * ViewDataBinding.bind, using DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.telronor.park.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telronor.park.R;
import com.telronor.park.model.beans.Car;

public abstract class LayoutCarItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView carBrand;
    @NonNull
    public final TextView carBtnDel;
    @NonNull
    public final TextView carBtnNotify;
    @NonNull
    public final TextView carPlateColor;
    @NonNull
    public final TextView carPlateNum;
    /**
     * Written only through setCar. It is protected so the subclass can read it while binding, and
     * it stays null until a car is set.
     */
    @Bindable
    protected Car mCar;
  /**
   * All five views are TextViews, so the parameter order must match the subclass's casts exactly;
   * otherwise text lands in the wrong view with no compile error.
   */
  protected LayoutCarItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView carBrand, TextView carBtnDel, TextView carBtnNotify,
      TextView carPlateColor, TextView carPlateNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carBrand = carBrand;
    this.carBtnDel = carBtnDel;
    this.carBtnNotify = carBtnNotify;
    this.carPlateColor = carPlateColor;
    this.carPlateNum = carPlateNum;
  }
  public abstract void setCar(@Nullable Car car);
  @Nullable
  public Car getCar() {
    return mCar;
  }
  @NonNull
  public static LayoutCarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutCarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<LayoutCarItemBinding>inflate(inflater, R.layout.layout_car_item, root, attachToRoot, component);
  }
  @NonNull
  public static LayoutCarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates detached: no parent, no attaching.
   */
  @NonNull
  public static LayoutCarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<LayoutCarItemBinding>inflate(inflater, R.layout.layout_car_item, null, false, component);
  }
  public static LayoutCarItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static LayoutCarItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (LayoutCarItemBinding)bind(component, view, R.layout.layout_car_item);
  }
}
