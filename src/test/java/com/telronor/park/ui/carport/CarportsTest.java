/*
 * Robolectric UI tests for the carport screens. server() resets the test server before each test
 * and close() closes every Owner afterwards. Data is arranged through Owner.post: carport() binds
 * a lock to the owner and then adds a place with that lock, and carports() reads the owner's
 * places back so UI actions can be checked on the server. firstStep() drives the first add page to
 * its end and leaves the device on the lock page, where each test enters a new lock or one the
 * owner already has. One test swaps RxJava's computation scheduler for a TestScheduler so that the
 * list's polling runs on virtual time.
 */
package com.telronor.park.ui.carport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telronor.park.App;
import com.telronor.park.TestServer;
import com.telronor.park.ui.Owner;
import com.telronor.park.ui.carport.add.AddCarportActivity;
import com.telronor.park.ui.lock.PublishDetailActivity;
import com.telronor.park.ui.lock.PublishLockActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.host.Device;

/** D4–D5: my carports (list, delete, raise/lower the lock) and adding one with a park, photos and a lock; and their rules. */
@RunWith(RobolectricTestRunner.class)
public class CarportsTest {

    @Before
    public void server() {
        TestServer.fresh();
    }

    @After
    public void close() {
        Owner.closeAll();
    }

    private static String snack(Device device) {
        // Reads the snackbar text, where these screens report form checks and server refusals.
        return ((android.widget.TextView) device.find("snackbar_text")).getText().toString();
    }

    /** A carport of the user with this lock, made through the lock's bind call. */
    private static void carport(Owner owner, String imei, String placeNo) throws Exception {
        // The lock is bound to the owner first, because the place added next refers to it by imei.
        owner.post("share/lock/checkUnbindLock.do", "imei", imei, "name", placeNo + "锁");
        // The place has an empty image path and one fixed point, with longitude 114.05 and
        // latitude 22.54 given both as numbers and inside the shape string.
        owner.post("newSharePlace/add.do", "imei", imei, "placeNo", placeNo, "address", "福田区" + placeNo,
                "placeImgPath", "", "lon", "114.05", "lat", "22.54", "shape", "POINT(114.05 22.54)");
    }

    private static JsonArray carports(Owner owner) throws Exception {
        // The owner's places as the server lists them; tests read the array's size and each
        // place's lockStatus.
        return owner.post("share/place/placesByCustomerId.do").getAsJsonArray("result");
    }

    /** Step 1 of adding a carport: the park from the map list, the place number, both photos uploaded. */
    private static Device firstStep(Owner owner, String placeNo) throws Exception {
        Device device = owner.mine();
        device.tap("ll_go_carport");
        device.tap("ll_parking_add");
        // Permissions are granted right after the add screen opens; addACarportWithANewLock later
        // checks that storage read and fine location are granted.
        device.allow();
        // Both photos are put on the device before the pickers open, so each picker can find its
        // photo by file name.
        device.photo("place.jpg");
        device.photo("contract.jpg");
        // Tapping the end of the location field leads to the park list, where a park is picked by
        // name and then confirmed with btn_submit.
        device.tapEnd("et_carport_location");
        device.tap("福田口岸停车场");
        device.tap("btn_submit");
        device.type("et_carport_placeNo", placeNo);
        device.tap("tv_choose_img_carport");
        device.tap("place.jpg");
        device.tap("完成");
        device.tap("tv_choose_img_contract");
        device.tap("contract.jpg");
        device.tap("完成");
        // Moves to the lock page, where callers fill either a new lock's number and name or the
        // number alone of a lock they already own.
        device.tap("tv_next");
        return device;
    }

