/*
 * Declares the URL and password views of the share result layout and the result variable they
 * show, plus static inflate and bind methods. inflate loads layout_share_result through
 * DataBindingUtil, and bind wraps a view that is already inflated. Overloads without a
 * DataBindingComponent use the default one. Putting a ShareLockResult on screen is done by the
 * subclass through setResult.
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
import com.telronor.park.model.beans.ShareLockResult;

/**
 * Binding for layout_share_result: the share link and password; variable result.
 */
public abstract class LayoutShareResultBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvPwd;
    @NonNull
    public final TextView tvUrl;
    @Bindable
    protected ShareLockResult mResult;

    /**
     * The views come from the subclass, and this constructor only stores them.
     */
    protected LayoutShareResultBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView tvPwd
            , TextView tvUrl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPwd = tvPwd;
        this.tvUrl = tvUrl;
    }

    /**
     * In LayoutShareResultBindingImpl this stores the result and marks it dirty. The views are
     * filled on the next binding pass, so a null result gives them null text at that point.
     */
    public abstract void setResult(@Nullable ShareLockResult result);

    @Nullable
    public ShareLockResult getResult() {
        return mResult;
    }

    @NonNull
    public static LayoutShareResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutShareResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot true adds the layout to root as a child.
        return DataBindingUtil.<LayoutShareResultBinding>inflate(inflater, R.layout.layout_share_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutShareResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutShareResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // There is no parent and no attaching, so the caller places the view.
        return DataBindingUtil.<LayoutShareResultBinding>inflate(inflater, R.layout.layout_share_result, null, false, bindingComponent);
    }
    public static LayoutShareResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutShareResultBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutShareResultBinding)bind(bindingComponent, view, R.layout.layout_share_result);
    }
}
