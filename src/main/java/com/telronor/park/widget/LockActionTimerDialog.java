/*
 * Shows a borderless, title-less dialog whose single text view reads an action label followed by a
 * running seconds count. newInstance stores the label in the fragment arguments and onCreate reads
 * it back. onCreateView binds the view and subscribes to EventBus, so each
 * LockActionTimerUpdateEvent posted afterwards rewrites the text. onDestroyView unbinds and
 * unsubscribes, and onStart sizes the window to the screen width.
 */
package com.telronor.park.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.model.beans.event.LockActionTimerUpdateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockActionTimerDialog extends DialogFragment {

    private static final String ACTION_STATE_FLAG = "ACTION_STATE_FLAG";
    private String actionState;
    Unbinder unbinder;
    @BindView(R.id.lock_control_dialog_time_tv)
    TextView timeTv;

    /**
     * The fragment framework recreates fragments through this empty constructor, so the label must
     * travel in the arguments set by newInstance.
     */
    public LockActionTimerDialog() {
    }

    public static LockActionTimerDialog newInstance(String actionState) {
        LockActionTimerDialog lockActionTimerDialog = new LockActionTimerDialog();
        Bundle args = new Bundle();
        args.putString(ACTION_STATE_FLAG, actionState);
        lockActionTimerDialog.setArguments(args);
        return lockActionTimerDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyMiddleDialogStyle);
        // Arguments exist only when the dialog was built through newInstance; an instance made
        // with the bare constructor has none here.
        actionState = (String) getArguments().get(ACTION_STATE_FLAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View activityView = inflater.inflate(R.layout.dialog_lock_control_timer_layout, container);
        unbinder = ButterKnife.bind(this, activityView);
        // Paired with the unregister in onDestroyView; EventBus rejects registering the same
        // subscriber twice, so moving one call without the other breaks reopening the view.
        EventBus.getDefault().register(this);
        // The count starts at zero, e.g. a label X reads "X... 0S" until the first event.
        timeTv.setText(actionState + "... " + 0 + "S");
        return activityView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        int screenWidth = App.getInstance().getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        // Done in onStart because the dialog's window exists by then.
        getDialog().getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().setCanceledOnTouchOutside(true);
    }


    /**
     * MAIN delivery runs this on the UI thread, so the event may be posted from any thread; label
     * X with time 12 gives "X... 12S".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void actionTimerUpdateEvent(LockActionTimerUpdateEvent event) {
        timeTv.setText(actionState + "... " + event.getTime() + "S");
    }
}
