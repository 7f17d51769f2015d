/*
 * Declares the binding for the dialog choosing-item layout: a root `FrameLayout` and its name
 * `TextView`, exposed as public final fields. Its static `inflate` and `bind` methods all delegate
 * to `DataBindingUtil` with the `layout_dialog_choosing_item` resource. When no
 * `DataBindingComponent` is given, they use the default component.
 */
package com.telronor.park.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class LayoutDialogChoosingItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout flItem;

    @NonNull
    public final android.widget.TextView itemName;

    /**
     * The two views arrive already cast by the subclass and are assigned once, so they stay fixed
     * for the life of the binding.
     */
    protected LayoutDialogChoosingItemBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.FrameLayout flItem
        , android.widget.TextView itemName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flItem = flItem;
        this.itemName = itemName;
    }

    //static methods
    @NonNull
    public static LayoutDialogChoosingItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the default component, so only the four-argument overload holds the real inflate
        // call.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDialogChoosingItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // `root` may be null; `attachToRoot` decides whether the inflated tree is added to it.
        return (LayoutDialogChoosingItemBinding)android.databinding.DataBindingUtil.<LayoutDialogChoosingItemBinding>inflate(inflater, com.telronor.park.R.layout.layout_dialog_choosing_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutDialogChoosingItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutDialogChoosingItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (LayoutDialogChoosingItemBinding)android.databinding.DataBindingUtil.<LayoutDialogChoosingItemBinding>inflate(inflater, com.telronor.park.R.layout.layout_dialog_choosing_item, null, false, bindingComponent);
    }
    public static LayoutDialogChoosingItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutDialogChoosingItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps an already inflated view, checked against the same layout resource, instead of
        // inflating a new one.
        return (LayoutDialogChoosingItemBinding)bind(bindingComponent, view, com.telronor.park.R.layout.layout_dialog_choosing_item);
    }
}
