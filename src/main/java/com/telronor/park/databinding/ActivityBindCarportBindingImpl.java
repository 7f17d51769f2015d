/*
 * Feeds an image path into the carport layout's image view. setImgPath stores the path, sets bit
 * 0x1 in mDirtyFlags under the lock and requests a rebind. executeBindings then copies and clears
 * the flags and passes the path to BindAdapters.bindImageFromUrl. The constructor resolves the
 * views through mapBindings and calls invalidateAll, so the image is bound once even if no path is
 * ever set.
 */
package com.telronor.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telronor.park.R;
import com.telronor.park.utils.BindAdapters;
import com.telronor.park.widget.DrawableEditText;

public class ActivityBindCarportBindingImpl extends ActivityBindCarportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids take indices 2 to 6 of the bindings array; the root at 0 and the image
        // view at 1 are filled without an entry here.
        sViewsWithIds.put(R.id.et_carport_location, 2);
        sViewsWithIds.put(R.id.et_carport_location_des, 3);
        sViewsWithIds.put(R.id.et_carport_placeNo, 4);
        sViewsWithIds.put(R.id.tv_choose_img_carport, 5);
        sViewsWithIds.put(R.id.tv_next, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;

    public ActivityBindCarportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, for indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityBindCarportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DrawableEditText) bindings[2]
            , (DrawableEditText) bindings[3]
            , (DrawableEditText) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full pass; it matches the 0x3 mask in executeBindings just as
                // 0x1 does.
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
        // Id 10 matches the id that setImgPath passes to notifyPropertyChanged; other ids return
        // false.
        if (10 == variableId) {
            setImgPath((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImgPath(@Nullable String ImgPath) {
        this.mImgPath = ImgPath;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // A path set during the pass sets 0x1 again after this clear and so schedules another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imgPath = mImgPath;

        // Example: after setImgPath the flags are 0x1, and 0x1 & 0x3 is 1, so the image is
        // rebound; after invalidateAll they are 0x2, and 0x2 & 0x3 is 2, with the same effect.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null path is passed on unchanged; how it is handled is left to BindAdapters.
            BindAdapters.bindImageFromUrl(this.mboundView1, imgPath);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imgPath
        flag 1 (0x2L): null
    flag mapping end*/
}
