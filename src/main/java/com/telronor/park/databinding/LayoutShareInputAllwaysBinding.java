/*
 * Declares the two views of the phone-number input layout and static ways to obtain the binding.
 * inflate loads layout_share_input_allways through DataBindingUtil, and bind wraps a view that is
 * already inflated. Overloads without a DataBindingComponent pass DataBindingUtil's default
 * component. The layout has no variables, so there are no setters.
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
import android.widget.TextView;

import com.telronor.park.R;

/**
 * Binding for layout_share_input_allways: the phone number rows and the empty-input tip.
 */
public abstract class LayoutShareInputAllwaysBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvTips;

    /**
     * The fields are assigned once here and are final, so they keep referring to the views of this
     * root.
     */
    protected LayoutShareInputAllwaysBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
            , TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tvTips = tvTips;
    }

    @NonNull
    public static LayoutShareInputAllwaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutShareInputAllwaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot true adds the layout to root; false uses root only for layout parameters.
        return DataBindingUtil.<LayoutShareInputAllwaysBinding>inflate(inflater, R.layout.layout_share_input_allways, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutShareInputAllwaysBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutShareInputAllwaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the caller attaches the returned root view itself.
        return DataBindingUtil.<LayoutShareInputAllwaysBinding>inflate(inflater, R.layout.layout_share_input_allways, null, false, bindingComponent);
    }
    public static LayoutShareInputAllwaysBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutShareInputAllwaysBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when the view comes from layout_share_input_allways.
        return (LayoutShareInputAllwaysBinding)bind(bindingComponent, view, R.layout.layout_share_input_allways);
    }
}
