/*
 * Resolves the root and the ten BLE layout views that have ids into one array and hands them to
 * the superclass constructor. With no variables, the dirty flags hold only the full-pass bit 0x1.
 * invalidateAll sets that bit and executeBindings clears it without updating any view, so
 * hasPendingBindings becomes false after one pass. The constructor runs mapBindings before
 * invalidateAll.
 */
package com.telronor.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telronor.park.R;

public class ActivityBleBindingImpl extends ActivityBleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 10 come from these ids; index 0 is the root LinearLayout, filled without an
        // entry.
        sViewsWithIds.put(R.id.input_imei, 1);
        sViewsWithIds.put(R.id.input_connectCode, 2);
        sViewsWithIds.put(R.id.input_checkCode, 3);
        sViewsWithIds.put(R.id.tv_search, 4);
        sViewsWithIds.put(R.id.tv_sendCheckCode, 5);
        sViewsWithIds.put(R.id.tv_up, 6);
        sViewsWithIds.put(R.id.tv_down, 7);
        sViewsWithIds.put(R.id.input_checkSelfTimes, 8);
        sViewsWithIds.put(R.id.tv_checkSelf, 9);
        sViewsWithIds.put(R.id.tv_log, 10);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityBleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, for indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices do not follow field order: the first field, inputCheckCode, is index 3 while
        // inputImei is index 1, so any reordering must be checked against sViewsWithIds.
        super(bindingComponent, root, 0
            , (EditText) bindings[3]
            , (EditText) bindings[8]
            , (EditText) bindings[2]
            , (EditText) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it marks a full pass that has nothing to bind.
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
        // Clearing the flags is the whole pass here; nothing reads the copied value.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
