/*
 * Declares the typed view handle for the fragment_bind_lock layout: three DrawableEditText fields,
 * two ImageViews and a TextView are exposed as final fields, next to the Carport variable that the
 * layout reads. The static inflate and bind helpers pass this layout id to DataBindingUtil or to
 * the base bind method, which build the concrete subclass. setCarport is left to that subclass,
 * and getCarport returns the last Carport set, or null before any.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.telronor.park.R;
import com.telronor.park.model.beans.Carport;
import com.telronor.park.widget.DrawableEditText;

public abstract class FragmentBindLockBinding extends ViewDataBinding {
  @NonNull
  public final DrawableEditText etLock;

  @NonNull
  public final DrawableEditText etLockName;

  @NonNull
  public final DrawableEditText etLockNum;

  @NonNull
  public final ImageView imgChooseLock;

  @NonNull
  public final ImageView imgScan;

  @NonNull
  public final TextView tvDone;

  /**
   * Only the subclass's setCarport writes this field; getCarport returns it unchanged.
   */
  @Bindable
  protected Carport mCarport;

  /**
   * Stores the views in the order the subclass passes them; the subclass decides which binding
   * slot feeds each field.
   */
  protected FragmentBindLockBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, DrawableEditText etLock, DrawableEditText etLockName,
      DrawableEditText etLockNum, ImageView imgChooseLock, ImageView imgScan, TextView tvDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etLock = etLock;
    this.etLockName = etLockName;
    this.etLockNum = etLockNum;
    this.imgChooseLock = imgChooseLock;
    this.imgScan = imgScan;
    this.tvDone = tvDone;
  }

  public abstract void setCarport(@Nullable Carport carport);

  @Nullable
  public Carport getCarport() {
    return mCarport;
  }

  /**
   * Inflates with the default DataBindingComponent and adds the view to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentBindLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBindLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentBindLockBinding>inflate(inflater, R.layout.fragment_bind_lock, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentBindLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent is given, so the view is inflated detached.
   */
  @NonNull
  public static FragmentBindLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentBindLockBinding>inflate(inflater, R.layout.fragment_bind_lock, null, false, bindingComponent);
  }

  public static FragmentBindLockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to a view already inflated from fragment_bind_lock instead of inflating a new one.
   */
  public static FragmentBindLockBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentBindLockBinding)bind(bindingComponent, view, R.layout.fragment_bind_lock);
  }
}
