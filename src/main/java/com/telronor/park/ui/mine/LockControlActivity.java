/*
 * Lets the user pick one of their parking locks, lower or raise it over the network, and then
 * keeps checking until the lock reports the new state. LockModel and ParkModel answer through the
 * listener methods this activity implements: list results fill lockDatas and currLock, action
 * results start a once-a-second tick on LockActionTimeHandler and a repeated state check, and
 * price rules update the free-time text. The fields isActionTimeWork and lockActionTime tie
 * together the tick, the 60-tick limit in determineContinue and stopLockAnim, which ends both. A
 * lock passed in the intent fixes the choice, and the screen closes after a successful action.
 */
package com.telronor.park.ui.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;
import com.telronor.park.model.beans.Lock;
import com.telronor.park.model.beans.event.LockActionTimerUpdateEvent;
import com.telronor.park.model.beans.event.RefreshDataEvent;
import com.telronor.park.model.lock.LockModel;
import com.telronor.park.model.lock.LockModelImpl;
import com.telronor.park.model.lock.listener.DetermineLockActionResult;
import com.telronor.park.model.lock.listener.GetLockDatasListener;
import com.telronor.park.model.lock.listener.OnNetLockActionResepondListener;
import com.telronor.park.model.park.ParkModel;
import com.telronor.park.model.park.ParkModelImpl;
import com.telronor.park.model.park.listener.GetParkPriceRuleListener;
import com.telronor.park.utils.AndroidApiUtils;
import com.telronor.park.utils.CustomerDialogUtils;
import com.telronor.park.widget.LockActionTimerDialog;
import com.telronor.park.widget.LockListBottomShowDialog;
import com.telronor.park.widget.clicklistener.UnDoubleClickListenerEx;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LockControlActivity extends BaseActivity implements GetLockDatasListener, OnNetLockActionResepondListener, DetermineLockActionResult, LockListBottomShowDialog.OnMyLockListItemClickListener,GetParkPriceRuleListener {
    @BindView(R.id.lock_control_placeNo_tv)
    TextView placeNoTv;
    @BindView(R.id.lock_control_plateNo_tv)
    TextView plateNoTv;
    @BindView(R.id.lock_control_state_tv)
    TextView stateTv;
    @BindView(R.id.lock_control_action_tv)
    TextView actionTv;
    @BindView(R.id.lock_control_action_up_tv)
    TextView actionUpTv;
    @BindView(R.id.imageView9)
    ImageView rightArrowIv;
    @BindView(R.id.lock_control_finish_tips_tv)
    TextView finishTipsTv;
    @BindView(R.id.lock_control_parkName_tv)
    TextView parkNameTv;
    @BindView(R.id.lock_control_no_locks_tips_tv)
    TextView noLocksTipTv;
    private LockModel lockModel = new LockModelImpl();
    private Lock currLock = null;
    /**
     * Filled in place by hasLockDatas rather than reassigned, because this same list object is
     * handed to locksDialog when it is built.
     */
    private ArrayList<Lock> lockDatas = new ArrayList<>();
    /**
     * Message codes for the handler: one for the one-second action tick, one for the delayed
     * reload after a successful action.
     */
    private static final int LOCK_ACTION_TIME_MSG_WHAT = 273;
    private static final int DELAY_FOR_GET_LOCK_DATA_MSG_WHAT = 274;
    /**
     * True while an action is being timed; the tick message reschedules itself only while this is
     * set.
     */
    private boolean isActionTimeWork = false;
    /**
     * Seconds since the action timer started, one per tick. determineContinue gives up once it
     * reaches 60, and stopLockAnim resets it to 0.
     */
    private int lockActionTime = 0;
    private LockActionTimerDialog timerDialog;
    private LockActionTimeHandler mHandler;
    private int determineCount = 0;
    private ParkModel parkModel = new ParkModelImpl();
    public static final String INTENT_LOCK = "lock";
    private LockListBottomShowDialog locksDialog;
    /**
     * Default free period and hourly price shown in the lower-lock dialog until getRulesSuceess
     * replaces them with the park's rule.
     */
    private String currfreeTime = "2小时"; //前2个小时免费
    private String currfreePrice = "10";

    private boolean isFromAppointMent = false;   //是否由传入的车锁进入

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //若传入了lock则直接使用该lock，并不再进行选择相关操作
        //手动进入时不用传值
        Intent intent = getIntent();
        try {
        // A missing extra yields null and a failed cast is caught and turned into null, so either
        // way the screen falls back to manual lock selection.
        this.currLock = (Lock) intent.getSerializableExtra(INTENT_LOCK);
        }catch (Exception ex){
            this.currLock = null;
        }
        // Returning true consumes every touch on the no-locks tip, so touches on it are not passed
        // on to other views.
        noLocksTipTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // With a lock from the intent, the plate row gets no click handler and the arrow is
        // hidden, so the lock list can't be opened.
        if(currLock !=null) {
            selectedLock(currLock);
            isFromAppointMent = true;
            rightArrowIv.setVisibility(View.GONE);
        }else{
            plateNoTv.setOnClickListener(mUnDoubleClickListener);
            isFromAppointMent = false;
        }
        actionTv.setOnClickListener(mUnDoubleClickListener);
        actionUpTv.setOnClickListener(mUnDoubleClickListener);
        mHandler = new LockActionTimeHandler(this);

        // Starts with the empty list, which later fills in place once the lock data arrives.
        locksDialog = new LockListBottomShowDialog(this, lockDatas, this);

        if(!isFromAppointMent) {
            // On this path currLock is always null; the lock to show arrives as the first argument
            // of hasLockDatas.
            lockModel.getUserLockDatas(currLock, this);
        }
    }

    @Override
    public UnDoubleClickListenerEx getUnDoubleClickListener() {
        return new UnDoubleClickListenerEx() {
            @Override
            public void onUnDoubleClick(View v) {
                switch (v.getId()) {
                    case R.id.lock_control_plateNo_tv:
                        // The list dialog opens only when at least one lock has been loaded.
                        if(lockDatas.size() == 0){
                            showToast(AndroidApiUtils.getString(R.string.no_locks_tip));
                            return;
                        }
                        locksDialog.show();
                        break;
                    case R.id.lock_control_action_tv:
                        // Both lock actions ask for confirmation first: action_tv sends "1" and
                        // action_up_tv sends "0". The raise dialog warns that it ends the current
                        // order. Until a lock is shown there is none to act on.
                        if (currLock == null) {
                            showToast(AndroidApiUtils.getString(R.string.no_locks_tip));
                            return;
                        }
                        // The request is sent only after the user confirms. The text uses
                        // currfreeTime and currfreePrice as they stand at tap time, so it shows
                        // the defaults if the price rule has not arrived yet.
                        CustomerDialogUtils.showNormalDialog(LockControlActivity.this, "提示", "需在三分钟内完成停车\n"+"温馨提示：前"+currfreeTime+"内免费使用，超出时间后"+currfreePrice+"元/小时，费用为公共资源占用费！", "确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                lockModel.requestNetLockAction(currLock.getImei(), "1", LockControlActivity.this);
                            }
                        }, "取消", null);
                        break;
                    case R.id.lock_control_action_up_tv:
                        if (currLock == null) {
                            showToast(AndroidApiUtils.getString(R.string.no_locks_tip));
                            return;
                        }
                        CustomerDialogUtils.showNormalDialog(LockControlActivity.this, "提示", "升起车锁会结束当前订单", "确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                lockModel.requestNetLockAction(currLock.getImei(), "0", LockControlActivity.this);
                            }
                        }, "取消", null);
                        break;
                }
            }
        };
    }


    @Override
    protected String getCustomerTitle() {
        return "车锁控制";
    }

    @Override
    protected void onClickLeft() {
        super.onClickLeft();
        finish();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_lock_control;
    }

    @Override
    public void hasLockDatas(Lock currLock, List<Lock> dataDetails) {
        // The list is refilled in place, the lock given by the model is shown, and any running
        // timer is stopped.
        lockDatas.clear();
        lockDatas.addAll(dataDetails);
        selectedLock(currLock);
        finishTipsTv.setVisibility(View.VISIBLE);
        noLocksTipTv.setVisibility(View.GONE);
        stopLockAnim();
    }

    @Override
    public void noLockDatas() {
        // Placeholders are shown and the finish tip is hidden; currLock and lockDatas keep their
        // previous contents.
        placeNoTv.setText("无");
        plateNoTv.setText("无");
        parkNameTv.setText("无");
        stateTv.setText("无车位锁");
        finishTipsTv.setVisibility(View.INVISIBLE);
        noLocksTipTv.setVisibility(View.VISIBLE);
        stopLockAnim();
    }

    @Override
    public void onNetRequestStart() {
        showProgressDialog();
    }

    @Override
    public void onNetRequestFail(String message) {
        // A failed request ends both the action timer and the progress dialog, so a new action
        // starts from a clean state.
        showToast(message);
        stopLockAnim();
        dimissProgressDialog();
    }

    @Override
    public void onNetRequestCompleted() {
        dimissProgressDialog();
    }

    @Override
    public void onLockActionRespond(String message, String lockState) {
        // After the reply message is shown, a state check for currLock starts with the state the
        // model returned; its result comes back through one of the determine callbacks.
        showToast(message);
        //此处直接确定当前是否操作
        lockModel.determineLockAcitonResult(currLock, lockState, this);
    }

    @Override
    public void onLockRequestStart(String lockState) {
        // Starts a timed action: the flag lets ticks run, the dialog shows the requested state,
        // and the first tick is due one second later. lockActionTime is not reset here; it depends
        // on stopLockAnim having set it to 0 after the previous action.
        isActionTimeWork = true;
        determineCount = 0;
        timerDialog = LockActionTimerDialog.newInstance(lockState);
        timerDialog.show(getSupportFragmentManager(), "ShareDetailInfoDialog");
        mHandler.sendMessageDelayed(Message.obtain(mHandler, LOCK_ACTION_TIME_MSG_WHAT), 1000);
    }

    @Override
    public void onLockRequestCompleted() {

    }


    private void selectedLock(Lock lock) {
        // currLock is set before the views are filled, so the status lookup below reads the newly
        // chosen lock.
        this.currLock = lock;
        try {
            placeNoTv.setText(lock.getPlaceNo());
            parkNameTv.setText(lock.getParkName());
            if (lock.getPlateNo() == null || lock.getPlateNo().isEmpty()) {
                plateNoTv.setText("无");
            } else {
                plateNoTv.setText(lock.getPlateNo());
                plateNoTv.setText(lock.getPlateNo());
            }
            // terminalStatus takes priority over curLockStatus; if both are null or empty, the
            // string stays empty.
            String terminalStatus = "";
            if(currLock.getTerminalStatus() !=null && !currLock.getTerminalStatus().isEmpty()){
                terminalStatus = currLock.getTerminalStatus();
            }else if (currLock.getCurLockStatus() != null && !currLock.getCurLockStatus().isEmpty()) {
                terminalStatus = currLock.getCurLockStatus();
            }
            // Example: status "0" shows the lowered text and the auto-raise tip, while "1", any
            // other value or an empty string shows the raised text.
            if (terminalStatus.equals("1")) {
                stateTv.setText(AndroidApiUtils.getString(R.string.home_lock_up_state));
            }else if(terminalStatus.equals("0")){
                stateTv.setText(AndroidApiUtils.getString(R.string.home_lock_down_state));
                finishTipsTv.setText("完成停车后车锁自动升起结束计费");
            }else{
                stateTv.setText(AndroidApiUtils.getString(R.string.home_lock_up_state));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Each selection fetches the price rule for the lock's park, which refreshes the free time
        // and price through getRulesSuceess.
        parkModel.getParkPriceRule(currLock.getParkId(),this);
    }

    @Override
    public void determineSuccess(String lockState) {
        showToast("操作成功");
        // State "0" shows the lowered text and tip; any other state shows the raised text.
        if (lockState.equals("0")) {
            stateTv.setText("已降下");
            finishTipsTv.setText("完成停车后车锁自动升起结束计费");
        } else {
            stateTv.setText("已上升");
        }
        // A screen opened with a given lock closes after success. Otherwise the lock list reloads
        // 2000 ms later through the handler, so the new state is read back.
        if(isFromAppointMent){
            finish();
        }else {
            mHandler.sendEmptyMessageDelayed(DELAY_FOR_GET_LOCK_DATA_MSG_WHAT, 2000);
        }
    }

    @Override
    public void determineContinue(String lockState) {
        // The check repeats while fewer than 60 ticks have passed. Because ticks come once a
        // second, an action gets about a minute before it is reported as failed.
        if (lockActionTime < 60) {
            lockModel.determineLockAcitonResult(currLock, lockState, this);
        } else {//  60秒
            showToast("操作失败 请重试");
            stopLockAnim();
        }
    }

    @Override
    public void determineFail(String message) {
        showToast(message);
        stopLockAnim();
        determineCount = 0;
    }

    @Override
    public void determineResetting() {
        showToast("效验锁状态失败 请重新操作");
        stopLockAnim();
    }

    @Override
    public void onNetRequestSuccessNeedRefreshData(String lockState) {

    }

    @Override
    public void onLockListItemClick(int position) {
        // position indexes lockDatas, the same list object the dialog was built with.
        selectedLock(lockDatas.get(position));
    }

    public class LockActionTimeHandler extends Handler {
        /**
         * The weak reference lets the handler ignore messages once the activity is gone, instead
         * of keeping it alive.
         */
        final WeakReference<LockControlActivity> activityWeakReference;

        public LockActionTimeHandler(LockControlActivity lockControlActivity) {
            this.activityWeakReference = new WeakReference<>(lockControlActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if ((activityWeakReference == null) || (activityWeakReference.get() == null))
                return;
            // Each tick adds one second, posts the elapsed time on the EventBus and schedules the
            // next tick; after three ticks the posted time is 3. Once stopLockAnim clears the
            // flag, the next tick does nothing and the chain ends.
            if (msg.what == LOCK_ACTION_TIME_MSG_WHAT && isActionTimeWork) {
                lockActionTime++;
                LockActionTimerUpdateEvent event = new LockActionTimerUpdateEvent();
                event.setTime(lockActionTime);
                EventBus.getDefault().post(event);
                mHandler.sendMessageDelayed(Message.obtain(mHandler, LOCK_ACTION_TIME_MSG_WHAT), 1000);
            } else if (msg.what == DELAY_FOR_GET_LOCK_DATA_MSG_WHAT) {
                // The delayed reload passes the current lock back to the model, which answers
                // through hasLockDatas or noLockDatas.
                lockModel.getUserLockDatas(currLock, LockControlActivity.this);
            }
        }
    }

    public void stopLockAnim() {
        // Clearing the flag stops the tick chain at its next message, and resetting the count lets
        // the next action start from zero.
        isActionTimeWork = false;
        try {
            // dismiss may throw when the activity state has already been saved, so any error is
            // logged instead of crashing.
            if (timerDialog != null)
                timerDialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        lockActionTime = 0;
    }

    @Override
    public void getRulesSuceess(String currfreeTime, String currfreePrice) {
        // Lower-lock dialogs opened after this point show the new values.
        this.currfreeTime = currfreeTime;
        this.currfreePrice = currfreePrice;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A refresh event is posted so subscribers elsewhere can reload once this screen closes,
        // and then the timer is stopped.
        EventBus.getDefault().post(new RefreshDataEvent());
        stopLockAnim();
        // A reload still queued after a successful action must not run on the closed screen.
        mHandler.removeCallbacksAndMessages(null);
    }
}
