/*
 * Implements the add-carport binding: it pulls the layout's views into fields, copies Carport data
 * into them and copies edited text back. Changes arrive three ways: setCarport, invalidateAll, and
 * ObservableField notifications routed through onFieldChange. Each of these only sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and updates
 * just the views whose masks match. Three InverseBindingListeners, installed on the full pass,
 * push text typed into the edit fields back into the current Carport.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telronor.park.R;
import com.telronor.park.model.beans.Carport;
import com.telronor.park.utils.BindAdapters;
import com.telronor.park.widget.DrawableEditText;

public class FragmentAddCarportBindingImpl extends FragmentAddCarportBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to slots 6 to 8, so that mapBindings also
     * collects the three TextViews.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_choose_img_carport, 6);
        sViewsWithIds.put(R.id.tv_choose_img_contract, 7);
        sViewsWithIds.put(R.id.tv_next, 8);
    }
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final ImageView carportImageView;
    @NonNull
    private final ImageView contractImageView;

    public FragmentAddCarportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 9-slot array: slot 0 is the root FrameLayout, 1
        // to 3 are the edit fields, 4 and 5 are the image views, and 6 to 8 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAddCarportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching the local ids 0 to 2 that
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 3
            , (DrawableEditText) bindings[1]
            , (DrawableEditText) bindings[2]
            , (DrawableEditText) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        // mapBindings located these views by their tags, which are cleared once found; the root is
        // then tagged with this binding so a later bind on the same view can find it.
        this.etCarportLocation.setTag(null);
        this.etCarportParkName.setTag(null);
        this.etCarportPlaceNo.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.carportImageView = (ImageView) bindings[4];
        this.carportImageView.setTag(null);
        this.contractImageView = (ImageView) bindings[5];
        this.contractImageView.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, which fills the views and installs the text
        // watchers.
        invalidateAll();
    }

    /**
     * Sets only flag 4, which every mask in executeBindings includes. With dirtyFlags 0x10, for
     * example, 0x19, 0x18, 0x1a and 0x1c all test non-zero, so every value is reread and the
     * watchers are set again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Checks only this binding's own bits; any nonzero flag means executeBindings still has work
     * to do.
     */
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
     * Returns false for any id other than 13, so the caller can tell the variable is not part of
     * this layout; a non-Carport value passed for id 13 throws ClassCastException.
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
     * Reads nothing from the Carport here and only sets flag 3. All four read masks contain 0x8,
     * so the next pass rereads every Carport value and moves each registration to the new
     * Carport's fields.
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
     * localFieldId is the slot given to updateRegistration: 0 is urlContractImg, 1 is
     * urlCarportImg and 2 is parkNameOb. Any other slot is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCarportUrlContractImg((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeCarportUrlCarportImg((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeCarportParkNameOb((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value notification that ObservableField sends on set, marks the
     * flag; returning true tells the base class to schedule a rebind.
     */
    private boolean onChangeCarportUrlContractImg(ObservableField<String> CarportUrlContractImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 1 reaches only the 0x1a mask: 0x2 & 0x19, 0x2 & 0x18 and 0x2 & 0x1c are all zero, so a
     * new carport image URL reloads just carportImageView.
     */
    private boolean onChangeCarportUrlCarportImg(ObservableField<String> CarportUrlCarportImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Flag 2 matches only the 0x1c mask, which resets etCarportLocation's text.
     */
    private boolean onChangeCarportParkNameOb(ObservableField<String> CarportParkNameOb, int fieldId) {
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
        // Taking and clearing the flags under the lock means a change that lands while views are
        // being updated sets fresh bits and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> carportUrlContractImg = null;
        String carportUrlContractImgGet = null;
        ObservableField<String> carportParkNameOb = null;
        String carportParkNameObGet = null;
        ObservableField<String> carportUrlCarportImg = null;
        String carportUrlCarportImgGet = null;
        Carport carport = mCarport;
        String carportPlaceNo = null;
        String carportParkName = null;

        // 0x1f covers all five flags; when the Carport is null every value below stays null.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    // read carport.urlContractImg
                    carportUrlContractImg = (carport != null) ? carport.getUrlContractImg() : null;
                    // Moves observer slot 0 onto the current urlContractImg field and drops any
                    // earlier one, so later sets on it return through onFieldChange with id 0; a
                    // null field just unregisters the slot.
                    updateRegistration(0, carportUrlContractImg);
                    // read carport.urlContractImg.get()
                    carportUrlContractImgGet = (carportUrlContractImg != null) ? carportUrlContractImg.get() : null;
            }
            // placeNo and parkName are read as plain values with no registration, so they refresh
            // only on flag 3 or 4, that is, after setCarport or invalidateAll.
            if ((dirtyFlags & 0x18L) != 0) {
                    // read carport.placeNo
                    carportPlaceNo = (carport != null) ? carport.getPlaceNo() : null;
                    // read carport.parkName
                    carportParkName = (carport != null) ? carport.getParkName() : null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    // read carport.urlCarportImg
                    carportUrlCarportImg = (carport != null) ? carport.getUrlCarportImg() : null;
                    updateRegistration(1, carportUrlCarportImg);
                    // read carport.urlCarportImg.get()
                    carportUrlCarportImgGet = (carportUrlCarportImg != null) ? carportUrlCarportImg.get() : null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    // read carport.parkNameOb
                    carportParkNameOb = (carport != null) ? carport.getParkNameOb() : null;
                    updateRegistration(2, carportParkNameOb);
                    // read carport.parkNameOb.get()
                    carportParkNameObGet = (carportParkNameOb != null) ? carportParkNameOb.get() : null;
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // etCarportLocation shows parkNameOb, and its inverse listener writes the same field,
            // so typed text returns through slot 2 and flag 0x4.
            TextViewBindingAdapter.setText(this.etCarportLocation, carportParkNameObGet);
        }
        // The watchers are installed only on the full pass. setCarport does not need new ones,
        // because each listener reads mCarport when the text changes.
        if ((dirtyFlags & 0x10L) != 0) {

                TextViewBindingAdapter.setTextWatcher(this.etCarportLocation, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCarportLocationandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.etCarportParkName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCarportParkNameandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.etCarportPlaceNo, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCarportPlaceNoandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.etCarportParkName, carportParkName);
            TextViewBindingAdapter.setText(this.etCarportPlaceNo, carportPlaceNo);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The URL passed here is null when either the Carport or its ObservableField is null.
            BindAdapters.bindImageFromUrl(this.carportImageView, carportUrlCarportImgGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            BindAdapters.bindImageFromUrl(this.contractImageView, carportUrlContractImgGet);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener etCarportLocationandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in etCarportLocation and stores the text in the current
        // Carport's parkNameOb; nothing is written when the Carport or that field is null.
        @Override
        public void onChange() {
            // Inverse of carport.parkNameOb.get()
            //         is carport.parkNameOb.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etCarportLocation);
            // localize variables for thread safety
            Carport carport = mCarport;
            // carport != null
            boolean carportJavaLangObjectNull = false;
            // carport.parkNameOb
            ObservableField<String> carportParkName = null;
            // carport.parkNameOb != null
            boolean carportParkNameJavaLangObjectNull = false;



            carportJavaLangObjectNull = (carport) != (null);
            if (carportJavaLangObjectNull) {




                carportParkName = carport.getParkNameOb();

                carportParkNameJavaLangObjectNull = (carportParkName) != (null);
                if (carportParkNameJavaLangObjectNull) {




                    carportParkName.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies etCarportParkName's text into the Carport through setParkName, and is skipped while
     * no Carport is set.
     */
    private InverseBindingListener etCarportParkNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of carport.getParkName()
            //         is carport.setParkName((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etCarportParkName);
            // localize variables for thread safety
            Carport carport = mCarport;
            // carport != null
            boolean carportJavaLangObjectNull = false;



            carportJavaLangObjectNull = (carport) != (null);
            if (carportJavaLangObjectNull) {




                carport.setParkName(((String) (callbackArg_0)));
            }
        }
    };
    /**
     * Does the same for etCarportPlaceNo through setPlaceNo.
     */
    private InverseBindingListener etCarportPlaceNoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of carport.getPlaceNo()
            //         is carport.setPlaceNo((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etCarportPlaceNo);
            // localize variables for thread safety
            Carport carport = mCarport;
            // carport != null
            boolean carportJavaLangObjectNull = false;



            carportJavaLangObjectNull = (carport) != (null);
            if (carportJavaLangObjectNull) {




                carport.setPlaceNo(((String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): carport.urlContractImg
        flag 1 (0x2L): carport.urlCarportImg
        flag 2 (0x4L): carport.parkNameOb
        flag 3 (0x8L): carport
        flag 4 (0x10L): null
    flag mapping end*/
}
