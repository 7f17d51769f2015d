/*
 * Registers parking by typing a place number on Home's register screen. The cases are an unknown
 * place, a prepaid stay paid from the wallet, a stay with no prepay, and a prepay abandoned at the
 * pay dialog. register() starts with the Home register button, so the device must be on Home; it
 * types the place, opens the plate list and picks the car. Each test sets driver before opening
 * screens, so tidy can free the places afterwards.
 */
package com.telronor.park.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.telronor.park.TestServer;
import com.telronor.park.ui.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.host.Device;

/** B11: register parking by hand from Home, with or without pre-paying. */
@RunWith(RobolectricTestRunner.class)
public class RegisterBySelfTest {
    private Driver driver;

    @Before
    public void server() {
        TestServer.fresh();
    }

    @After
    public void tidy() throws Exception {
        driver.leave();
    }

    /** From Home: opens the register screen, types the place, picks the car. */
    private Device register(Device device, String place, String plate) {
        device.tap("home_go_register_by_self_action_tv");
        device.type("parking_register_potision_ed", place);
        device.tap("parking_register_plate_tv");
        device.tap(plate);
        return device;
    }

    @Test
    public void prePaidParkingIsPaidFromTheWallet() throws Exception {
        driver = new Driver("13600000201");
        TestServer.get().credit(driver.phone, 50);
        Device device = register(driver.home(), "Z999", driver.plate1);
        device.tap("parking_register_confrim_tv");
        // Z999 is not a place on the server, so the confirm is refused with this toast and the
        // screen stays open for a new number.
        assertEquals("车位不存在", device.lastToast());

        // Typing over the field replaces the unknown number with a free place at park 2.
        device.type("parking_register_potision_ed", Driver.freePlace("2", false).get("placeNo").getAsString());
        device.tap("parking_self_register_price30_rb");
        device.tap("parking_register_confrim_tv");
        // 去支付 is the prompt button that leads to the pay dialog.
        device.tap("去支付");
        assertEquals("30.00", PayOrderTest.text(device, "pay_dialog_price_tv"));
        device.tap("pay_dialog_wallet_check_tv");
        device.tap("pay_dialog_go_pay_btn");
        assertEquals("支付成功", device.lastToast());
        assertTrue(device.current() instanceof HomeActivity);
        JsonObject order = driver.order(driver.plate1);
        assertEquals("parking", order.get("status").getAsString());
        assertEquals(30.0, order.get("advanceMoney").getAsDouble(), 0);
        // 50 credited minus 30 prepaid leaves 20.
        assertEquals(20.0, driver.balance(), 0);
    }

    @Test
    public void parkingUnpaidOrBackingOutOfThePrepayPaysOnLeaving() throws Exception {
        driver = new Driver("13600000202");
        Device device = driver.home();
        device.tap("home_go_register_by_self_action_tv");
        device.tap("parking_register_confrim_tv");
        // Confirming before any car is picked is refused.
        assertEquals("请先选择可用的车牌号", device.lastToast());
        device.back();
        register(device, Driver.freePlace("3", false).get("placeNo").getAsString(), driver.plate1);
        // The no-prepay box registers the stay so it is paid on leaving.
        device.tap("parking_register_nopre_cb");
        device.tap("parking_register_confrim_tv");
        assertEquals("下单成功", device.lastToast());
        assertTrue(device.current() instanceof HomeActivity);

        register(device, Driver.freePlace("3", false).get("placeNo").getAsString(), driver.plate2);
        device.tap("parking_register_confrim_tv");
        device.tap("去支付");
        // Backing out of the pay dialog keeps the stay but turns it into pay-on-leaving, so
        // nothing is prepaid.
        device.tap("pay_dialog_back_iv");
        assertEquals("订单变为离开付费", device.lastToast());
        assertTrue(device.current() instanceof HomeActivity);
        assertEquals(0.0, driver.order(driver.plate2).get("advanceMoney").getAsDouble(), 0);
        // The first car's stay is still open; tidy checks out both cars.
        assertEquals("parking", driver.order(driver.plate1).get("status").getAsString());
    }
}
