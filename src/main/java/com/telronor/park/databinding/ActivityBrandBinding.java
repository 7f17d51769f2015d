/*
 * Exposes the brand layout's indicator LinearLayout and RecyclerView as typed fields, with no
 * bindable variables. The inflate overloads go through DataBindingUtil with
 * R.layout.activity_brand, and the bind overloads wrap an existing view. Those without a
 * DataBindingComponent pass the default one.
 */
package com.telronor.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telronor.park.R;

public abstract class ActivityBrandBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llIndicator;
  @NonNull
  public final RecyclerView recyclerView;
  /**
   * Only stores the two views; finding them in the layout is left to the subclass that calls this
   * constructor.
   */
  protected ActivityBrandBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llIndicator, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llIndicator = llIndicator;
    this.recyclerView = recyclerView;
  }
  /**
   * With a null root, attachToRoot has nothing to attach to and the tree is returned detached.
   */
  @NonNull
  public static ActivityBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityBrandBinding)DataBindingUtil.<ActivityBrandBinding>inflate(inflater, R.layout.activity_brand, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates detached, which leaves the caller to place the root view.
   */
  @NonNull
  public static ActivityBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityBrandBinding)DataBindingUtil.<ActivityBrandBinding>inflate(inflater, R.layout.activity_brand, null, false, bindingComponent);
  }
  /**
   * The cast expects the view to have been inflated from activity_brand.
   */
  public static ActivityBrandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityBrandBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityBrandBinding)bind(bindingComponent, view, R.layout.activity_brand);
  }
}
