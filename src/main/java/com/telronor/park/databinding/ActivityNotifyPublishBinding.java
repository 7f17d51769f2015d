/*
 * Typed holder for the nine views of activity_notify_publish that carry ids: three price inputs,
 * the container of date-range rows, two charge-mode radio buttons, a checkbox, the share-type
 * chooser and the done button. Static factories inflate or bind the layout through
 * DataBindingUtil, using the default component when none is given and returning a detached view
 * when there is no parent. The protected constructor only stores the views that the concrete
 * subclass maps and passes in.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telronor.park.R;

/**
 * Binding for activity_notify_publish: date-range rows container, share type, charge mode with prices,
 * the notice checkbox and the done button.
 */
public abstract class ActivityNotifyPublishBinding extends ViewDataBinding {
    @NonNull
    public final EditText etPublishHourPrice;
    @NonNull
    public final EditText etPublishTimesOvertimePrice;
    @NonNull
    public final EditText etPublishTimesPrice;
    @NonNull
    public final LinearLayout llPublishContainer;
    @NonNull
    public final RadioButton radioHour;
    /**
     * Typed as a CheckBox, not a RadioButton, whatever its name says, so it toggles on its own.
     */
    @NonNull
    public final CheckBox radioIsAllowed;
    /**
     * radioHour and radioTimes are RadioButtons; this class does not tie them to each other or to
     * the price fields.
     */
    @NonNull
    public final RadioButton radioTimes;
    @NonNull
    public final TextView tvChooseShareType;
    @NonNull
    public final TextView tvDone;

    /**
     * Nine view parameters in alphabetical order of field name; the subclass must pass its mapped
     * views in exactly this order.
     */
    protected ActivityNotifyPublishBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , EditText etPublishHourPrice
            , EditText etPublishTimesOvertimePrice
            , EditText etPublishTimesPrice
            , LinearLayout llPublishContainer
            , RadioButton radioHour
            , CheckBox radioIsAllowed
            , RadioButton radioTimes
            , TextView tvChooseShareType
            , TextView tvDone) {
        // _localFieldCount is forwarded to ViewDataBinding, which uses it to size its storage for
        // observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.etPublishHourPrice = etPublishHourPrice;
        this.etPublishTimesOvertimePrice = etPublishTimesOvertimePrice;
        this.etPublishTimesPrice = etPublishTimesPrice;
        this.llPublishContainer = llPublishContainer;
        this.radioHour = radioHour;
        this.radioIsAllowed = radioIsAllowed;
        this.radioTimes = radioTimes;
        this.tvChooseShareType = tvChooseShareType;
        this.tvDone = tvDone;
    }

    @NonNull
    public static ActivityNotifyPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNotifyPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The type argument must match the binding generated for R.layout.activity_notify_publish,
        // or the cast of the result fails.
        return DataBindingUtil.<ActivityNotifyPublishBinding>inflate(inflater, R.layout.activity_notify_publish, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNotifyPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNotifyPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and attachToRoot false, so the view is detached and the caller adds getRoot()
        // to a parent.
        return DataBindingUtil.<ActivityNotifyPublishBinding>inflate(inflater, R.layout.activity_notify_publish, null, false, bindingComponent);
    }
    public static ActivityNotifyPublishBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNotifyPublishBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The protected bind returns ViewDataBinding, so the result is cast to this type.
        return (ActivityNotifyPublishBinding)bind(bindingComponent, view, R.layout.activity_notify_publish);
    }
}
