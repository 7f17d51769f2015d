/*
 * Declares the views of layout_publish_lock_share_item as final public fields, one bindable
 * SharePublishBean, and the static calls that inflate that layout or bind an existing view. The
 * setter is left abstract. The subclass that the data binding library selects through
 * DataBindingUtil.inflate or ViewDataBinding.bind implements it, and the getter here returns
 * whatever the field holds.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telronor.park.R;
import com.telronor.park.model.beans.SharePublishBean;

/**
 * Binding for layout_publish_lock_share_item: one date-range row with its start and end dates,
 * add / delete icons and the container of its time rows; variable publishShareItem.
 */
public abstract class LayoutPublishLockShareItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgAddBig;
    @NonNull
    public final ImageView imgDeleteBig;
    @NonNull
    public final LinearLayout llPublishItemContainer;
    @NonNull
    public final TextView tvSharePublishEndTime;
    @NonNull
    public final TextView tvSharePublishStartTime;
    @Bindable
    protected SharePublishBean mPublishShareItem;

    /**
     * Views are stored in parameter order. The end-date and start-date TextViews share a type, so
     * swapping them would compile and go unnoticed.
     */
    protected LayoutPublishLockShareItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ImageView imgAddBig
            , ImageView imgDeleteBig
            , LinearLayout llPublishItemContainer
            , TextView tvSharePublishEndTime
            , TextView tvSharePublishStartTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgAddBig = imgAddBig;
        this.imgDeleteBig = imgDeleteBig;
        this.llPublishItemContainer = llPublishItemContainer;
        this.tvSharePublishEndTime = tvSharePublishEndTime;
        this.tvSharePublishStartTime = tvSharePublishStartTime;
    }

    /**
     * Implemented by the subclass, which decides how the bean reaches the views.
     */
    public abstract void setPublishShareItem(@Nullable SharePublishBean publishShareItem);

    @Nullable
    public SharePublishBean getPublishShareItem() {
        // Returns the field as it stands, so it is null while nothing has been assigned.
        return mPublishShareItem;
    }

    @NonNull
    public static LayoutPublishLockShareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutPublishLockShareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot false still lets root supply layout parameters for the new row without
        // adding the row to root.
        return DataBindingUtil.<LayoutPublishLockShareItemBinding>inflate(inflater, R.layout.layout_publish_lock_share_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutPublishLockShareItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutPublishLockShareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the row's layout_ attributes are not applied, and callers add the row to
        // a container themselves.
        return DataBindingUtil.<LayoutPublishLockShareItemBinding>inflate(inflater, R.layout.layout_publish_lock_share_item, null, false, bindingComponent);
    }
    public static LayoutPublishLockShareItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutPublishLockShareItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects a view inflated from layout_publish_lock_share_item; the result is cast to this
        // type.
        return (LayoutPublishLockShareItemBinding)bind(bindingComponent, view, R.layout.layout_publish_lock_share_item);
    }
}
