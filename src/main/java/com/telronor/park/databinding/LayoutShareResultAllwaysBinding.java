/*
 * Declares the tip and save-image views of the share result layout and the static ways to get this
 * binding. inflate loads layout_share_result_allways through DataBindingUtil, and bind wraps an
 * inflated view. Overloads without a DataBindingComponent use DataBindingUtil's default one. The
 * layout has no variables, so this class offers no setters.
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
import android.widget.TextView;

import com.telronor.park.R;

/**
 * Binding for layout_share_result_allways: the result tip and the save-QR-code button.
 */
public abstract class LayoutShareResultAllwaysBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvSaveImg;
    @NonNull
    public final TextView tvTips;

    /**
     * Both views are supplied by the subclass constructor from its bindings array and stay fixed
     * afterwards.
     */
    protected LayoutShareResultAllwaysBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView tvSaveImg
            , TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSaveImg = tvSaveImg;
        this.tvTips = tvTips;
    }

    @NonNull
    public static LayoutShareResultAllwaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutShareResultAllwaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot true adds the layout to root; a false value uses root only for layout
        // parameters.
        return DataBindingUtil.<LayoutShareResultAllwaysBinding>inflate(inflater, R.layout.layout_share_result_allways, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutShareResultAllwaysBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutShareResultAllwaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the caller has to attach the returned root.
        return DataBindingUtil.<LayoutShareResultAllwaysBinding>inflate(inflater, R.layout.layout_share_result_allways, null, false, bindingComponent);
    }
    public static LayoutShareResultAllwaysBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutShareResultAllwaysBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only if the view's root was inflated from layout_share_result_allways.
        return (LayoutShareResultAllwaysBinding)bind(bindingComponent, view, R.layout.layout_share_result_allways);
    }
}
