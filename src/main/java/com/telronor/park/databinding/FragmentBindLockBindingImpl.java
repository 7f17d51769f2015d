/*
 * Implements the bind-lock binding: it collects the layout's views, fills three edit fields from
 * ObservableFields on the current Carport, and writes typed text back into those same fields.
 * setCarport, invalidateAll and ObservableField changes routed through onFieldChange only set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears the bits and touches
 * only the views whose masks match. Each edit field has a two-way path: a watcher sets the
 * ObservableField, and that change sets a flag which refreshes the same view on the next pass.
 */
package com.telronor.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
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
import com.telronor.park.model.beans.Carport;
import com.telronor.park.widget.DrawableEditText;

public class FragmentBindLockBindingImpl extends FragmentBindLockBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for views without binding expressions are placed at slots 4 to 6, so the two ImageViews
     * and tvDone are collected along with the rest.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_scan, 4);
        sViewsWithIds.put(R.id.img_choose_lock, 5);
        sViewsWithIds.put(R.id.tv_done, 6);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public FragmentBindLockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array: slot 0 is the root LinearLayout, 1 to 3 are the edit
        // fields, and 4 to 6 are the views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentBindLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not taken in declaration order: etLock gets slot 3 and etLockNum slot 1,
        // imgChooseLock gets 5 and imgScan 4. 3 is the number of observable slots that
        // updateRegistration uses.
        super(bindingComponent, root, 3
            , (DrawableEditText) bindings[3]
            , (DrawableEditText) bindings[2]
            , (DrawableEditText) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[6]
            );
        // mapBindings located these views by their tags, which are cleared here; the root is then
        // tagged with this binding so a later bind on the same view can find it.
        this.etLock.setTag(null);
        this.etLockName.setTag(null);
        this.etLockNum.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, which fills the three fields and installs their text
        // watchers.
        invalidateAll();
    }

    /**
     * Sets only flag 4. Every mask in executeBindings includes 0x10, so the next pass rereads all
     * three fields and installs the watchers again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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

    /**
     * Any id other than 13 returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the id of the "carport" variable
        if (13 == variableId) {
            setCarport((Carport) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 3 falls inside the 0x19, 0x1a and 0x1c masks, so a new Carport rereads all three
     * ObservableFields and moves each registration onto the new Carport's fields.
     */
    @Override
    public void setCarport(@Nullable Carport Carport) {
        this.mCarport = Carport;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 for imeiOb, 1 for nameObForAddLock
     * and 2 for imeiObForAddLock; any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCarportImeiOb((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeCarportNameObForAddLock((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeCarportImeiObForAddLock((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value notification that ObservableField sends on set. Only that
     * notification sets flag 0 and returns true, which schedules a rebind.
     */
    private boolean onChangeCarportImeiOb(ObservableField<String> CarportImeiOb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCarportNameObForAddLock(ObservableField<String> CarportNameObForAddLock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Worked case: text typed in etLockNum reaches imeiObForAddLock.set and arrives here with
     * fieldId 0. Flag 0x4 matches only the 0x1c mask, so the next pass resets just etLockNum's
     * text.
     */
    private boolean onChangeCarportImeiObForAddLock(ObservableField<String> CarportImeiObForAddLock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means bits set during the pass start
        // another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> carportNameObForAddLock = null;
        String carportNameObForAddLockGet = null;
        ObservableField<String> carportImeiObForAddLock = null;
        String carportImeiObForAddLockGet = null;
        Carport carport = mCarport;
        ObservableField<String> carportImeiOb = null;
        String carportImeiObGet = null;

        // With no Carport set, every field and text below stays null, and each slot is registered
        // to null.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    // read carport.imeiOb
                    carportImeiOb = (carport != null) ? carport.getImeiOb() : null;
                    // Slot 0 now follows imeiOb of the current Carport and replaces the observer
                    // held on the previous one.
                    updateRegistration(0, carportImeiOb);
                    // read carport.imeiOb.get()
                    carportImeiObGet = (carportImeiOb != null) ? carportImeiOb.get() : null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    // read carport.nameObForAddLock
                    carportNameObForAddLock = (carport != null) ? carport.getNameObForAddLock() : null;
                    updateRegistration(1, carportNameObForAddLock);
                    // read carport.nameObForAddLock.get()
                    carportNameObForAddLockGet = (carportNameObForAddLock) != null ? carportNameObForAddLock.get() : null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    // read carport.imeiObForAddLock
                    carportImeiObForAddLock = (carport != null) ? carport.getImeiObForAddLock() : null;
                    updateRegistration(2, carportImeiObForAddLock);
                    // read carport.imeiObForAddLock.get()
                    carportImeiObForAddLockGet = (carportImeiObForAddLock != null) ? carportImeiObForAddLock.get() : null;
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Flags 0, 3 or 4 reach here, so etLock changes when imeiOb is set, a new Carport
            // arrives, or everything is invalidated.
            TextViewBindingAdapter.setText(this.etLock, carportImeiObGet);
        }
        // Watchers are added only on the full pass. They read mCarport at each text change, so a
        // later setCarport needs no new watchers.
        if ((dirtyFlags & 0x10L) != 0) {

                TextViewBindingAdapter.setTextWatcher(this.etLock, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etLockandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.etLockName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etLockNameandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.etLockNum, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etLockNumandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.etLockName, carportNameObForAddLockGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.etLockNum, carportImeiObForAddLockGet);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener etLockandroidTextAttrChanged = new InverseBindingListener() {
        // Fires on each text change in etLock and stores the text in imeiOb of the current
        // Carport; with no Carport or a null imeiOb, the text is not stored.
        @Override
        public void onChange() {
            // Inverse of carport.imeiOb.get()
            //         is carport.imeiOb.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etLock);
            // localize variables for thread safety
            Carport carport = mCarport;
            // carport != null
            boolean carportJavaLangObjectNull = false;
            // carport.imeiOb != null
            boolean carportImeiObJavaLangObjectNull = false;
            // carport.imeiOb
            ObservableField<String> carportImeiOb = null;



            carportJavaLangObjectNull = (carport) != (null);
            if (carportJavaLangObjectNull) {




                carportImeiOb = carport.getImeiOb();

                carportImeiObJavaLangObjectNull = (carportImeiOb) != (null);
                if (carportImeiObJavaLangObjectNull) {




                    carportImeiOb.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Follows the same path for etLockName, writing into nameObForAddLock.
     */
    private InverseBindingListener etLockNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of carport.nameObForAddLock.get()
            //         is carport.nameObForAddLock.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etLockName);
            // localize variables for thread safety
            Carport carport = mCarport;
            // carport != null
            boolean carportJavaLangObjectNull = false;
            // carport.nameObForAddLock != null
            boolean carportNameObForAddLockJavaLangObjectNull = false;
            // carport.nameObForAddLock
            ObservableField<String> carportNameObForAddLock = null;



            carportJavaLangObjectNull = (carport) != (null);
            if (carportJavaLangObjectNull) {




                carportNameObForAddLock = carport.getNameObForAddLock();

                carportNameObForAddLockJavaLangObjectNull = (carportNameObForAddLock) != (null);
                if (carportNameObForAddLockJavaLangObjectNull) {




                    carportNameObForAddLock.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Follows the same path for etLockNum, writing into imeiObForAddLock, whose change drives the
     * 0x1c refresh of this same view.
     */
    private InverseBindingListener etLockNumandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of carport.imeiObForAddLock.get()
            //         is carport.imeiObForAddLock.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etLockNum);
            // localize variables for thread safety
            Carport carport = mCarport;
            // carport != null
            boolean carportJavaLangObjectNull = false;
            // carport.imeiObForAddLock != null
            boolean carportImeiObForAddLockJavaLangObjectNull = false;
            // carport.imeiObForAddLock
            ObservableField<String> carportImeiObForAddLock = null;



            carportJavaLangObjectNull = (carport) != (null);
            if (carportJavaLangObjectNull) {




                carportImeiObForAddLock = carport.getImeiObForAddLock();

                carportImeiObForAddLockJavaLangObjectNull = (carportImeiObForAddLock) != (null);
                if (carportImeiObForAddLockJavaLangObjectNull) {




                    carportImeiObForAddLock.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): carport.imeiOb
        flag 1 (0x2L): carport.nameObForAddLock
        flag 2 (0x4L): carport.imeiObForAddLock
        flag 3 (0x8L): carport
        flag 4 (0x10L): null
    flag mapping end*/
}
