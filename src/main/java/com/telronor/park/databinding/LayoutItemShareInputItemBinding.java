/*
 * Declares the binding for one phone-input row: a phone `EditText`, a delete `ImageView` and a
 * bindable `PhoneBean` field. The subclass's `setPhone` fills `mPhone`, and `getPhone` reads it
 * back. Its static `inflate` and `bind` overloads delegate to `DataBindingUtil` with the
 * `layout_item_share_input_item` resource, falling back to the default `DataBindingComponent` when
 * none is given.
 */
package com.telronor.park.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class LayoutItemShareInputItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText editPhone;

    @NonNull
    public final android.widget.ImageView imgDelete;
    /**
     * Protected so the subclass setter can write it; it stays null until `setPhone` is called.
     */
    @Bindable
    protected com.telronor.park.model.beans.PhoneBean mPhone;

    /**
     * The views arrive already cast in this order from the subclass and are final afterwards.
     */
    protected LayoutItemShareInputItemBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.EditText editPhone
        , android.widget.ImageView imgDelete
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editPhone = editPhone;
        this.imgDelete = imgDelete;
    }
    /**
     * The implementation stores the bean and marks it dirty, so the edit field shows its number on
     * the next binding pass.
     */
    public abstract void setPhone(@Nullable com.telronor.park.model.beans.PhoneBean phone);
    @Nullable
    public com.telronor.park.model.beans.PhoneBean getPhone() {
        return mPhone;
    }

    //static methods
    @NonNull
    public static LayoutItemShareInputItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the default component, so only the four-argument overload holds the real inflate
        // call.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutItemShareInputItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // `root` may be null; `attachToRoot` decides whether the inflated tree is added to it.
        return (LayoutItemShareInputItemBinding)android.databinding.DataBindingUtil.<LayoutItemShareInputItemBinding>inflate(inflater, com.telronor.park.R.layout.layout_item_share_input_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutItemShareInputItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutItemShareInputItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (LayoutItemShareInputItemBinding)android.databinding.DataBindingUtil.<LayoutItemShareInputItemBinding>inflate(inflater, com.telronor.park.R.layout.layout_item_share_input_item, null, false, bindingComponent);
    }
    public static LayoutItemShareInputItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutItemShareInputItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from this layout rather than creating a new one.
        return (LayoutItemShareInputItemBinding)bind(bindingComponent, view, com.telronor.park.R.layout.layout_item_share_input_item);
    }
}
