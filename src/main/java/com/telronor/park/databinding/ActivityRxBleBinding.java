/*
 * Exposes the four TextViews of activity_rx_ble as final public fields, plus the static calls that
 * inflate that layout or attach to an existing view. Each path ends in DataBindingUtil.inflate or
 * ViewDataBinding.bind with R.layout.activity_rx_ble, leaving the choice of concrete subclass to
 * the data binding library. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for activity_rx_ble: search, up and down buttons and the log.
 */
public abstract class ActivityRxBleBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvDown;
    @NonNull
    public final TextView tvLog;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final TextView tvUp;

    /**
     * Fields are set in parameter order. Because all four are TextViews, a subclass passing them
     * out of order would compile and swap the views silently.
     */
    protected ActivityRxBleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView tvDown
            , TextView tvLog
            , TextView tvSearch
            , TextView tvUp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDown = tvDown;
        this.tvLog = tvLog;
        this.tvSearch = tvSearch;
        this.tvUp = tvUp;
    }

    @NonNull
    public static ActivityRxBleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is false, root still shapes the new view's layout parameters without the
     * view being added to it.
     */
    @NonNull
    public static ActivityRxBleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityRxBleBinding>inflate(inflater, R.layout.activity_rx_ble, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRxBleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRxBleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root's layout_ attributes are dropped, so the caller adds the
        // returned root view to a container.
        return DataBindingUtil.<ActivityRxBleBinding>inflate(inflater, R.layout.activity_rx_ble, null, false, bindingComponent);
    }
    public static ActivityRxBleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRxBleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRxBleBinding)bind(bindingComponent, view, R.layout.activity_rx_ble);
    }
}
