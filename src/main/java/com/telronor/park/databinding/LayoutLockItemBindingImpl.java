/*
 * Binds one lock row: a Lock fills the status image, name and number views, and a boolean decides
 * the bottom margin of the root RelativeLayout. Each setter stores its value, ORs a bit into
 * mDirtyFlags under the lock, notifies the property id and requests a rebind; setVariable routes
 * ids 11, 5 and 12 to those setters. executeBindings later reads and clears the bits in one step.
 * It then updates only the view groups whose bits are set, so setting several values before a
 * frame costs one pass.
 */
package com.telronor.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telronor.park.R;
import com.telronor.park.model.beans.Lock;
import com.telronor.park.ui.lock.LockAdapter;
import com.telronor.park.utils.BindAdapters;

/**
 * Dirty bits: 0x1 customerId (stored only), 0x2 isBottom, 0x4 lock, 0x8 a full refresh. The lock
 * fills the status icon, name and number; isBottom sets the last row's bottom margin.
 */
public class LayoutLockItemBindingImpl extends LayoutLockItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 4);
        sViewsWithIds.put(R.id.img_lock_more, 5);
        sViewsWithIds.put(R.id.tv_lock_open, 6);
        sViewsWithIds.put(R.id.tv_lock_close, 7);
        sViewsWithIds.put(R.id.tv_lock_share, 8);
        sViewsWithIds.put(R.id.tv_carport_publish, 9);
        sViewsWithIds.put(R.id.tv_carport_publish_detail, 10);
        sViewsWithIds.put(R.id.tv_carport_cancel_publish, 11);
        sViewsWithIds.put(R.id.tv_lock_ble, 12);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public LayoutLockItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Indices 1 to 3 are not in sViewsWithIds. mapBindings finds those bound views by their
        // tag, which the constructor clears with setTag(null) once they are captured.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutLockItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            );
        this.imgLockStatus.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLockName.setTag(null);
        this.tvLockNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-refresh bit is set. executeBindings counts 0x8 in both masks, so every
            // view group is rewritten.
            mDirtyFlags = 0x8L;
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
        if (11 == variableId) {
            setCustomerId((String) variable);
        }
        else if (5 == variableId) {
            // The Boolean cast is unboxed for the boolean parameter, so a null value throws
            // NullPointerException; in any branch, a value of the wrong type throws
            // ClassCastException.
            setIsBottom((Boolean) variable);
        }
        else if (12 == variableId) {
            setLock((Lock) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCustomerId(@Nullable String customerId) {
        this.mCustomerId = customerId;
        synchronized(this) {
            // Sets 0x1, which neither mask in executeBindings tests, so a new customer id alone
            // redraws nothing.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setIsBottom(boolean isBottom) {
        this.mIsBottom = isBottom;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLock(@Nullable Lock lock) {
        this.mLock = lock;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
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
        boolean isBottom = mIsBottom;
        Lock lock = mLock;
        String lockCurLockStatus = null;
        String lockName = null;
        String lockImei = null;
        // 0xc is lock (0x4) plus full refresh (0x8). After only setLock the flags are 0x4: 0x4 &
        // 0xc is nonzero, so the three views update, while 0x4 & 0xa is zero and the margin is
        // left alone.
        if ((dirtyFlags & 0xcL) != 0) {
            // A null lock leaves all three strings null, and they are still handed on: both
            // TextViews get null text and bindImgByLockStatus receives null.
            if (lock != null) {
                lockCurLockStatus = lock.getCurLockStatus();
                lockName = lock.getName();
                lockImei = lock.getImei();
            }
            LockAdapter.bindImgByLockStatus(this.imgLockStatus, lockCurLockStatus);
            TextViewBindingAdapter.setText(this.tvLockName, lockName);
            TextViewBindingAdapter.setText(this.tvLockNumber, lockImei);
        }
        // 0xa is isBottom (0x2) plus full refresh (0x8), so the margin is reapplied only when one
        // of those bits is set.
        if ((dirtyFlags & 0xaL) != 0) {
            BindAdapters.setMarginBottom(this.mboundView0, isBottom);
        }
    }
    /**
     * All bits stay set until invalidateAll in the constructor replaces them with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customerId
        flag 1 (0x2L): isBottom
        flag 2 (0x4L): lock
        flag 3 (0x8L): null
    flag mapping end*/
}
