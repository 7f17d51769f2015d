/*
 * Abstract binding type for activity_car_manage, holding the car list RecyclerView. The inflate
 * overloads inflate the layout through DataBindingUtil, and the bind overloads wrap an already
 * inflated view, with the default component when none is passed.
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
 * Binding for activity_car_manage: the car list.
 */
public abstract class ActivityCarManageBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The subclass passes the mapped RecyclerView; this class registers the root and the field
     * count with ViewDataBinding.
     */
    protected ActivityCarManageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityCarManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCarManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_car_manage and creates the binding for that layout id.
        return DataBindingUtil.<ActivityCarManageBinding>inflate(inflater, R.layout.activity_car_manage, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCarManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCarManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and attachToRoot false: the view is created detached.
        return DataBindingUtil.<ActivityCarManageBinding>inflate(inflater, R.layout.activity_car_manage, null, false, bindingComponent);
    }
    public static ActivityCarManageBinding bind(@NonNull View view) {
        // Delegates with the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCarManageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calls ViewDataBinding's static bind with this layout id, then casts the result to this
        // type.
        return (ActivityCarManageBinding)bind(bindingComponent, view, R.layout.activity_car_manage);
    }
}
