/*
 * Connects the add-lock views to a Lock and an is-new flag in both directions. Setters store the
 * value, set a bit in mDirtyFlags under the object lock and request a rebind. executeBindings
 * later takes and clears the bits and updates only the views whose masks match. Two
 * InverseBindingListener fields, installed on the first full pass, copy edited text from the IMEI
 * field and the name field back into the current Lock. The constructor must resolve the views with
 * mapBindings before invalidateAll schedules that first pass.
 */
package com.telronor.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telronor.park.R;
import com.telronor.park.model.beans.Lock;

public class ActivityAddLockBindingImpl extends ActivityAddLockBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array, so the views that are only referenced land
        // at indices 3 to 5; the root and the two bound EditTexts use indices 0 to 2 without an
        // entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lockNum, 3);
        sViewsWithIds.put(R.id.img_scan, 4);
        sViewsWithIds.put(R.id.tv_done, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EditText mboundView2;

    public ActivityAddLockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the size of the bindings array, one slot for each index from 0 to 5 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAddLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.etImei.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first pass with every mask matching, so text, enabled state and text
        // watchers are all applied before any data is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone is enough for a full pass because executeBindings tests it in
                // every mask: 0x4 & 0x6, 0x4 & 0x5 and 0x4 & 0x4 are all non-zero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a bit set from another thread is
        // seen.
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
        // Ids 3 and 12 match the ids that setIsNew and setLock pass to notifyPropertyChanged; any
        // other id leaves state untouched and returns false.
        if (3 == variableId) {
            setIsNew((Boolean) variable);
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
    public void setIsNew(boolean isNew) {
        this.mIsNew = isNew;
        synchronized(this) {
            // OR keeps the bits of earlier setters, so setting the flag and then the lock before a
            // pass leaves 0x3, and one executeBindings updates both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setLock(@Nullable Lock Lock) {
        this.mLock = Lock;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        // Copying and clearing in one locked step means a setter called during the pass sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isNew = mIsNew;
        Lock lock = mLock;
        String lockImei = null;
        String lockName = null;

        // The Lock fields are read only when the lock bit or the full-pass bit is set; with a null
        // Lock both strings stay null and the two text views receive null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (lock != null) {
                    // read lock.imei
                    lockImei = lock.getImei();
                    // read lock.name
                    lockName = lock.getName();
                }
        }
        // Example: after setLock alone the flags are 0x2, and 0x2 & 0x5 is 0, so the enabled state
        // is left unchanged.
        if ((dirtyFlags & 0x5L) != 0) {

            this.etImei.setEnabled(isNew);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.etImei, lockImei);
            TextViewBindingAdapter.setText(this.mboundView2, lockName);
        }
        // Watchers depend on neither variable, so they are installed only on a full pass.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etImei, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etImeiandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
    }
    /**
     * Runs when the IMEI text changes: reads the text as a String and stores it in the current
     * Lock, so the Lock follows what the user types.
     */
    private InverseBindingListener etImeiandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Lock.imei
            //         is Lock.setImei((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etImei);
            // Lock != null
            boolean LockJavaLangObjectNull = false;
            // Lock
            Lock lock = mLock;



            LockJavaLangObjectNull = (lock) != (null);
            // Without a Lock, the edited text is not stored anywhere.
            if (LockJavaLangObjectNull) {


                lock.setImei(((String) (callbackArg_0)));
            }
        }
    };
    /**
     * Works like the IMEI listener, but for the name field and Lock.setName.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Lock.name
            //         is Lock.setName((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // Lock != null
            boolean LockJavaLangObjectNull = false;
            // Lock
            Lock lock = mLock;



            LockJavaLangObjectNull = (lock) != (null);
            if (LockJavaLangObjectNull) {


                lock.setName(((String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isNew
        flag 1 (0x2L): lock
        flag 2 (0x4L): null
    flag mapping end*/
}
