/*
 * Declares the six TextViews of activity_publish_detail as final public fields, along with the
 * static ways to get a binding for that layout. Each inflate overload ends in
 * DataBindingUtil.inflate with R.layout.activity_publish_detail, and each bind overload ends in
 * ViewDataBinding.bind. The concrete subclass that fills the fields is therefore chosen by the
 * data binding library rather than here. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.telronor.park.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telronor.park.R;

/**
 * Binding for activity_publish_detail: the share details and the notify / cancel buttons.
 */
public abstract class ActivityPublishDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView shareDetailCancelShare;
    @NonNull
    public final TextView shareDetailLockNum;
    @NonNull
    public final TextView shareDetailNotify;
    @NonNull
    public final TextView shareDetailOverTimeFee;
    @NonNull
    public final TextView shareDetailParkName;
    @NonNull
    public final TextView shareDetailSharePrice;

    /**
     * Stores each view as given. The subclass passes views found by id, so the argument order
     * here, not the layout order, decides which view lands in which field.
     */
    protected ActivityPublishDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView shareDetailCancelShare
            , TextView shareDetailLockNum
            , TextView shareDetailNotify
            , TextView shareDetailOverTimeFee
            , TextView shareDetailParkName
            , TextView shareDetailSharePrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shareDetailCancelShare = shareDetailCancelShare;
        this.shareDetailLockNum = shareDetailLockNum;
        this.shareDetailNotify = shareDetailNotify;
        this.shareDetailOverTimeFee = shareDetailOverTimeFee;
        this.shareDetailParkName = shareDetailParkName;
        this.shareDetailSharePrice = shareDetailSharePrice;
    }

    @NonNull
    public static ActivityPublishDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true, the new hierarchy is added to root. With false, root only supplies
     * layout parameters for the inflated root view.
     */
    @NonNull
    public static ActivityPublishDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityPublishDetailBinding>inflate(inflater, R.layout.activity_publish_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPublishDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPublishDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root view's layout_ attributes are not applied, and the
        // caller must attach the returned view itself.
        return DataBindingUtil.<ActivityPublishDetailBinding>inflate(inflater, R.layout.activity_publish_detail, null, false, bindingComponent);
    }
    public static ActivityPublishDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPublishDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPublishDetailBinding)bind(bindingComponent, view, R.layout.activity_publish_detail);
    }
}