    @Test
    public void addACarportWithANewLock() throws Exception {
        Owner owner = Owner.signIn("13300000201");
        Device device = firstStep(owner, "B201");
        assertEquals(PackageManager.PERMISSION_GRANTED, ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.READ_EXTERNAL_STORAGE));
        assertEquals(PackageManager.PERMISSION_GRANTED, ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION));
        device.type("et_lock_num", "866203040009001");
        device.type("et_lock_name", "车库锁");
        device.tap("tv_done");
        assertTrue(device.current() instanceof CarPortActivity);
        String screen = device.screen();
        assertTrue(screen, screen.contains("[tv_carport_name] 福田口岸停车场") && screen.contains("[tv_carport_id] B201")
                && screen.contains("[tv_carport_lock_number] 866203040009001"));
        // The new lock is the owner's only lock, so the first entry of the lock list is the one
        // just named.
        JsonObject lock = owner.post("parkLock/locksByCustomerId.do").getAsJsonArray("result").get(0).getAsJsonObject();
        assertEquals("车库锁", lock.get("name").getAsString());
    }

    @Test
    public void myCarportsRaiseLowerAndDelete() throws Exception {
        Owner owner = Owner.signIn("13300000202");
        carport(owner, "866203040009001", "C202");
        Device device = owner.mine();
        device.tap("ll_go_carport");
        assertEquals("C202", ((android.widget.TextView) device.find("tv_carport_id")).getText().toString());
        // Lowering and raising must reach the server: lockStatus reads 0 after close and 1 after
        // open.
        device.tap("tv_carport_close");
        assertEquals(0, carports(owner).get(0).getAsJsonObject().get("lockStatus").getAsInt());
        device.tap("tv_carport_open");
        assertEquals(1, carports(owner).get(0).getAsJsonObject().get("lockStatus").getAsInt());
        device.tap("img_carport_more");
        device.tap("发布共享");
        assertTrue(device.current() instanceof PublishLockActivity);
        // Publishing with no time slot is refused by the form.
        device.tap("tv_done");
        assertEquals("请输入正确的发布时间段", snack(device));
        device.back();
        device.tap("img_carport_more");
        device.tap("共享详情");
        assertTrue(device.current() instanceof PublishDetailActivity);
        // With nothing published, the detail screen still opens and reports that in a snackbar.
        assertEquals("该车位锁暂无共享发布", snack(device));
        device.back();
        device.tap("img_carport_more");
        device.tap("删除车位");
        device.tap("确定");
        assertEquals(0, carports(owner).size());
        // After the delete the list shows its empty text.
        assertTrue(device.screen().contains("暂无车位"));
    }

    @Test
    public void theListIsPolledOnAfterARequestFails() throws Exception {
        // Every request for the computation scheduler gets this TestScheduler, so the list's
        // timers fire only when the test moves the clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            Device device = Owner.signIn("13300000206").mine();
            device.tap("ll_go_carport");
            // Runs the actions due at time zero, which include the first load, and settles the
            // device before the screen is read.
            clock.triggerActions();
            device.settle();
            assertTrue(device.screen().contains("暂无车位"));
            // Stops the server so the poll 20 virtual seconds later fails.
            TestServer.get().stop();
            clock.advanceTimeBy(20, TimeUnit.SECONDS);
            device.settle();
            // A new server and a new carport for the same number: polling must go on after the
            // failure and show C206 after another 20 seconds.
            TestServer.fresh();
            carport(Owner.signIn("13300000206"), "866203040009001", "C206");
            clock.advanceTimeBy(20, TimeUnit.SECONDS);
            device.settle();
            assertEquals("C206", ((android.widget.TextView) device.find("tv_carport_id")).getText().toString());
        } finally {
            // Resets every RxJava hook even if an assertion above fails, so later tests get the
            // real schedulers.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void missingInfoIsCheckedFirstThenAnOwnedLockIsBoundDirectly() throws Exception {
        Owner owner = Owner.signIn("13300000203");
        // The lock is bound to this owner before the add flow, so its number alone is enough on
        // the lock page.
        owner.post("share/lock/checkUnbindLock.do", "imei", "866203040009001", "name", "旧锁");
        Device device = firstStep(owner, "B203");
        // Done with no lock entered is stopped by the form before any place is made.
        device.tap("tv_done");
        assertEquals("请填写完整信息", snack(device));
        device.type("et_lock", "866203040009001");
        device.tap("tv_done");
        assertTrue(device.current() instanceof CarPortActivity);
        assertEquals(1, carports(owner).size());

        // Add from the list still opens the add screen, so the new carport does not block another.
        device.tap("ll_parking_add");
        assertTrue(device.current() instanceof AddCarportActivity);
    }

    @Test
    public void aLockOfSomeoneElseIsRefusedWithTheServersMessage() throws Exception {
        // Another user binds the lock first, so this owner's bind must fail.
        Owner.signIn("13300000204").post("share/lock/checkUnbindLock.do", "imei", "866203040009001", "name", "别人的锁");
        Owner owner = Owner.signIn("13300000205");
        Device device = firstStep(owner, "B205");
        device.type("et_lock_num", "866203040009001");
        device.type("et_lock_name", "我的锁");
        device.tap("tv_done");
        // The server's refusal is shown and no place is created.
        assertEquals("该车位锁已被他人绑定", snack(device));
        assertEquals(0, carports(owner).size());
        // A different number, with the name still typed, binds and creates the place.
        device.type("et_lock_num", "866203040009002");
        device.tap("tv_done");
        assertEquals(1, carports(owner).size());
    }
}
