/*
 * Exposes the carport layout's views as typed fields, three DrawableEditText inputs and two
 * TextViews, plus one bindable image path. All inflate and bind overloads resolve through
 * R.layout.activity_bind_carport, and the overloads that take no DataBindingComponent pass the
 * default one. setImgPath is abstract so the implementing class can mark the path dirty and
 * rebind; getImgPath returns the last stored value.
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
import com.telronor.park.widget.DrawableEditText;

public abstract class ActivityBindCarportBinding extends ViewDataBinding {
  @NonNull
  public final DrawableEditText etCarportLocation;
  @NonNull
  public final DrawableEditText etCarportLocationDes;
  @NonNull
  public final DrawableEditText etCarportPlaceNo;
  @NonNull
  public final TextView tvChooseImgCarport;
  @NonNull
  public final TextView tvNext;
  /**
   * Only the subclass setter writes this path, and the image view shows it after the next binding
   * pass.
   */
  @Bindable
  protected String mImgPath;
  protected ActivityBindCarportBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, DrawableEditText etCarportLocation,
      DrawableEditText etCarportLocationDes, DrawableEditText etCarportPlaceNo,
      TextView tvChooseImgCarport, TextView tvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCarportLocation = etCarportLocation;
    this.etCarportLocationDes = etCarportLocationDes;
    this.etCarportPlaceNo = etCarportPlaceNo;
    this.tvChooseImgCarport = tvChooseImgCarport;
    this.tvNext = tvNext;
  }
  public abstract void setImgPath(@Nullable String ImgPath);
  @Nullable
  public String getImgPath() {
    return mImgPath;
  }
  /**
   * root and attachToRoot go to DataBindingUtil unchanged; with a non-null root and false, root
   * only supplies layout parameters and nothing is attached.
   */
  @NonNull
  public static ActivityBindCarportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityBindCarportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityBindCarportBinding)DataBindingUtil.<ActivityBindCarportBinding>inflate(inflater, R.layout.activity_bind_carport, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityBindCarportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates with no parent and no attach, so the caller must add the returned root view to a
   * hierarchy.
   */
  @NonNull
  public static ActivityBindCarportBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityBindCarportBinding)DataBindingUtil.<ActivityBindCarportBinding>inflate(inflater, R.layout.activity_bind_carport, null, false, bindingComponent);
  }
  public static ActivityBindCarportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Wraps a view inflated elsewhere; the cast holds only when that view came from
   * activity_bind_carport.
   */
  public static ActivityBindCarportBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityBindCarportBinding)bind(bindingComponent, view, R.layout.activity_bind_carport);
  }
}
