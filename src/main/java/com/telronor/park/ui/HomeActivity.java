/*
 * Hosts the main screen, where a bottom navigation bar switches between three fragments kept in
 * one container by hiding the old one and showing or adding the new one. During initView it wires
 * the bar, shows the home fragment, asks for runtime permissions, registers with EventBus and sets
 * a JPush alias; onDestroy removes the alias and the registration. EventBus messages can move the
 * bar to the find-park tab or open lock control.
 */
package com.telronor.park.ui;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;
import com.telronor.park.model.beans.event.HomeGoLockControlEvent;
import com.telronor.park.ui.findpark.FindParkHomeFragment;
import com.telronor.park.ui.findpark.SearchEventMessage;
import com.telronor.park.ui.home.ChangeMainPageEvent;
import com.telronor.park.ui.home.HomeFragment;
import com.telronor.park.ui.mine.LockControlActivity;
import com.telronor.park.ui.mine.MineSFragment;
import com.telronor.park.utils.AndroidApiUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.home_Bot_NaviView)
    BottomNavigationView homeBotNaviView;
    @BindView(R.id.home_content_fl)
    FrameLayout homeContentFl;

    /**
     * Tracks the fragment on screen so the next switch knows what to hide; it starts as a bare
     * Fragment that is never added.
     */
    private Fragment currentFragment = new Fragment();
    private HomeFragment homeFragment = new HomeFragment();
    private FindParkHomeFragment findparkFragment = new FindParkHomeFragment();
    private MineSFragment mineSFragment = new MineSFragment();


    @Override
    protected String getCustomerTitle() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        homeBotNaviView.setOnNavigationItemSelectedListener(this);
        homeBotNaviView.setBackgroundColor(AndroidApiUtils.getColor(R.color.white));
        // Adds the home fragment as the first content; the placeholder currentFragment is hidden
        // in the same transaction.
        switchFragment(homeFragment).commit();


        requestPermissions();

        // Must run before the subscriber methods below can receive SearchEventMessage,
        // ChangeMainPageEvent or HomeGoLockControlEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // Binds the push alias to the current customer id with sequence 1, the same sequence later
        // passed to deleteAlias.
        JPushInterface.setAlias(App.getInstance(), 1, App.getInstance().getCustomerId());



    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_home;
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Every branch, unknown ids included, returns true, so the bar marks the tapped item as
        // selected.
        switch (item.getItemId()) {
            case R.id.home_nav_item_1:
                switchFragment(homeFragment).commit();
                return true;
            case R.id.home_nav_item_2:
                // commitAllowingStateLoss lets this switch go ahead even after state is saved,
                // such as when an EventBus message selects this tab; plain commit throws in that
                // case.
                switchFragment(findparkFragment).commitAllowingStateLoss();
                return true;
            case R.id.home_nav_item_3:
                switchFragment(mineSFragment).commit();
                return true;
        }
        return true;
    }

    /**
     * Returns the transaction uncommitted so the caller picks the commit style. A fragment not yet
     * added is added under its class name as tag after hiding the current one; an added one is
     * just shown. Example: the first switch from home to find-park hides home and adds find-park,
     * and a later return hides find-park and shows home.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.home_content_fl, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(targetFragment);
        }
        // Set before the caller commits, so the next call hides this target.
        currentFragment = targetFragment;
        return transaction;
    }

    private void requestPermissions() {

        RxPermissions rxPermissions = new RxPermissions(this);

        // requestEach emits one Permission result per name; each is only logged, and denial
        // changes nothing else.
        rxPermissions.requestEach(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_SMS,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.SEND_SMS
        ).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.granted) {
                    // `permission.name` is granted !
                    Log.d("rxpermission",permission.name + " is granted.");
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // Denied permission without ask never again
                    Log.d("rxpermission",permission.name + " is denied. More info should be provided.");
                } else {
                    // Denied permission with ask never again
                    // Need to go to the settings
                    Log.d("rxpermission",permission.name + " is denied.");
                }
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMessage(SearchEventMessage message) {
        // Selecting the item fires onNavigationItemSelected, which swaps in the find-park
        // fragment; the check avoids a redundant switch.
        if (homeBotNaviView.getSelectedItemId() != R.id.home_nav_item_2) {
            homeBotNaviView.setSelectedItemId(R.id.home_nav_item_2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMessage(ChangeMainPageEvent eventMessage) {
        // Only page 2 is handled; any other page value is ignored.
        if (eventMessage.getPage() == 2) {
            homeBotNaviView.setSelectedItemId(R.id.home_nav_item_2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JPushInterface.deleteAlias(HomeActivity.this, 1);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key stops back from closing this activity; other keys get default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventGoLockControl(HomeGoLockControlEvent event) {

        // Passes the event's lock to LockControlActivity as a Serializable extra under
        // INTENT_LOCK.
        Bundle bundle = new Bundle();
        bundle.putSerializable(LockControlActivity.INTENT_LOCK, event.getLock());
        goActitity(LockControlActivity.class, bundle);

    }


}
