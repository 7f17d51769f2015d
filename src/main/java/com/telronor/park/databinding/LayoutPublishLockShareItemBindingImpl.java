/*
 * Connects one share-publish item layout to a SharePublishBean. setPublishShareItem stores the
 * bean, sets bit 0x1 and requests a rebind. executeBindings later copies the bean's start and end
 * display strings into the two date views. mDirtyFlags is shared between the setter and that pass,
 * which read and change it under the instance lock.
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
import android.widget.TextView;

import com.telronor.park.R;
import com.telronor.park.model.beans.SharePublishBean;

/**
 * Dirty bits: 0x1 publishShareItem, 0x2 a full refresh. The bean's display dates fill the two date views.
 */
public class LayoutPublishLockShareItemBindingImpl extends LayoutPublishLockShareItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 of the bindings array hold the views reached only by id. Slots 1 and 2 are
        // the date views found through their binding tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.img_add_big, 3);
        sViewsWithIds.put(R.id.img_delete_big, 4);
        sViewsWithIds.put(R.id.ll_publish_item_container, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutPublishLockShareItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutPublishLockShareItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the end-time view and slot 1 the start-time view. The 0 means no
        // observable fields are watched, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSharePublishEndTime.setTag(null);
        this.tvSharePublishStartTime.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first pass writes both views even
        // when no bean has been set.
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
        // 8 must match the id the setter passes to notifyPropertyChanged; any other id leaves the
        // binding untouched and returns false.
        if (8 == variableId) {
            setPublishShareItem((SharePublishBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPublishShareItem(@Nullable SharePublishBean publishShareItem) {
        this.mPublishShareItem = publishShareItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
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
            // Reading and clearing the flags in one locked step means a setter running during this
            // pass sets its bit again, so its change is not lost.
            mDirtyFlags = 0;
        }
        SharePublishBean publishShareItem = mPublishShareItem;
        String publishShareItemStartTimeForShow = null;
        String publishShareItemEndTimeForShow = null;
        // Example: a bean set after construction gives 0x2 | 0x1 = 0x3, which is nonzero under the
        // mask, so both views are written once and the flags go back to 0.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null bean both strings stay null, and null is still passed to both views.
            if (publishShareItem != null) {
                publishShareItemStartTimeForShow = publishShareItem.getStartTimeForShow();
                publishShareItemEndTimeForShow = publishShareItem.getEndTimeForShow();
            }
            TextViewBindingAdapter.setText(this.tvSharePublishStartTime, publishShareItemStartTimeForShow);
            TextViewBindingAdapter.setText(this.tvSharePublishEndTime, publishShareItemEndTimeForShow);
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): publishShareItem
        flag 1 (0x2L): null
    flag mapping end*/
}
