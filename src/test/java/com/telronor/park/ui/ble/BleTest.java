package com.telronor.park.ui.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.clj.fastble.BleManager;
import com.telronor.park.App;
import com.telronor.park.TestServer;
import com.telronor.park.ui.Owner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.host.Device;

/** D11: raising and lowering a lock over Bluetooth from its row; and what the connection rests on. */
@RunWith(RobolectricTestRunner.class)
public class BleTest {

    @Before
    public void server() {
        TestServer.fresh();
    }

    @After
    public void close() {
        Owner.closeAll();
    }

    private static String log(Device device) {
        return ((TextView) device.find("tv_log")).getText().toString();
    }

    /** Bluetooth on, then search; the location permission is allowed when asked. */
    private static void connect(Device device) {
        // The order matters: searching with Bluetooth off gives only a toast, as the first test
        // shows.
        device.bluetooth(true);
        device.tap("tv_search");
        device.allow();
    }

    @Test
    public void lowerAndRaiseTheLockOverBluetooth() throws Exception {
        Owner owner = Owner.signIn("13300000501");
        owner.post("share/lock/checkUnbindLock.do", "imei", BleManager.LOCK_NAME, "name", "蓝牙锁");
        Device device = owner.mine();
        device.tap("ll_go_lock");
        device.tap("tv_lock_ble");
        device.tap("tv_search");
        assertEquals("请先打开蓝牙", device.lastToast());
        connect(device);
        assertTrue(log(device).contains("提交connectCode密码正确"));
        device.tap("tv_sendCheckCode");
        device.waitMs(1000);
        assertTrue(log(device).contains("鉴权正常"));
        device.tap("tv_down");
        device.waitMs(1000);
        // lockState is 0 after lowering and 1 after raising.
        assertEquals(0, BleManager.lockState);
        device.tap("tv_up");
        device.waitMs(1000);
        assertEquals(1, BleManager.lockState);
        // The log ends with the exchange for the last command, raising the lock.
        assertTrue(log(device).endsWith("值：AT16\n值：1\n值：TA\n"));

        device.tap("btn_submit");
        // The submit button opens RxBleActivity.
        assertTrue(device.current() instanceof RxBleActivity);
    }

    @Test
    public void onlyTheRowsLockWithItsPasswordIsReached() {
        Device device = Owner.opened(new Device().start(new Intent(App.getInstance(), BleActivity.class)
                .putExtra(BleActivity.PARAM_IMEI_NUMBER, "866203040009001")
                .putExtra(BleActivity.PARAM_CONNECTION_CODE, "123456")
                .putExtra(BleActivity.PARAM_CHECK_CODE, "000000000000")));
        connect(device);
        assertTrue(log(device).contains("扫描结束"));
        assertFalse(log(device).contains("扫描到对应设备"));

        device = Owner.opened(new Device().start(new Intent(App.getInstance(), BleActivity.class)
                .putExtra(BleActivity.PARAM_IMEI_NUMBER, BleManager.LOCK_NAME)
                .putExtra(BleActivity.PARAM_CONNECTION_CODE, "654321")
                .putExtra(BleActivity.PARAM_CHECK_CODE, "000000000000")));
        // This second screen is only searched, not put through connect; it reaches the lock and is
        // turned away for the wrong connection code.
        device.tap("tv_search");
        assertTrue(log(device).contains("提交connectCode密码错误"));
    }
}
