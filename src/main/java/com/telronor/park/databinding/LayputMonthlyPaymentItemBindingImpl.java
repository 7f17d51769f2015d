/*
 * Binds one monthly-pass list item. A static table gives each of seven view ids a slot from 1 to
 * 7. The public constructor lets mapBindings fill an 8-element array, with slot 0 as the root
 * LinearLayout, and the private constructor hands those views to the superclass. The only state is
 * mDirtyFlags, guarded by the object lock: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package com.telronor.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telronor.park.R;

/**
 * Maps the views with ids; the layout has no variables, so executeBindings writes nothing.
 */
public class LayputMonthlyPaymentItemBindingImpl extends LayputMonthlyPaymentItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.plate_num, 1);
        sViewsWithIds.put(R.id.station_name, 2);
        sViewsWithIds.put(R.id.price, 3);
        sViewsWithIds.put(R.id.end_date, 4);
        sViewsWithIds.put(R.id.monthly_des, 5);
        sViewsWithIds.put(R.id.tv_go_order, 6);
        sViewsWithIds.put(R.id.tv_go_order_a, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public LayputMonthlyPaymentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayputMonthlyPaymentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not slot order: slot 4
        // (end_date) comes first and slot 1 (plate_num) third, so reordering these casts would put
        // views into the wrong fields; 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        return variableSet;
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
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
