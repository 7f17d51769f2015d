/*
 * Abstract binding type for activity_car_port. It holds the add button layout, the carport list
 * and a boolean hasData, which only the implementation's setHasData writes. The inflate overloads
 * inflate the layout through DataBindingUtil, and the bind overloads wrap an already inflated
 * view, with the default component when none is passed.
 */
package com.telronor.park.databinding;

import android.databinding.Bindable;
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

import com.telronor.park.R;

/**
 * Binding for activity_car_port: the carport list and the add button; variable hasData hides
 * the empty-list tip.
 */
public abstract class ActivityCarPortBinding extends ViewDataBinding {
    /**
     * The add button container.
     */
    @NonNull
    public final LinearLayout llParkingAdd;
    /**
     * The carport list.
     */
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * A primitive boolean, so it is false until setHasData is called.
     */
    @Bindable
    protected boolean mHasData;

    /**
     * Subclasses must pass the add layout first, then the RecyclerView.
     */
    protected ActivityCarPortBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , LinearLayout llParkingAdd
            , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llParkingAdd = llParkingAdd;
        this.recyclerView = recyclerView;
    }

    /**
     * Implemented by the subclass, which is expected to store the flag and schedule a rebind.
     */
    public abstract void setHasData(boolean hasData);

    public boolean getHasData() {
        // Returns the last value set, or false if none has been set.
        return mHasData;
    }

    @NonNull
    public static ActivityCarPortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCarPortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_car_port and creates the binding for that layout id.
        return DataBindingUtil.<ActivityCarPortBinding>inflate(inflater, R.layout.activity_car_port, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCarPortBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCarPortBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and attachToRoot false: the view is created detached.
        return DataBindingUtil.<ActivityCarPortBinding>inflate(inflater, R.layout.activity_car_port, null, false, bindingComponent);
    }
    public static ActivityCarPortBinding bind(@NonNull View view) {
        // Delegates with the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCarPortBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calls ViewDataBinding's static bind with this layout id, then casts the result to this
        // type.
        return (ActivityCarPortBinding)bind(bindingComponent, view, R.layout.activity_car_port);
    }
}
