/*
 * Typed holder for layout_carport_item: two ImageViews, a LinearLayout and six TextViews as final
 * fields, plus two bindable values, a Carport and an isBottom flag. setCarport and setIsBottom are
 * abstract, so a concrete subclass decides how a new value is stored and pushed into the views.
 * getCarport and getIsBottom simply return the protected fields. The inflate overloads go through
 * DataBindingUtil.inflate with R.layout.layout_carport_item and the bind overloads through
 * ViewDataBinding.bind, substituting DataBindingUtil.getDefaultComponent() when no component is
 * passed.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telronor.park.R;
import com.telronor.park.model.beans.Carport;

public abstract class LayoutCarportItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgCarportMore;
    @NonNull
    public final ImageView imgCarportStatus;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView tvCarportAddress;
    @NonNull
    public final TextView tvCarportClose;
    @NonNull
    public final TextView tvCarportId;
    @NonNull
    public final TextView tvCarportLockNumber;
    @NonNull
    public final TextView tvCarportName;
    @NonNull
    public final TextView tvCarportOpen;
    /**
     * Null until a carport is set; it is held here so the subclass can read it during a binding
     * pass.
     */
    @Bindable
    protected Carport mCarport;
    /**
     * Starts as false, like any boolean field without an initializer, until setIsBottom is called.
     */
    @Bindable
    protected boolean mIsBottom;
  /**
   * Six TextView parameters sit side by side, so the order here must line up with the subclass's
   * casts. A swap compiles but shows text in the wrong view.
   */
  protected LayoutCarportItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgCarportMore, ImageView imgCarportStatus,
      LinearLayout linearLayout, TextView tvCarportAddress, TextView tvCarportClose,
      TextView tvCarportId, TextView tvCarportLockNumber, TextView tvCarportName,
      TextView tvCarportOpen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCarportMore = imgCarportMore;
    this.imgCarportStatus = imgCarportStatus;
    this.linearLayout = linearLayout;
    this.tvCarportAddress = tvCarportAddress;
    this.tvCarportClose = tvCarportClose;
    this.tvCarportId = tvCarportId;
    this.tvCarportLockNumber = tvCarportLockNumber;
    this.tvCarportName = tvCarportName;
    this.tvCarportOpen = tvCarportOpen;
  }
  public abstract void setCarport(@Nullable Carport carport);
  public abstract void setIsBottom(boolean isBottom);
  @Nullable
  public Carport getCarport() {
    return mCarport;
  }
  public boolean getIsBottom() {
    return mIsBottom;
  }
  @NonNull
  public static LayoutCarportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutCarportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<LayoutCarportItemBinding>inflate(inflater, R.layout.layout_carport_item, root, attachToRoot, component);
  }
  @NonNull
  public static LayoutCarportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Returns a detached tree: no parent supplies layout parameters and nothing is attached.
   */
  @NonNull
  public static LayoutCarportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<LayoutCarportItemBinding>inflate(inflater, R.layout.layout_carport_item, null, false, component);
  }
  public static LayoutCarportItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * The cast holds only for a view that is the root of layout_carport_item.
   */
  public static LayoutCarportItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (LayoutCarportItemBinding)bind(component, view, R.layout.layout_carport_item);
  }
}
