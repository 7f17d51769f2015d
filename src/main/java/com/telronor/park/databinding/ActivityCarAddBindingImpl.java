/*
 * Implements the car-add binding: the constructor maps the root, the plate colour text and twelve
 * id'd views into a fourteen-slot array and passes them to the base class. setCar stores the car,
 * sets bit 0x1 and asks for a rebind; invalidateAll sets bit 0x2. executeBindings takes and clears
 * the bits under the lock, then writes the car's plate colour, or null when there is no car, to
 * tvCarColor when either bit is set.
 */
package com.telronor.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telronor.park.R;
import com.telronor.park.model.beans.Car;

/**
 * Dirty bits: 0x1 is car, 0x2 a full refresh. The car's plate colour is shown in tvCarColor.
 */
public class ActivityCarAddBindingImpl extends ActivityCarAddBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvCarColor is not in this map; it takes slot 1, and its tag is cleared after mapping.
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.tv_car_type, 2);
        sViewsWithIds.put(R.id.et_car_license_inputbox1, 3);
        sViewsWithIds.put(R.id.et_car_license_inputbox2, 4);
        sViewsWithIds.put(R.id.et_car_license_inputbox3, 5);
        sViewsWithIds.put(R.id.et_car_license_inputbox4, 6);
        sViewsWithIds.put(R.id.et_car_license_inputbox5, 7);
        sViewsWithIds.put(R.id.et_car_license_inputbox6, 8);
        sViewsWithIds.put(R.id.et_car_license_inputbox7, 9);
        sViewsWithIds.put(R.id.et_car_license_inputbox8, 10);
        sViewsWithIds.put(R.id.checkbox_8plateNo, 11);
        sViewsWithIds.put(R.id.tv_add_car_confirm, 12);
        sViewsWithIds.put(R.id.keyboard_view, 13);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityCarAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: root 0, plate colour text 1, and the id'd views 2 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityCarAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields; the casts follow the base constructor's parameter order, not the
        // slot numbers.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[11]
            , (EditText) bindings[3]
            , (EditText) bindings[4]
            , (EditText) bindings[5]
            , (EditText) bindings[6]
            , (EditText) bindings[7]
            , (EditText) bindings[8]
            , (EditText) bindings[9]
            , (EditText) bindings[10]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The colour text's tag is cleared once it has been mapped.
        this.tvCarColor.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-refresh bit; it does not set the car bit, but executeBindings checks
            // both.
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
        // 7 is the variable id that setCar reports in notifyPropertyChanged; any other id returns
        // false and nothing is stored.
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
            // OR keeps any bits already pending, such as the full-refresh bit.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding know the car property changed.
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
        String carPlateColor = null;
        Car car = mCar;
        // Mask 0x3 covers the car bit and the full-refresh bit. Example: after setCar only,
        // dirtyFlags is 0x1, 0x1 & 0x3 is non-zero, so the text is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no car, carPlateColor stays null and the text is set from null.
            if (car != null) {
                // read car.plateColor
                carPlateColor = car.getPlateColor();
            }
            TextViewBindingAdapter.setText(this.tvCarColor, carPlateColor);
        }
    }
    /**
     * Starts with all bits set, so the first executeBindings writes the text even before any call.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): car
        flag 1 (0x2L): null
    flag mapping end*/
}
