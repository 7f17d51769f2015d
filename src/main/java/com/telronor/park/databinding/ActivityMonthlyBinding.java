/*
 * Typed holder for the single RecyclerView of activity_monthly, with static factories that inflate
 * or bind that layout through DataBindingUtil. Overloads without a component use the default one,
 * and those without a parent return a detached view. ActivityMonthlyBindingImpl passes the mapped
 * list view to the protected constructor.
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

import com.telronor.park.R;

/**
 * Binding for activity_monthly: the list of monthly payments.
 */
public abstract class ActivityMonthlyBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * _localFieldCount is forwarded to ViewDataBinding; ActivityMonthlyBindingImpl passes 0, since
     * nothing is observed.
     */
    protected ActivityMonthlyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityMonthlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMonthlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The type argument must match the binding generated for R.layout.activity_monthly.
        return DataBindingUtil.<ActivityMonthlyBinding>inflate(inflater, R.layout.activity_monthly, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMonthlyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMonthlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // root is null and attachToRoot is false, so the caller attaches getRoot() itself.
        return DataBindingUtil.<ActivityMonthlyBinding>inflate(inflater, R.layout.activity_monthly, null, false, bindingComponent);
    }
    public static ActivityMonthlyBinding bind(@NonNull View view) {
        // For a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMonthlyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Cast needed because the protected bind returns ViewDataBinding.
        return (ActivityMonthlyBinding)bind(bindingComponent, view, R.layout.activity_monthly);
    }
}
