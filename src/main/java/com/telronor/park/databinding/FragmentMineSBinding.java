/*
 * Declares the typed holder for the fragment_mine_s layout: eleven LinearLayout rows and one
 * TextView, exposed as final fields, plus static factories that build or wrap it. Every inflate
 * overload ends in DataBindingUtil.inflate with R.layout.fragment_mine_s, and every bind overload
 * ends in ViewDataBinding.bind with the same layout id. The overloads that take no component fill
 * in DataBindingUtil.getDefaultComponent(). The library returns a concrete subclass that finds the
 * views and passes them to the protected constructor, so each field is assigned once and then
 * fixed.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telronor.park.R;

public abstract class FragmentMineSBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llGoAbout;
    @NonNull
    public final LinearLayout llGoCar;
    @NonNull
    public final LinearLayout llGoCarport;
    @NonNull
    public final LinearLayout llGoCoupon;
    @NonNull
    public final LinearLayout llGoFeedback;
    @NonNull
    public final LinearLayout llGoLock;
    @NonNull
    public final LinearLayout llGoLockControl;
    @NonNull
    public final LinearLayout llGoMsg;
    @NonNull
    public final LinearLayout llGoRecord;
    @NonNull
    public final LinearLayout llGoWallet;
    @NonNull
    public final LinearLayout llSignOut;
    @NonNull
    public final TextView tvUserName;
  /**
   * Receives views the subclass has already located. The argument order must match the order in
   * which that subclass casts them, because every parameter but the last is a LinearLayout and a
   * swap would still compile. _localFieldCount is handed to ViewDataBinding as the number of
   * observable fields.
   */
  protected FragmentMineSBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llGoAbout, LinearLayout llGoCar, LinearLayout llGoCarport,
        LinearLayout llGoCoupon, LinearLayout llGoFeedback, LinearLayout llGoLock,
        LinearLayout llGoLockControl, LinearLayout llGoMsg, LinearLayout llGoRecord,
        LinearLayout llGoWallet, LinearLayout llSignOut, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llGoAbout = llGoAbout;
    this.llGoCar = llGoCar;
    this.llGoCarport = llGoCarport;
    this.llGoCoupon = llGoCoupon;
    this.llGoFeedback = llGoFeedback;
    this.llGoLock = llGoLock;
    this.llGoLockControl = llGoLockControl;
    this.llGoMsg = llGoMsg;
    this.llGoRecord = llGoRecord;
    this.llGoWallet = llGoWallet;
    this.llSignOut = llSignOut;
    this.tvUserName = tvUserName;
  }
  @NonNull
  public static FragmentMineSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * root only supplies layout parameters and, when attachToRoot is true, becomes the parent the
   * tree is added to; with a null root attachToRoot has no effect.
   */
  @NonNull
  public static FragmentMineSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentMineSBinding>inflate(inflater, R.layout.fragment_mine_s, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentMineSBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Passes a null parent and false, so the returned tree is detached and has no parent layout
   * parameters.
   */
  @NonNull
  public static FragmentMineSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentMineSBinding>inflate(inflater, R.layout.fragment_mine_s, null, false, component);
  }
  public static FragmentMineSBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * The cast holds only when view is the root of fragment_mine_s.
   */
  public static FragmentMineSBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentMineSBinding)bind(component, view, R.layout.fragment_mine_s);
  }
}
