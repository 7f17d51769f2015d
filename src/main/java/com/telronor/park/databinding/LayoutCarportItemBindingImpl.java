/*
 * Binds one carport list row. `setCarport` and `setIsBottom` store their value, set a dirty bit
 * and request a rebind. `executeBindings` later reads and clears those bits and writes only the
 * affected values into the row's views. The carport bit (0x2) or the invalidate bit (0x4)
 * refreshes the texts, the status image and the open/close visibility. The isBottom bit (0x1) or
 * the invalidate bit refreshes the root's bottom margin. `mDirtyFlags` is the shared state, and
 * every read or write of it happens under the instance lock.
 */
package com.telronor.park.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telronor.park.R;

public class LayoutCarportItemBindingImpl extends LayoutCarportItemBinding  {

    /**
     * No included layouts, so `mapBindings` is given null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expression to their slots in the bindings array:
     * `linearLayout` to 8 and `img_carport_more` to 9, so the constructor can cast those slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linearLayout, 8);
        sViewsWithIds.put(R.id.img_carport_more, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutCarportItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` walks `root` into a 10-slot array; slots 0 to 7 hold views with
        // expressions and slots 8 and 9 come from `sViewsWithIds`.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutCarportItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order passed here must match the superclass constructor's parameter order. Slot
        // 0, the root `RelativeLayout`, is not a superclass field, so it is kept locally as
        // `mboundView0`.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Once `mapBindings` has captured the bound views, the tags used to find them are cleared.
        this.imgCarportStatus.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCarportAddress.setTag(null);
        this.tvCarportClose.setTag(null);
        this.tvCarportId.setTag(null);
        this.tvCarportLockNumber.setTag(null);
        this.tvCarportName.setTag(null);
        this.tvCarportOpen.setTag(null);
        setRootTag(root);
        // Forces a first full binding pass, so every view is written even if no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone matches both the 0x6 and the 0x5 masks in
                // `executeBindings`, so every view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones value `mDirtyFlags` holds before
            // the constructor narrows it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 5 goes to `setIsBottom` and id 13 goes to `setCarport`; any other id leaves
        // state untouched and returns false.
        if (5 == variableId) {
            setIsBottom((boolean) variable);
        }
        else if (13 == variableId) {
            setCarport((com.telronor.park.model.beans.Carport) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsBottom(boolean isBottom) {
        // Each setter ORs its own bit, so several setter calls before the next pass collapse into
        // one `executeBindings` that sees all their bits.
        this.mIsBottom = isBottom;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setCarport(@Nullable com.telronor.park.model.beans.Carport carport) {
        this.mCarport = carport;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing it under the lock means a setter running during binding
        // sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isBottom = mIsBottom;
        java.lang.String carportImgCode = null;
        java.lang.String carportAddress = null;
        com.telronor.park.model.beans.Carport carport = mCarport;
        java.lang.String carportPlaceNo = null;
        boolean carportClose = false;
        boolean carportOpen = false;
        java.lang.String carportName = null;
        java.lang.String carportLockNumber = null;
        int carportShowStatus = 0;
        int carportLockStatus = 0;

        // Mask 0x6 is the carport bit or the invalidate bit. With a null carport the strings stay
        // null and both statuses stay 0, giving image code "0", `carportOpen` false and
        // `carportClose` true. With lockStatus 1 it is open true and close false; with lockStatus
        // 2 both are false.
        if ((dirtyFlags & 0x6L) != 0) {



                if (carport != null) {
                    // read carport.placeNo
                    carportPlaceNo = carport.getPlaceNo();
                    // read carport.address
                    carportAddress = carport.getAddress();
                    // read carport.parkName
                    carportName = carport.getParkName();
                    // read carport.showStatus
                    carportShowStatus = carport.getShowStatus();
                    // read carport.imei
                    carportLockNumber = carport.getImei();
                    // read carport.lockStatus
                    carportLockStatus = carport.getLockStatus();
                }
            // read String.valueOf(carport.showStatus)
            carportImgCode = java.lang.String.valueOf(carportShowStatus);
            // read carport.lockStatus == 1
            carportOpen = (carportLockStatus) == (1);
            // read carport.lockStatus == 0
            carportClose = (carportLockStatus) == (0);
        }
        // Uses the same mask, so the values derived above are always written together in the same
        // pass.
        if ((dirtyFlags & 0x6L) != 0) {

            com.telronor.park.ui.carport.CarportAdapter.bindImgByShowStatus(this.imgCarportStatus, carportImgCode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCarportAddress, carportAddress);
            com.telronor.park.utils.BindAdapters.bindIsGone(this.tvCarportClose, carportClose);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCarportId, carportPlaceNo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCarportLockNumber, carportLockNumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCarportName, carportName);
            com.telronor.park.utils.BindAdapters.bindIsGone(this.tvCarportOpen, carportOpen);
        }
        // Mask 0x5 is isBottom or invalidate; setting only the carport (0x2) leaves the margin
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            com.telronor.park.utils.BindAdapters.setMarginBottom(this.mboundView0, isBottom);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isBottom
        flag 1 (0x2L): carport
        flag 2 (0x4L): null
    flag mapping end*/
}
