/*
 * Declares the view fields and the sharePublishItem variable for one time-slot row, plus static
 * factories. The inflate overloads load layout_publish_lock_share_time_item through
 * DataBindingUtil, and the bind overloads wrap a view that is already inflated. The shorter
 * overloads fill in DataBindingUtil's default component. Writing the item to the views is left to
 * the subclass, through setSharePublishItem.
 */
package com.telronor.park.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telronor.park.R;
import com.telronor.park.model.beans.SharePublishBean;

/**
 * Binding for layout_publish_lock_share_time_item: one time slot with start and end hour and
 * add / delete icons; variable sharePublishItem.
 */
public abstract class LayoutPublishLockShareTimeItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgAdd;
    @NonNull
    public final ImageView imgDelete;
    @NonNull
    public final TextView tvSharePublishEndHour;
    @NonNull
    public final TextView tvSharePublishStartHour;
    @Bindable
    protected SharePublishBean.SharePublishItem mSharePublishItem;

    /**
     * The views arrive already found by the subclass, and _localFieldCount is passed straight to
     * ViewDataBinding.
     */
    protected LayoutPublishLockShareTimeItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ImageView imgAdd
            , ImageView imgDelete
            , TextView tvSharePublishEndHour
            , TextView tvSharePublishStartHour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgAdd = imgAdd;
        this.imgDelete = imgDelete;
        this.tvSharePublishEndHour = tvSharePublishEndHour;
        this.tvSharePublishStartHour = tvSharePublishStartHour;
    }

    /**
     * In LayoutPublishLockShareTimeItemBindingImpl this stores the item, marks it dirty and
     * requests a rebind. The views therefore change on the next binding pass, not during the call.
     */
    public abstract void setSharePublishItem(@Nullable SharePublishBean.SharePublishItem sharePublishItem);

    @Nullable
    public SharePublishBean.SharePublishItem getSharePublishItem() {
        return mSharePublishItem;
    }

    @NonNull
    public static LayoutPublishLockShareTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutPublishLockShareTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated layout is added to root; a null root leaves it
        // unattached.
        return DataBindingUtil.<LayoutPublishLockShareTimeItemBinding>inflate(inflater, R.layout.layout_publish_lock_share_time_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutPublishLockShareTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutPublishLockShareTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return DataBindingUtil.<LayoutPublishLockShareTimeItemBinding>inflate(inflater, R.layout.layout_publish_lock_share_time_item, null, false, bindingComponent);
    }
    public static LayoutPublishLockShareTimeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutPublishLockShareTimeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view's root was inflated from layout_publish_lock_share_time_item.
        return (LayoutPublishLockShareTimeItemBinding)bind(bindingComponent, view, R.layout.layout_publish_lock_share_time_item);
    }
}
