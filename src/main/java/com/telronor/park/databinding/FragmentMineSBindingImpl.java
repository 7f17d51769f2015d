/*
 * Concrete binding for fragment_mine_s, which declares no variables or expressions, so all it does
 * is locate views. mapBindings walks the root into a 13-slot array: sViewsWithIds places each
 * id-bearing view in its slot, and the root FrameLayout goes in slot 0. The private constructor
 * then casts the slots into FragmentMineSBinding's fields. The dirty flag is set and cleared under
 * the object's lock, but executeBindings has no view to write.
 */
package com.telronor.park.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.telronor.park.R;

public class FragmentMineSBindingImpl extends FragmentMineSBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 12 with no gaps or repeats. A new view needs a slot here, a larger
        // count in mapBindings and a matching cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_userName, 1);
        sViewsWithIds.put(R.id.ll_go_car, 2);
        sViewsWithIds.put(R.id.ll_go_lock_control, 3);
        sViewsWithIds.put(R.id.ll_go_msg, 4);
        sViewsWithIds.put(R.id.ll_go_carport, 5);
        sViewsWithIds.put(R.id.ll_go_lock, 6);
        sViewsWithIds.put(R.id.ll_go_record, 7);
        sViewsWithIds.put(R.id.ll_go_wallet, 8);
        sViewsWithIds.put(R.id.ll_go_coupon, 9);
        sViewsWithIds.put(R.id.ll_go_feedback, 10);
        sViewsWithIds.put(R.id.ll_go_about, 11);
        sViewsWithIds.put(R.id.ll_sign_out, 12);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMineSBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one more than the highest slot, because slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentMineSBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. The casts follow parameter order, not slot order, so llGoAbout
        // takes slot 11 and llGoCar takes slot 2.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding on that view can
        // find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all-ones initializer has already run, since field initializers execute once
                // super returns. This resets the flags to bit 0x1, which keeps hasPendingBindings
                // true until the next pass.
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
        // Reading and zeroing the flags in one locked block means an invalidateAll running at the
        // same moment is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
