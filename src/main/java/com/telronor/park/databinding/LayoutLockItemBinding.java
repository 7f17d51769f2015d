/*
 * Declares the binding for one lock list row: twelve view fields and three bindable variables (a
 * `Lock`, an isBottom flag and a customer id). The subclass setters store those variables for its
 * binding pass, and the getters read them back. Its static `inflate` and `bind` overloads delegate
 * to `DataBindingUtil` with the `layout_lock_item` resource, falling back to the default
 * `DataBindingComponent` when none is given.
 */
package com.telronor.park.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class LayoutLockItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView imgLockMore;

    @NonNull
    public final android.widget.ImageView imgLockStatus;

    @NonNull
    public final android.widget.LinearLayout linearLayout;

    @NonNull
    public final android.widget.TextView tvCarportCancelPublish;

    @NonNull
    public final android.widget.TextView tvCarportPublish;

    @NonNull
    public final android.widget.TextView tvCarportPublishDetail;

    @NonNull
    public final android.widget.TextView tvLockBle;

    @NonNull
    public final android.widget.TextView tvLockClose;

    @NonNull
    public final android.widget.TextView tvLockName;

    @NonNull
    public final android.widget.TextView tvLockNumber;

    @NonNull
    public final android.widget.TextView tvLockOpen;

    @NonNull
    public final android.widget.TextView tvLockShare;
    /**
     * Written only by the subclass's `setLock`; it stays null until then.
     */
    @Bindable
    protected com.telronor.park.model.beans.Lock mLock;
    /**
     * A primitive, so it reads false until `setIsBottom` is called.
     */
    @Bindable
    protected boolean mIsBottom;
    /**
     * Written only by the subclass's `setCustomerId`; it stays null until then.
     */
    @Bindable
    protected java.lang.String mCustomerId;

    /**
     * The subclass passes the views in exactly this parameter order; each one is assigned once and
     * is final afterwards.
     */
    protected LayoutLockItemBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView imgLockMore
        , android.widget.ImageView imgLockStatus
        , android.widget.LinearLayout linearLayout
        , android.widget.TextView tvCarportCancelPublish
        , android.widget.TextView tvCarportPublish
        , android.widget.TextView tvCarportPublishDetail
        , android.widget.TextView tvLockBle
        , android.widget.TextView tvLockClose
        , android.widget.TextView tvLockName
        , android.widget.TextView tvLockNumber
        , android.widget.TextView tvLockOpen
        , android.widget.TextView tvLockShare
        ) {
        // `_localFieldCount` tells the base class how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgLockMore = imgLockMore;
        this.imgLockStatus = imgLockStatus;
        this.linearLayout = linearLayout;
        this.tvCarportCancelPublish = tvCarportCancelPublish;
        this.tvCarportPublish = tvCarportPublish;
        this.tvCarportPublishDetail = tvCarportPublishDetail;
        this.tvLockBle = tvLockBle;
        this.tvLockClose = tvLockClose;
        this.tvLockName = tvLockName;
        this.tvLockNumber = tvLockNumber;
        this.tvLockOpen = tvLockOpen;
        this.tvLockShare = tvLockShare;
    }
    /**
     * Abstract setters leave storing the variable, marking it dirty and requesting a rebind to the
     * subclass.
     */
    public abstract void setLock(@Nullable com.telronor.park.model.beans.Lock lock);
    @Nullable
    public com.telronor.park.model.beans.Lock getLock() {
        // Returns the last `Lock` set, or null.
        return mLock;
    }
    public abstract void setIsBottom(boolean isBottom);
    public boolean getIsBottom() {
        // Returns the last flag set, false by default.
        return mIsBottom;
    }
    public abstract void setCustomerId(@Nullable java.lang.String customerId);
    @Nullable
    public java.lang.String getCustomerId() {
        // Returns the last customer id set, or null.
        return mCustomerId;
    }

    //static methods
    @NonNull
    public static LayoutLockItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the default component, so only the four-argument overload holds the real inflate
        // call.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutLockItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // `root` may be null; `attachToRoot` decides whether the inflated tree is added to it.
        return (LayoutLockItemBinding)android.databinding.DataBindingUtil.<LayoutLockItemBinding>inflate(inflater, com.telronor.park.R.layout.layout_lock_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutLockItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutLockItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (LayoutLockItemBinding)android.databinding.DataBindingUtil.<LayoutLockItemBinding>inflate(inflater, com.telronor.park.R.layout.layout_lock_item, null, false, bindingComponent);
    }
    public static LayoutLockItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutLockItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from `layout_lock_item` instead of inflating a new one.
        return (LayoutLockItemBinding)bind(bindingComponent, view, com.telronor.park.R.layout.layout_lock_item);
    }
}
