/*
 * Declares the typed view handle for the fragment_add_carport layout: three DrawableEditText
 * fields and three TextViews are exposed as final fields, next to the Carport variable that the
 * layout reads. The static inflate and bind helpers pass this layout id to DataBindingUtil or to
 * the base bind method, which build the concrete subclass. Callers then supply a Carport through
 * setCarport, and getCarport returns the last one set, or null before any.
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
import com.telronor.park.model.beans.Carport;
import com.telronor.park.widget.DrawableEditText;

public abstract class FragmentAddCarportBinding extends ViewDataBinding {
  @NonNull
  public final DrawableEditText etCarportLocation;

  @NonNull
  public final DrawableEditText etCarportParkName;

  @NonNull
  public final DrawableEditText etCarportPlaceNo;

  @NonNull
  public final TextView tvChooseImgCarport;

  @NonNull
  public final TextView tvChooseImgContract;

  @NonNull
  public final TextView tvNext;

  /**
   * Only the subclass's setCarport writes this field, and getCarport reads it directly, so it
   * stays null until a Carport is set.
   */
  @Bindable
  protected Carport mCarport;

  /**
   * Stores the views that the subclass has already found; _localFieldCount tells the base class
   * how many observable slots this binding tracks.
   */
  protected FragmentAddCarportBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, DrawableEditText etCarportLocation, DrawableEditText etCarportParkName,
      DrawableEditText etCarportPlaceNo, TextView tvChooseImgCarport,
      TextView tvChooseImgContract, TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCarportLocation = etCarportLocation;
    this.etCarportParkName = etCarportParkName;
    this.etCarportPlaceNo = etCarportPlaceNo;
    this.tvChooseImgCarport = tvChooseImgCarport;
    this.tvChooseImgContract = tvChooseImgContract;
    this.tvNext = tvNext;
  }

  public abstract void setCarport(@Nullable Carport carport);

  @Nullable
  public Carport getCarport() {
    return mCarport;
  }

  /**
   * Uses the default DataBindingComponent and adds the inflated view to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentAddCarportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddCarportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentAddCarportBinding>inflate(inflater, R.layout.fragment_add_carport, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentAddCarportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is passed, so the view is inflated detached, without a parent's layout params.
   */
  @NonNull
  public static FragmentAddCarportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentAddCarportBinding>inflate(inflater, R.layout.fragment_add_carport, null, false, bindingComponent);
  }

  public static FragmentAddCarportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding for a view already inflated from fragment_add_carport instead of inflating
   * a new one.
   */
  public static FragmentAddCarportBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentAddCarportBinding)bind(bindingComponent, view, R.layout.fragment_add_carport);
  }
}
