/*
 * Typed holder for the keyword box, the map and the park list of activity_choose_park, with static
 * factories built on DataBindingUtil. inflate overloads without a component use the default one,
 * and those without a parent inflate a detached view. ActivityChooseParkBindingImpl maps the views
 * into an array and passes three of them to the protected constructor, which only stores them.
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
import android.widget.AutoCompleteTextView;

import com.amap.api.maps.MapView;

import com.telronor.park.R;

/**
 * Binding for activity_choose_park: the keyword box, the map and the list of nearby parks.
 */
public abstract class ActivityChooseParkBinding extends ViewDataBinding {
    @NonNull
    public final AutoCompleteTextView keyWord;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The order keyWord, mapView, recyclerView must match the casts in
     * ActivityChooseParkBindingImpl, which read slots 1, 2 and 3.
     */
    protected ActivityChooseParkBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , AutoCompleteTextView keyWord
            , MapView mapView
            , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.keyWord = keyWord;
        this.mapView = mapView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityChooseParkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChooseParkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The type argument must match the binding generated for R.layout.activity_choose_park, or
        // the result fails to cast.
        return DataBindingUtil.<ActivityChooseParkBinding>inflate(inflater, R.layout.activity_choose_park, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityChooseParkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityChooseParkBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // root is null and attachToRoot is false, so the view comes back detached and the caller
        // attaches getRoot().
        return DataBindingUtil.<ActivityChooseParkBinding>inflate(inflater, R.layout.activity_choose_park, null, false, bindingComponent);
    }
    public static ActivityChooseParkBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityChooseParkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Cast from the ViewDataBinding type that the protected bind returns.
        return (ActivityChooseParkBinding)bind(bindingComponent, view, R.layout.activity_choose_park);
    }
}
