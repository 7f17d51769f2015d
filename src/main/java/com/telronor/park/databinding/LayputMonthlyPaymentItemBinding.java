/*
 * Declares the seven text views of one monthly payment row and static ways to obtain the binding.
 * inflate loads layput_monthly_payment_item through DataBindingUtil, and bind wraps an inflated
 * view. The shorter overloads supply DataBindingUtil's default component. The class has no
 * bindable variable, so it offers no setters, and the views are reached through its public fields.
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
 * Binding for layput_monthly_payment_item: one monthly payment row and its two renew buttons.
 */
public abstract class LayputMonthlyPaymentItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView endDate;
    @NonNull
    public final TextView monthlyDes;
    @NonNull
    public final TextView plateNum;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView stationName;
    /**
     * Both renew views are plain TextView fields, and this binding sets no click handling on them.
     */
    @NonNull
    public final TextView tvGoOrder;
    @NonNull
    public final TextView tvGoOrderA;

    /**
     * The parameters follow the field order, so a subclass must pass the views in this same order
     * for each to land in the right field.
     */
    protected LayputMonthlyPaymentItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView endDate
            , TextView monthlyDes
            , TextView plateNum
            , TextView price
            , TextView stationName
            , TextView tvGoOrder
            , TextView tvGoOrderA) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endDate = endDate;
        this.monthlyDes = monthlyDes;
        this.plateNum = plateNum;
        this.price = price;
        this.stationName = stationName;
        this.tvGoOrder = tvGoOrder;
        this.tvGoOrderA = tvGoOrderA;
    }

    @NonNull
    public static LayputMonthlyPaymentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayputMonthlyPaymentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot true adds the row to root; false uses root only for layout parameters.
        return DataBindingUtil.<LayputMonthlyPaymentItemBinding>inflate(inflater, R.layout.layput_monthly_payment_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayputMonthlyPaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayputMonthlyPaymentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller attaches the root view.
        return DataBindingUtil.<LayputMonthlyPaymentItemBinding>inflate(inflater, R.layout.layput_monthly_payment_item, null, false, bindingComponent);
    }
    public static LayputMonthlyPaymentItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayputMonthlyPaymentItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from layput_monthly_payment_item for the cast to hold.
        return (LayputMonthlyPaymentItemBinding)bind(bindingComponent, view, R.layout.layput_monthly_payment_item);
    }
}
