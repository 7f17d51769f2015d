/*
 * Typed holder for layout_botoom_choose_dialog, exposing the cancel and title TextViews and the
 * itemContainer LinearLayout as final fields. The inflate overloads all reach
 * DataBindingUtil.inflate with that layout id, and the bind overloads reach ViewDataBinding.bind.
 * The forms without a component supply DataBindingUtil.getDefaultComponent(). The concrete
 * subclass the library returns locates the three views and passes them to the protected
 * constructor.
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

public abstract class LayoutBotoomChooseDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancel;
    @NonNull
    public final LinearLayout itemContainer;
    @NonNull
    public final TextView title;
  /**
   * Parameter order must match the subclass's casts. cancel and title are both TextViews, so
   * swapping them still compiles but binds the wrong views.
   */
  protected LayoutBotoomChooseDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView cancel, LinearLayout itemContainer, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.itemContainer = itemContainer;
    this.title = title;
  }
  @NonNull
  public static LayoutBotoomChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutBotoomChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<LayoutBotoomChooseDialogBinding>inflate(inflater, R.layout.layout_botoom_choose_dialog, root, attachToRoot, component);
  }
  @NonNull
  public static LayoutBotoomChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Passes a null parent and false, so the tree comes back detached and the caller must add it to
   * a parent itself.
   */
  @NonNull
  public static LayoutBotoomChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<LayoutBotoomChooseDialogBinding>inflate(inflater, R.layout.layout_botoom_choose_dialog, null, false, component);
  }
  public static LayoutBotoomChooseDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * The cast succeeds only when view is the root of layout_botoom_choose_dialog.
   */
  public static LayoutBotoomChooseDialogBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (LayoutBotoomChooseDialogBinding)bind(component, view, R.layout.layout_botoom_choose_dialog);
  }
}
