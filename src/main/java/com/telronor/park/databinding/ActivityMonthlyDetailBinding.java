/*
 * Typed holder for the five input and display views of activity_monthly_detail, plus static
 * factories that inflate or bind that layout through DataBindingUtil. Overloads without a
 * component use the default one, and those without a parent inflate a detached view.
 * ActivityMonthlyDetailBindingImpl maps the views and hands all five to the protected constructor,
 * which only stores them.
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
import android.widget.EditText;
import android.widget.TextView;

import com.telronor.park.R;

/**
 * Binding for activity_monthly_detail: park, plate, start date, month count and price of a monthly order.
 */
public abstract class ActivityMonthlyDetailBinding extends ViewDataBinding {
    /**
     * The only EditText here, so only the month count is editable text; park, plate, start date
     * and price are TextViews.
     */
    @NonNull
    public final EditText etMonth;
    @NonNull
    public final TextView tvChoosePark;
    @NonNull
    public final TextView tvChoosePlate;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvStartDate;

    /**
     * Parameters are in alphabetical order of field name; ActivityMonthlyDetailBindingImpl
     * reorders its slots to fit this order.
     */
    protected ActivityMonthlyDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , EditText etMonth
            , TextView tvChoosePark
            , TextView tvChoosePlate
            , TextView tvPrice
            , TextView tvStartDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etMonth = etMonth;
        this.tvChoosePark = tvChoosePark;
        this.tvChoosePlate = tvChoosePlate;
        this.tvPrice = tvPrice;
        this.tvStartDate = tvStartDate;
    }

    @NonNull
    public static ActivityMonthlyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMonthlyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The type argument must match the binding generated for R.layout.activity_monthly_detail,
        // or the cast fails.
        return DataBindingUtil.<ActivityMonthlyDetailBinding>inflate(inflater, R.layout.activity_monthly_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMonthlyDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMonthlyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached result: no parent and attachToRoot false, so the caller adds getRoot().
        return DataBindingUtil.<ActivityMonthlyDetailBinding>inflate(inflater, R.layout.activity_monthly_detail, null, false, bindingComponent);
    }
    public static ActivityMonthlyDetailBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMonthlyDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The protected bind returns ViewDataBinding, hence the cast.
        return (ActivityMonthlyDetailBinding)bind(bindingComponent, view, R.layout.activity_monthly_detail);
    }
}
