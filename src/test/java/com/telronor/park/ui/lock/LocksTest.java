/*
 * Robolectric UI tests for the lock screens, with the server reset before each test and every
 * Owner closed after it. lockList() binds one lock through the lock check call and opens the lock
 * list, and locks() reads the owner's locks back. UI actions such as raise, lower, rename and
 * delete are thus checked on the server as well as on screen. One test observes LockViewModel's
 * action LiveData to check the order of loading and refresh actions after each save, and another
 * removes the stored customer id partway through a flow. text() is reused by PublishTest.
 */
package com.telronor.park.ui.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telronor.park.App;
import com.telronor.park.TestServer;
import com.telronor.park.model.vm.ContextAction;
import com.telronor.park.model.vm.LockViewModel;
import com.telronor.park.ui.Owner;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.host.Device;

/** D6–D9: my locks (list, raise/lower), adding, renaming and deleting one, binding one to a place, sharing one; and their rules. */
@RunWith(RobolectricTestRunner.class)
public class LocksTest {

    @Before
    public void server() {
        TestServer.fresh();
    }

    @After
    public void close() {
        Owner.closeAll();
    }

    static String text(Device device, String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    static JsonArray locks(Owner owner) throws Exception {
        // The owner's locks as the server lists them, with fields such as name, curLockStatus and
        // placeNo.
        return owner.post("parkLock/locksByCustomerId.do").getAsJsonArray("result");
    }

    static Device lockList(Owner owner, String imei, String name) throws Exception {
        // Binds the lock on the server before the list opens, so the list's first load shows it.
        owner.post("share/lock/checkUnbindLock.do", "imei", imei, "name", name);
        Device device = owner.mine();
        device.tap("ll_go_lock");
        return device;
    }

    @Test
    public void myLocksAreListedRaisedLoweredAndRefreshed() throws Exception {
        Owner owner = Owner.signIn("13300000301");
        Device device = lockList(owner, "866203040009001", "车库锁");
        assertEquals("车库锁", text(device, "tv_lock_name"));
        assertEquals("866203040009001", text(device, "tv_lock_number"));
        device.tap("tv_lock_close");
        // curLockStatus is compared as a string: "0" after close, "1" after open.
        assertEquals("0", locks(owner).get(0).getAsJsonObject().get("curLockStatus").getAsString());
        device.tap("tv_lock_open");
        assertEquals("1", locks(owner).get(0).getAsJsonObject().get("curLockStatus").getAsString());

        // A second lock is added on the server while the list is open; only a pull-to-refresh,
        // started in code by autoRefresh(), should bring it onto the screen.
        owner.post("share/lock/checkUnbindLock.do", "imei", "866203040009002", "name", "门口锁");
        ((PtrFrameLayout) device.find("ptr_refresh")).autoRefresh();
        device.settle();
        assertTrue(device.screen().contains("[tv_lock_name] 门口锁"));
    }

    @Test
    public void addRenameAndDeleteALock() throws Exception {
        Owner owner = Owner.signIn("13300000302");
        Device device = owner.mine();
        device.tap("ll_go_lock");
        // The screens' loading and refresh actions, in the order they reach the screens.
        List<String> actions = new ArrayList<>();
        Observer<ContextAction> record = a -> actions.add(a.getAction());
        // Observes the view model of whichever activity is current; it is run again after each
        // screen change because ViewModelProviders scopes a LockViewModel to each activity, and
        // observeForever keeps observing without a lifecycle owner.
        Runnable listen = () -> ViewModelProviders.of((FragmentActivity) device.current()).get(LockViewModel.class).getActionLiveData().observeForever(record);
        listen.run();
        device.tap("ll_parking_add");
        listen.run();
        device.type("et_imei", "866203040009001");
        device.type("et_name", "新锁");
        // Cleared just before the save, so only the actions the save causes are checked.
        actions.clear();
        device.tap("tv_done");
        // Hide-loading must be directly followed by refresh; the check looks for both names side
        // by side in the list's string form.
        assertTrue(actions.toString(), actions.toString().contains("ACTION_HIDE_LOADING, ACTION_REFRESH"));
        assertTrue(device.current() instanceof LockManageActivity);
        assertEquals("新锁", text(device, "tv_lock_name"));

        device.tap("img_lock_more");
        device.tap("修改车位锁");
        // Renaming opens a screen with the edit title, and listen runs again so this screen's view
        // model is observed too.
        assertEquals("修改车位锁", text(device, "title"));
        listen.run();
        device.type("et_name", "改名锁");
        actions.clear();
        device.tap("tv_done");
        assertTrue(actions.toString(), actions.toString().contains("ACTION_HIDE_LOADING, ACTION_REFRESH"));
        assertEquals("改名锁", text(device, "tv_lock_name"));

        device.tap("img_lock_more");
        device.tap("删除车位锁");
        actions.clear();
        // Confirming the delete must send the same action pair and remove the lock on the server.
        device.tap("确定");
        assertTrue(actions.toString(), actions.toString().contains("ACTION_HIDE_LOADING, ACTION_REFRESH"));
        assertEquals(0, locks(owner).size());
        assertFalse(device.screen().contains("改名锁"));
    }

    @Test
    public void bindALockToAPlaceAfterItsChecks() throws Exception {
        Owner owner = Owner.signIn("13300000303");
        Device device = lockList(owner, "866203040009001", "绑定锁");
        device.tap("img_lock_more");
        device.tap("绑定车位");
        // Each missing item stops the next step in turn: the location first, then the photo.
        device.tap("tv_next");
        assertEquals("请选择车位位置", text(device, "snackbar_text"));
        device.tapEnd("et_carport_location");
        // tv_confirm accepts the location chosen from the field's end.
        device.tap("tv_confirm");
        device.type("et_carport_location_des", "福田区金田路车库");
        device.type("et_carport_placeNo", "K8");
        device.tap("tv_next");
        assertEquals("请选择车位图片", text(device, "snackbar_text"));
        device.photo("k8.jpg");
        device.tap("tv_choose_img_carport");
        device.tap("k8.jpg");
        device.tap("完成");
        device.tap("tv_next");
        // Waits 2500 ms before checking that the lock list is back.
        device.waitMs(2500);
        assertTrue(device.current() instanceof LockManageActivity);
        JsonObject lock = locks(owner).get(0).getAsJsonObject();
        assertEquals("K8", lock.get("placeNo").getAsString());

        device.tap("img_lock_more");
        // Once bound, the menu no longer offers binding, and the server refuses the delete, so the
        // lock stays.
        assertFalse(device.screen().contains("绑定车位"));
        device.tap("删除车位锁");
        device.tap("确定");
        assertEquals("该锁以绑定车位,不能删除", text(device, "snackbar_text"));
        assertEquals(1, locks(owner).size());
    }

    @Test
    public void shareALockForHoursThenForeverAndShowItsQrCode() throws Exception {
        Owner owner = Owner.signIn("13300000304");
        Device device = lockList(owner, "866203040009001", "分享锁");
        device.tap("tv_lock_share");
        // A five-hour share shows a link, whose end is checked against a fixed path, and a
        // password.
        device.tap("5小时");
        device.tap("下一步");
        assertTrue(text(device, "tv_url").endsWith("sharelock/QR9001"));
        String pwd = text(device, "tv_pwd");
        // Copying puts the link and password on the system clipboard, with the password last after
        // its label.
        device.tap("复制链接及密码");
        ClipboardManager clipboard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("密码：" + pwd));

        device.tap("tv_lock_share");
        device.tap("永久有效");
        device.tap("下一步");
        // Permanent validity adds a phone-number step, where an empty list is refused and one
        // number counts as sharing with one user.
        device.tap("下一步");
        assertEquals("请至少输入一个手机号码", text(device, "tv_tips"));
        device.type("edit_phone", "13300000399");
        device.tap("下一步");
        assertEquals("已分享1位用户", text(device, "tv_tips"));
        device.tap("完成");
        device.tap("img_lock_more");
        device.tap("车位锁二维码");
        assertTrue(device.screen().contains("[tv_save_img] 保存二维码"));
    }

