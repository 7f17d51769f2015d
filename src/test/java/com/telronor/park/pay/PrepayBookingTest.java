package com.telronor.park.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.telronor.park.TestServer;
import com.telronor.park.ui.HomeActivity;
import com.telronor.park.ui.mine.LockControlActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.host.Device;

/** B10: where bookings are paid first (parkLock 0), book a place at the nearest park and pre-pay it. */
@RunWith(RobolectricTestRunner.class)
public class PrepayBookingTest {
    private Driver driver;

    @Before
    public void server() {
        TestServer.get().baseSetting("parkLock", 0);
    }

    @After
    public void tidy() throws Exception {
        TestServer.get().baseSetting("parkLock", 1);
        PayTask.resultStatus = "6001";
        driver.leave();
    }

    private Device book(String phone, boolean lock) throws Exception {
        driver = new Driver(phone);
        TestServer.get().credit(phone, 30);
        Device device = driver.home();
        device.tap("home_appotintment_action_tv");
        device.tap(driver.plate2);
        // freePlace reads the server at the moment of the tap, so the tapped place is one the
        // server still lists as free.
        device.tap(Driver.freePlace("1", lock).get("placeNo").getAsString());
        device.tap("确定");
        return device;
    }

    @Test
    public void theWalletPaysTheAmountChosenLast() throws Exception {
        Device device = book("13600000101", false);
        device.tap("parking_register_confrim_tv");
        // 10.00 is the amount offered before any choice is made.
        assertEquals("10.00", PayOrderTest.text(device, "pay_dialog_price_tv"));
        device.tap("pay_dialog_back_iv");
        device.tap("parking_self_register_price20_rb");
        device.tap("parking_register_confrim_tv");
        // Closing the dialog and picking 20 replaces the 10, so only 20 is charged.
        assertEquals("20.00", PayOrderTest.text(device, "pay_dialog_price_tv"));
        device.tap("pay_dialog_wallet_check_tv");
        device.tap("pay_dialog_go_pay_btn");

        assertEquals("支付成功", device.lastToast());
        assertTrue(device.current() instanceof HomeActivity);
        JsonObject order = driver.order(driver.plate2);
        assertEquals("reserving", order.get("status").getAsString());
        assertEquals(20.0, order.get("advanceMoney").getAsDouble(), 0);
        // 30 credited minus 20 paid leaves 10.
        assertEquals(10.0, driver.balance(), 0);
    }

    @Test
    public void aLockPlacePaidByAlipayGoesOnToTheLock() throws Exception {
        Device device = book("13600000102", true);
        device.tap("parking_register_confrim_tv");
        device.tap("pay_dialog_go_pay_btn");
        assertEquals("支付已取消", device.lastToast());
        PayTask.resultStatus = "9000";
        device.tap("pay_dialog_go_pay_btn");
        assertEquals("支付成功", device.lastToast());
        // A place with a lock goes on to the lock screen for the booked car.
        assertTrue(device.current() instanceof LockControlActivity);
        assertEquals(driver.plate2, PayOrderTest.text(device, "lock_control_plateNo_tv"));
    }
}
