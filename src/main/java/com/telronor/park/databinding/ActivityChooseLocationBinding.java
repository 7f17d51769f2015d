/*
 * Typed holder for the map, the address text and the confirm button of activity_choose_location,
 * plus static factories for it. Each inflate overload ends in DataBindingUtil.inflate with this
 * layout, and each overload without a component uses DataBindingUtil.getDefaultComponent(). The
 * bind overloads wrap a view that is already inflated. ActivityChooseLocationBindingImpl maps the
 * views and passes them to the protected constructor, which only stores them.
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

import com.amap.api.maps.MapView;

import com.telronor.park.R;

/**
 * Binding for activity_choose_location: the map, the chosen address and the confirm button.
 */
public abstract class ActivityChooseLocationBinding extends ViewDataBinding {
    @NonNull
    public final MapView mapView;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvConfirm;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks;
     * ActivityChooseLocationBindingImpl passes 0.
     */
    protected ActivityChooseLocationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , MapView mapView
            , TextView tvAddress
            , TextView tvConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapView = mapView;
        this.tvAddress = tvAddress;
        this.tvConfirm = tvConfirm;
    }

    @NonNull
    public static ActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is also added to root; with false, root only
        // supplies layout parameters.
        return DataBindingUtil.<ActivityChooseLocationBinding>inflate(inflater, R.layout.activity_choose_location, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChooseLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and attachToRoot false: the returned root view is detached, and the caller
        // must add getRoot() to a parent itself.
        return DataBindingUtil.<ActivityChooseLocationBinding>inflate(inflater, R.layout.activity_choose_location, null, false, bindingComponent);
    }
    public static ActivityChooseLocationBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChooseLocationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The protected ViewDataBinding.bind looks up the binding for this layout id on the view;
        // it returns the base type, hence the cast.
        return (ActivityChooseLocationBinding)bind(bindingComponent, view, R.layout.activity_choose_location);
    }
}
