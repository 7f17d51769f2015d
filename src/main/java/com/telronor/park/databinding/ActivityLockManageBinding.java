/*
 * Typed holder for the pull-to-refresh frame, the lock list inside it and the add button of
 * activity_lock_manage, plus static factories built on DataBindingUtil. The inflate overloads fall
 * back to the default component and, without a parent, inflate a detached view; the bind overloads
 * wrap a view that is already inflated. ActivityLockManageBindingImpl supplies the three views
 * through the protected constructor.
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
import android.widget.LinearLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import com.telronor.park.R;

/**
 * Binding for activity_lock_manage: the pull-to-refresh frame around the lock list, and the add button.
 */
public abstract class ActivityLockManageBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llParkingAdd;
    /**
     * A PtrFrameLayout from in.srain.cube.views.ptr, the library's pull-to-refresh container.
     */
    @NonNull
    public final PtrFrameLayout ptrRefresh;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Parameters are in alphabetical order of field name, not slot order; the Impl passes slots 3,
     * 1 and 2 for them.
     */
    protected ActivityLockManageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , LinearLayout llParkingAdd
            , PtrFrameLayout ptrRefresh
            , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llParkingAdd = llParkingAdd;
        this.ptrRefresh = ptrRefresh;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityLockManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLockManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The type argument must match the binding generated for R.layout.activity_lock_manage, or
        // the cast of the result fails.
        return DataBindingUtil.<ActivityLockManageBinding>inflate(inflater, R.layout.activity_lock_manage, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLockManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLockManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached: there is no parent and attachToRoot is false, so the caller adds getRoot() to
        // the view tree.
        return DataBindingUtil.<ActivityLockManageBinding>inflate(inflater, R.layout.activity_lock_manage, null, false, bindingComponent);
    }
    public static ActivityLockManageBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLockManageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The protected bind returns ViewDataBinding, so the result is cast to this type.
        return (ActivityLockManageBinding)bind(bindingComponent, view, R.layout.activity_lock_manage);
    }
}