    @Test
    public void aLockIsCheckedOnTheScreenThenByTheServer() throws Exception {
        Owner.signIn("13300000305").post("share/lock/checkUnbindLock.do", "imei", "866203040009001", "name", "别人的锁");
        Owner owner = Owner.signIn("13300000306");
        Device device = owner.mine();
        device.tap("ll_go_lock");
        device.tap("ll_parking_add");
        device.type("et_imei", "866203040009001");
        // A name of a single space counts as missing, so the form stops before the server is
        // asked.
        device.type("et_name", " ");
        device.tap("tv_done");
        assertEquals("请填写完整信息", text(device, "snackbar_text"));
        device.type("et_name", "我的锁");
        device.tap("tv_done");
        assertEquals("该车位锁已被他人绑定", text(device, "snackbar_text"));

        // Removing the stored customer id makes the next save fail as an expired login; the id is
        // put back afterwards for the calls that follow.
        SharedPreferences prefs = App.getInstance().getSharedPreferences("user_Info", Context.MODE_PRIVATE);
        prefs.edit().remove("customer_id").commit();
        device.tap("tv_done");
        assertEquals("登录已失效，请重新登录", text(device, "snackbar_text"));
        prefs.edit().putString("customer_id", owner.customerId).commit();
        // Neither attempt bound the lock to this owner.
        assertEquals(0, locks(owner).size());
    }
}
