/*
 * Concrete binding for layout_car_item that turns one Car into three text values. setCar stores
 * the car, sets dirty bit 0x1 and asks for a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock. When either bit is set, it reads
 * brand, model, plateColor and plateNo from the car and writes three texts through
 * TextViewBindingAdapter. The delete and notify buttons are only located and never written to.
 */
package com.telronor.park.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telronor.park.R;
import com.telronor.park.model.beans.Car;

public class LayoutCarItemBindingImpl extends LayoutCarItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two buttons are found by id. The three text views carry expressions, and
        // mapBindings finds them through their binding tags: plate colour in slot 1, brand in 2,
        // plate number in 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.car_btn_del, 4);
        sViewsWithIds.put(R.id.car_btn_notify, 5);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutCarItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutCarItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that marked these views for mapping; the root's tag is cleared below.
        this.carBrand.setTag(null);
        this.carPlateColor.setTag(null);
        this.carPlateNum.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh and is kept apart from the car bit 0x1, but the 0x3
                // mask in executeBindings covers both.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the generated variable id of "car"
        if (7 == variableId) {
            setCar((Car) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCar(@Nullable Car car) {
        this.mCar = car;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that car changed; requestRebind then schedules
        // executeBindings, which picks up bit 0x1.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String carBrandJavaLangStringPlateColorPlateNo = null;
        String plateNo = null;
        String carBrandPlateColor = null;
        String carBrand = null;
        String carModel = null;

        Car car = mCar;

        // With brand "B1" and model "M2", the label becomes "B1·M2". With a null car, or null
        // fields, each null is concatenated as the text "null", giving "null·null".
        if ((dirtyFlags & 0x3L) != 0) {



                if (car != null) {
                    // read car.brand
                    carBrand = car.getBrand();
                    // read car.plateColor
                    carBrandPlateColor = car.getPlateColor();
                    // read car.plateNo
                    plateNo = car.getPlateNo();
                    // read car.model
                    carModel = car.getModel();
                }


                // read (car.brand) + ("·")
                carBrandJavaLangStringPlateColorPlateNo = (carBrand) + ("·");


                // read ((car.brand) + ("·")) + (car.model)
                carBrandJavaLangStringPlateColorPlateNo = (carBrandJavaLangStringPlateColorPlateNo) + (carModel);
        }
        // Uses the same mask as the reads above, so the views are written only when the values
        // were just computed.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.carBrand, carBrandJavaLangStringPlateColorPlateNo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.carPlateColor, carBrandPlateColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.carPlateNum, plateNo);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
