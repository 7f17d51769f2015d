/*
 * Shows a ShareLockResult in the share result layout. setResult stores it, sets bit 0x1 and
 * requests a rebind, and executeBindings copies its URL and password into the two text views. The
 * setter and the binding pass share mResult and mDirtyFlags, and the flags are read and written
 * under the instance lock.
 */
package com.telronor.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telronor.park.R;
import com.telronor.park.model.beans.ShareLockResult;

/**
 * Dirty bits: 0x1 result, 0x2 a full refresh. The result fills the link and password views.
 */
public class LayoutShareResultBindingImpl extends LayoutShareResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Left empty because both text views are found through their binding tags: slot 1 holds
        // the URL view and slot 2 the password view.
        sViewsWithIds = new SparseIntArray();
    }
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutShareResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutShareResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The password view goes first, as the superclass parameter order requires.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPwd.setTag(null);
        this.tvUrl.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 after the all-ones initializer, so the first pass runs even with
        // no result set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 6 matches the id that setResult gives notifyPropertyChanged; other ids return false.
        if (6 == variableId) {
            setResult((ShareLockResult) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setResult(@Nullable ShareLockResult result) {
        this.mResult = result;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
            // The copy and the clear happen together, so a setResult made during this pass is
            // picked up by a later one.
            mDirtyFlags = 0;
        }
        ShareLockResult result = mResult;
        String resultUrl = null;
        String resultPwd = null;
        // Example: setResult alone gives 0x1 and invalidateAll alone gives 0x2. Each is nonzero
        // under 0x3, so both views are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null result leaves both strings null for the views.
            if (result != null) {
                resultUrl = result.getUrl();
                resultPwd = result.getPwd();
            }
            TextViewBindingAdapter.setText(this.tvUrl, resultUrl);
            TextViewBindingAdapter.setText(this.tvPwd, resultPwd);
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): result
        flag 1 (0x2L): null
    flag mapping end*/
}
