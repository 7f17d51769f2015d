/*
 * Abstract binding type for activity_car_add. It holds final references to the plate input views,
 * the keyboard container, the checkbox and the text views, plus the bound Car, which only the
 * implementation's setCar writes. The static inflate overloads inflate the layout through
 * DataBindingUtil, and the bind overloads wrap an inflated view; both pass the default component
 * when none is given.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telronor.park.R;
import com.telronor.park.model.beans.Car;

/**
 * Binding for activity_car_add: the plate keyboard with its eight input cells, the 8-plate
 * checkbox, the type and colour pickers and the confirm button; variable car.
 */
public abstract class ActivityCarAddBinding extends ViewDataBinding {
    /**
     * The 8-plate option checkbox.
     */
    @NonNull
    public final CheckBox checkbox8plateNo;
    /**
     * The eight plate cells are kept as separate final fields, in box order 1 to 8.
     */
    @NonNull
    public final EditText etCarLicenseInputbox1;
    @NonNull
    public final EditText etCarLicenseInputbox2;
    @NonNull
    public final EditText etCarLicenseInputbox3;
    @NonNull
    public final EditText etCarLicenseInputbox4;
    @NonNull
    public final EditText etCarLicenseInputbox5;
    @NonNull
    public final EditText etCarLicenseInputbox6;
    @NonNull
    public final EditText etCarLicenseInputbox7;
    @NonNull
    public final EditText etCarLicenseInputbox8;
    /**
     * Container for the plate keyboard.
     */
    @NonNull
    public final LinearLayout keyboardView;
    /**
     * Confirm button.
     */
    @NonNull
    public final TextView tvAddCarConfirm;
    /**
     * Written by the implementation's executeBindings with the car's plate colour.
     */
    @NonNull
    public final TextView tvCarColor;
    /**
     * Car type picker text.
     */
    @NonNull
    public final TextView tvCarType;
    /**
     * The currently bound car; read through getCar and set only through the implementation's
     * setCar.
     */
    @Bindable
    protected Car mCar;

    /**
     * Subclasses must pass the views in exactly this parameter order; each one goes to the field
     * of the same name.
     */
    protected ActivityCarAddBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , CheckBox checkbox8plateNo
            , EditText etCarLicenseInputbox1
            , EditText etCarLicenseInputbox2
            , EditText etCarLicenseInputbox3
            , EditText etCarLicenseInputbox4
            , EditText etCarLicenseInputbox5
            , EditText etCarLicenseInputbox6
            , EditText etCarLicenseInputbox7
            , EditText etCarLicenseInputbox8
            , LinearLayout keyboardView
            , TextView tvAddCarConfirm
            , TextView tvCarColor
            , TextView tvCarType) {
        // Registers the root and the count of observable fields with ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox8plateNo = checkbox8plateNo;
        this.etCarLicenseInputbox1 = etCarLicenseInputbox1;
        this.etCarLicenseInputbox2 = etCarLicenseInputbox2;
        this.etCarLicenseInputbox3 = etCarLicenseInputbox3;
        this.etCarLicenseInputbox4 = etCarLicenseInputbox4;
        this.etCarLicenseInputbox5 = etCarLicenseInputbox5;
        this.etCarLicenseInputbox6 = etCarLicenseInputbox6;
        this.etCarLicenseInputbox7 = etCarLicenseInputbox7;
        this.etCarLicenseInputbox8 = etCarLicenseInputbox8;
        this.keyboardView = keyboardView;
        this.tvAddCarConfirm = tvAddCarConfirm;
        this.tvCarColor = tvCarColor;
        this.tvCarType = tvCarType;
    }

    /**
     * Implemented by the subclass, which also marks the car bit dirty and schedules a rebind.
     */
    public abstract void setCar(@Nullable Car car);

    @Nullable
    public Car getCar() {
        // Returns the last car set, or null if none has been set.
        return mCar;
    }

    /**
     * Uses the default binding component; same as the four-argument form.
     */
    @NonNull
    public static ActivityCarAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCarAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_car_add and creates the binding for that layout id.
        return DataBindingUtil.<ActivityCarAddBinding>inflate(inflater, R.layout.activity_car_add, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCarAddBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach; uses the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCarAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and attachToRoot false: the view is created detached.
        return DataBindingUtil.<ActivityCarAddBinding>inflate(inflater, R.layout.activity_car_add, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from this layout, with the default component.
     */
    public static ActivityCarAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCarAddBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calls ViewDataBinding's static bind with this layout id, then casts the result to this
        // type.
        return (ActivityCarAddBinding)bind(bindingComponent, view, R.layout.activity_car_add);
    }
}
