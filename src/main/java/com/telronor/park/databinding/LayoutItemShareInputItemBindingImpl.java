/*
 * Binds a phone-input row two ways. `setPhone` stores a `PhoneBean`, sets bit 0x1 and requests a
 * rebind, and `executeBindings` then writes the bean's number into the `EditText`. On the
 * invalidate pass (0x2), `executeBindings` also attaches a text listener. From then on, each edit
 * in the field is copied back into whichever bean `mPhone` holds at that moment.
 */
package com.telronor.park.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telronor.park.R;

public class LayoutItemShareInputItemBindingImpl extends LayoutItemShareInputItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The delete image has no expression and is found by id into slot 2.
        sViewsWithIds.put(R.id.img_delete, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutItemShareInputItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A 3-slot array: slot 0 is the root `LinearLayout`, slot 1 is the phone `EditText` and
        // slot 2 is the delete image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutItemShareInputItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.editPhone.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone matches both masks in `executeBindings`, so a full pass sets the text
                // and attaches the watcher.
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
        // Only variable id 9 is accepted, routed to `setPhone`; other ids return false.
        if (9 == variableId) {
            setPhone((com.telronor.park.model.beans.PhoneBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhone(@Nullable com.telronor.park.model.beans.PhoneBean phone) {
        // Sets the bean before ORing the bit, so the pass that sees the bit reads the new bean.
        this.mPhone = phone;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears under the lock, so a `setPhone` that arrives during the pass
        // sets a bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telronor.park.model.beans.PhoneBean phone = mPhone;
        java.lang.String phonePhoneNum = null;

        // Mask 0x3 is phone or invalidate. A null bean leaves `phonePhoneNum` null, which
        // `setText` receives.
        if ((dirtyFlags & 0x3L) != 0) {



                if (phone != null) {
                    // read phone.phoneNum
                    phonePhoneNum = phone.getPhoneNum();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editPhone, phonePhoneNum);
        }
        // Only the invalidate bit attaches the watcher, so changing the bean does not add another
        // listener; the one listener reads `mPhone` afresh on each edit.
        if ((dirtyFlags & 0x2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editPhoneandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): phone
        flag 1 (0x2L): null
    flag mapping end*/
    private android.databinding.InverseBindingListener editPhoneandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Copies the field's current text into the bean held now, not the one bound earlier.
        @Override
        public void onChange() {
            // Inverse of phone.phoneNum
            //         is phone.setPhoneNum((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(editPhone);
            // localize variables for thread safety
            com.telronor.park.model.beans.PhoneBean phone = mPhone;
            // phone != null
            boolean phoneJavaLangObjectNull = false;



            // With no bean set, the edit is not stored anywhere.
            phoneJavaLangObjectNull = (phone) != (null);
            if (phoneJavaLangObjectNull) {


                phone.setPhoneNum(((java.lang.String) (callbackArg_0)));
            }
        }
    };
}
