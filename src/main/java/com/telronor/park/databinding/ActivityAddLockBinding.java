/*
 * Exposes the views of the add-lock layout as typed fields and holds two bindable values, a Lock
 * and an is-new flag, that a concrete subclass pushes into those views. The static inflate and
 * bind methods route to DataBindingUtil or ViewDataBinding.bind with R.layout.activity_add_lock,
 * so callers get an instance whose views are already resolved. setLock and setIsNew are abstract
 * so the subclass can record which value changed before it rebinds.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telronor.park.R;
import com.telronor.park.model.beans.Lock;

public abstract class ActivityAddLockBinding extends ViewDataBinding {
  @NonNull
  public final EditText etImei;
  @NonNull
  public final ImageView imgScan;
  @NonNull
  public final TextView lockNum;
  @NonNull
  public final TextView tvDone;
  /**
   * Only the subclass setter writes this field, so a new Lock reaches the views after the next
   * binding pass rather than at once.
   */
  @Bindable
  protected Lock mLock;
  /**
   * The implementation passes this value to etImei.setEnabled, so false makes the IMEI field
   * read-only.
   */
  @Bindable
  protected boolean mIsNew;
  protected ActivityAddLockBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText etImei, ImageView imgScan, TextView lockNum, TextView tvDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etImei = etImei;
    this.imgScan = imgScan;
    this.lockNum = lockNum;
    this.tvDone = tvDone;
  }
  /**
   * Abstract so the implementation can mark its own dirty bit and request a rebind; the getters
   * here only read the stored fields.
   */
  public abstract void setLock(@Nullable Lock Lock);
  @Nullable
  public Lock getLock() {
    return mLock;
  }
  public abstract void setIsNew(boolean isNew);
  public boolean getIsNew() {
    return mIsNew;
  }
  /**
   * The overloads without a DataBindingComponent pass the default component, so all four inflate
   * variants end in the same layout inflation.
   */
  @NonNull
  public static ActivityAddLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityAddLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityAddLockBinding)DataBindingUtil.<ActivityAddLockBinding>inflate(inflater, R.layout.activity_add_lock, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityAddLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityAddLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityAddLockBinding)DataBindingUtil.<ActivityAddLockBinding>inflate(inflater, R.layout.activity_add_lock, null, false, bindingComponent);
  }
  /**
   * Binds a view that is already inflated instead of inflating one; the cast expects that view to
   * come from activity_add_lock.
   */
  public static ActivityAddLockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivityAddLockBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityAddLockBinding)bind(bindingComponent, view, R.layout.activity_add_lock);
  }
}
