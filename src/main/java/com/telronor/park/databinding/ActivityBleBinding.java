/*
 * Gives typed access to the views of the BLE layout: four EditText inputs and six TextViews. It
 * declares no bindable variables, so it only holds view references. Every inflate overload reaches
 * DataBindingUtil with R.layout.activity_ble, and the bind overloads wrap an existing view. The
 * overloads without a DataBindingComponent use the default one.
 */
package com.telronor.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telronor.park.R;

/**
 * The fields are final and set once in the constructor, so each keeps pointing at the same view
 * for the life of the binding.
 */
public abstract class ActivityBleBinding extends ViewDataBinding {
  @NonNull
  public final EditText inputCheckCode;
  @NonNull
  public final EditText inputCheckSelfTimes;
  @NonNull
  public final EditText inputConnectCode;
  @NonNull
  public final EditText inputImei;
  @NonNull
  public final TextView tvCheckSelf;
  @NonNull
  public final TextView tvDown;
  @NonNull
  public final TextView tvLog;
  @NonNull
  public final TextView tvSearch;
  @NonNull
  public final TextView tvSendCheckCode;
  @NonNull
  public final TextView tvUp;
  /**
   * The argument order must match the order in which the subclass reads views from its bindings
   * array; swapping two views of the same type would compile but wire the wrong view.
   */
  protected ActivityBleBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText inputCheckCode, EditText inputCheckSelfTimes,
      EditText inputConnectCode, EditText inputImei, TextView tvCheckSelf, TextView tvDown,
      TextView tvLog, TextView tvSearch, TextView tvSendCheckCode, TextView tvUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputCheckCode = inputCheckCode;
    this.inputCheckSelfTimes = inputCheckSelfTimes;
    this.inputConnectCode = inputConnectCode;
    this.inputImei = inputImei;
    this.tvCheckSelf = tvCheckSelf;
    this.tvDown = tvDown;
    this.tvLog = tvLog;
    this.tvSearch = tvSearch;
    this.tvSendCheckCode = tvSendCheckCode;
    this.tvUp = tvUp;
  }
  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityBleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityBleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityBleBinding)DataBindingUtil.<ActivityBleBinding>inflate(inflater, R.layout.activity_ble, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Behaves like the three-argument overload with a null root and no attach.
   */
  @NonNull
  public static ActivityBleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityBleBinding)DataBindingUtil.<ActivityBleBinding>inflate(inflater, R.layout.activity_ble, null, false, bindingComponent);
  }
  public static ActivityBleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * The cast expects the view to come from activity_ble.
   */
  public static ActivityBleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityBleBinding)bind(bindingComponent, view, R.layout.activity_ble);
  }
}
