/*
 * Drives the lock control screen from the Mine page of an account made with Mine. The first test
 * sees no lock and binds one on the server by imei. It then lowers and raises the lock through
 * confirm dialogs, checking both the screen's state text and the server's latest status. The
 * second test stops the server before the screen loads and checks that lowering is refused as if
 * there were no lock. It calls TestServer.fresh in finally so later tests have a running server.
 */
package com.telronor.park.wallet;

import static org.junit.Assert.assertEquals;

import com.telronor.park.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.host.Device;

/** C12 lock control: no lock yet, then pick my lock, lower and raise it and follow its status. */
@RunWith(RobolectricTestRunner.class)
public class LockControlTest {

    @Test
    public void myLockIsPickedLoweredAndRaised() throws Exception {
        String id = Mine.login("13500000151");
        Device device = Mine.open();
        device.tap("ll_go_lock_control");
        assertEquals("无车位锁", Mine.text(device, "lock_control_state_tv"));
        device.tap("lock_control_plateNo_tv");
        assertEquals("您还没有车位锁", device.lastToast());
        // Leaves the screen so it loads its locks again when reopened after the bind below.
        device.back();

        String imei = "866203040004001";
        // Binds the lock to this customer on the server; the screen shows it only after it is
        // reopened.
        TestServer.post("share/lock/checkUnbindLock.do", "customerId", id, "imei", imei, "name", "我的D001锁");
        device.tap("ll_go_lock_control");
        assertEquals("D001", Mine.text(device, "lock_control_placeNo_tv"));
        assertEquals("华强北路边停车", Mine.text(device, "lock_control_parkName_tv"));
        device.tap("lock_control_plateNo_tv");
        // The account has no car, so the plate chooser offers 车牌信息缺失, which is picked.
        device.tap("车牌信息缺失");

        device.tap("lock_control_action_tv");
        device.tap("确定");
        assertEquals("操作成功", device.lastToast());
        assertEquals("已降下", Mine.text(device, "lock_control_state_tv"));
        // The server's latest status for this imei is 0 after lowering, and 1 after raising below.
        assertEquals("0", Mine.result(TestServer.post("share/lock/getLatestStatus.do", "imei", imei)).getAsString());
        device.waitMs(2500);
        // 2.5 s later the state text has changed from 已降下 to 车位锁已降下.
        assertEquals("车位锁已降下", Mine.text(device, "lock_control_state_tv"));

        device.tap("lock_control_action_up_tv");
        device.tap("确定");
        assertEquals("已上升", Mine.text(device, "lock_control_state_tv"));
        assertEquals("1", Mine.result(TestServer.post("share/lock/getLatestStatus.do", "imei", imei)).getAsString());
    }

    @Test
    public void noLockIsActedOnWhenTheLocksFailedToLoad() throws Exception {
        Mine.login("13500000152");
        Device device = Mine.open();
        // Stopping the server before the screen opens makes its lock list fail to load.
        TestServer.get().stop();
        try {
            device.tap("ll_go_lock_control");
            device.tap("lock_control_action_tv");
            assertEquals("您还没有车位锁", device.lastToast());
        } finally {
            // Runs even if an assertion fails, so the server is running again for the next test.
            TestServer.fresh();
        }
    }
}
