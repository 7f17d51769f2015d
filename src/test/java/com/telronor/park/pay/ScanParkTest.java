/*
 * Parks on a lock place by scanning a QR code from Home's scanner. Bad codes are refused and leave
 * the scanner open, while a good code fills the register screen with the lock's place. scanner()
 * must run before scanTheLockAndPickTheCar, because it sets the driver and the free lock place at
 * park 2 that the scan uses. The stay then goes on to the lock control screen, with or without
 * prepaying, and tidy frees the place.
 */
package com.telronor.park.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.telronor.park.TestServer;
import com.telronor.park.ui.common.ScanActivity;
import com.telronor.park.ui.mine.LockControlActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.host.Device;

/** B12: scan a lock's QR code from Home to park on its place. */
@RunWith(RobolectricTestRunner.class)
public class ScanParkTest {
    private Driver driver;
    private JsonObject place;

    @Before
    public void server() {
        TestServer.fresh();
    }

    @After
    public void tidy() throws Exception {
        driver.leave();
    }

    /** Home, then the scanner. */
    private Device scanner(String phone) throws Exception {
        driver = new Driver(phone);
        // Kept in a field so the scan and the later asserts all refer to the same place.
        place = Driver.freePlace("2", true);
        Device device = driver.home();
        device.tap("home_scan_iv");
        return device;
    }

    private void scanTheLockAndPickTheCar(Device device) {
        // The code carried in the URL is the lock's imei.
        device.scan("https://park.example/lock?code=" + place.get("imei").getAsString());
        // The scan resolves the imei to its place and fills in that place's number.
        assertEquals(place.get("placeNo").getAsString(), PayOrderTest.text(device, "parking_register_potision_ed"));
        device.tap("parking_register_plate_tv");
        device.tap(driver.plate1);
    }

    @Test
    public void aStrangeCodeAndAnUnboundLockAreRefusedThenTheLockParksWithoutPrepaying() throws Exception {
        Device device = scanner("13600000301");
        device.scan("https://park.example/lock?code=NOPE");
        assertEquals("无效的车位锁二维码", device.lastToast());
        assertTrue(device.current() instanceof ScanActivity);
        // A code the server knows as a lock with no place bound is refused with a different toast
        // from an unknown code.
        device.scan("https://park.example/lock?code=QR9001");
        assertEquals("该车位锁未绑定车位", device.lastToast());
        assertTrue(device.current() instanceof ScanActivity);
        scanTheLockAndPickTheCar(device);
        device.tap("parking_register_nopre_cb");
        device.tap("parking_register_confrim_tv");
        assertTrue(device.current() instanceof LockControlActivity);
        JsonObject order = driver.order(driver.plate1);
        assertEquals("parking", order.get("status").getAsString());
        assertEquals(place.get("placeId").getAsString(), order.get("placeId").getAsString());
    }

    @Test
    public void aPrepaidScanParksAndGoesOnToTheLock() throws Exception {
        Device device = scanner("13600000302");
        scanTheLockAndPickTheCar(device);
        // Credited after the scan; the 20 option then uses the wallet exactly.
        TestServer.get().credit(driver.phone, 20);
        device.tap("parking_self_register_price20_rb");
        device.tap("parking_register_confrim_tv");
        device.tap("pay_dialog_wallet_check_tv");
        device.tap("pay_dialog_go_pay_btn");
        assertEquals("支付成功", device.lastToast());
        assertTrue(device.current() instanceof LockControlActivity);
        JsonObject order = driver.order(driver.plate1);
        assertEquals("parking", order.get("status").getAsString());
        // The advance matches the 20 option chosen.
        assertEquals(20.0, order.get("advanceMoney").getAsDouble(), 0);
    }
}
