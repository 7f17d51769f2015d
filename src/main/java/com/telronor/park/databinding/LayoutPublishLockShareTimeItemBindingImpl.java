/*
 * Connects one time-slot row to a SharePublishBean.SharePublishItem. setSharePublishItem stores
 * the item, sets bit 0x1 and requests a rebind. executeBindings later puts the item's start and
 * end display hours into the two hour views. The setter and that pass share mSharePublishItem and
 * mDirtyFlags, and they read and change the flags under the instance lock.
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
 * Dirty bits: 0x1 sharePublishItem, 0x2 a full refresh. The item's display hours fill the two hour views.
 */
public class LayoutPublishLockShareTimeItemBindingImpl extends LayoutPublishLockShareTimeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the add and delete icons are found by id, in slots 3 and 4. The hour views in slots
        // 1 and 2 are found through their binding tags.
        sViewsWithIds.put(R.id.img_add, 3);
        sViewsWithIds.put(R.id.img_delete, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutPublishLockShareTimeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array length: the root is in slot 0, followed by slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutPublishLockShareTimeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes the end-hour view and slot 1 the start-hour view, matching the superclass
        // parameter order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSharePublishEndHour.setTag(null);
        this.tvSharePublishStartHour.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 after the all-ones initializer, so the first pass runs even
        // without any item set.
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
        // 2 is the same id the setter gives notifyPropertyChanged; any other id leaves the binding
        // as it is and returns false.
        if (2 == variableId) {
            setSharePublishItem((SharePublishBean.SharePublishItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSharePublishItem(@Nullable SharePublishBean.SharePublishItem sharePublishItem) {
        this.mSharePublishItem = sharePublishItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // The views are not written here. requestRebind schedules executeBindings, which picks up
        // the 0x1 bit.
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
            // The flags are copied and zeroed together, so a setter called mid-pass sets 0x1 again
            // and triggers another pass.
            mDirtyFlags = 0;
        }
        SharePublishBean.SharePublishItem sharePublishItem = mSharePublishItem;
        String sharePublishItemStartHourForShow = null;
        String sharePublishItemEndHourForShow = null;
        // Either bit passes the 0x3 mask. After invalidateAll alone (0x2), the views get null, or
        // the item's hours if an item is set.
        if ((dirtyFlags & 0x3L) != 0) {
            if (sharePublishItem != null) {
                sharePublishItemStartHourForShow = sharePublishItem.getStartHourForShow();
                sharePublishItemEndHourForShow = sharePublishItem.getEndHourForShow();
            }
            TextViewBindingAdapter.setText(this.tvSharePublishStartHour, sharePublishItemStartHourForShow);
            TextViewBindingAdapter.setText(this.tvSharePublishEndHour, sharePublishItemEndHourForShow);
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sharePublishItem
        flag 1 (0x2L): null
    flag mapping end*/
}
