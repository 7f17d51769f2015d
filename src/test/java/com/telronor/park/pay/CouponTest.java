/*
 * Drives the app's coupon screens on a Robolectric device against the test server. One test claims
 * the Home promotion and checks it is offered only once. One opens Mine's coupon list before and
 * after a coupon is received. One spends one coupon, moves the clock on, and reads both coupons'
 * statuses. Each test makes its own Driver with a distinct phone, which signs in and stores the
 * user before any screen is started.
 */
package com.telronor.park.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.telronor.park.TestServer;
import com.telronor.park.ui.HomeActivity;
import com.telronor.park.ui.coupon.CouponHomeActivity;
import com.telronor.park.widget.CouponActiviyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.host.Device;

/** B15 my coupons (Mine, 优惠券) and B16 claiming the promotion Home offers. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @Before
    public void server() {
        TestServer.fresh();
    }

    /**
     * Unlike Driver.home, this leaves the promotion dialog open, so the first test can check it
     * and tap it.
     */
    private static Device home() {
        return new Device().start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    @Test
    public void thePromotionIsClaimedOnceAndItsCouponsListed() throws Exception {
        new Driver("13600000601");
        Device device = home();
        assertTrue(device.dialog() instanceof CouponActiviyDialog);
        device.tap("coupon_activity_dialog_action_view");
        assertEquals("领取成功", device.lastToast());
        assertTrue(device.current() instanceof CouponHomeActivity);
        String screen = device.screen();
        assertTrue(screen.contains("5元停车券") && screen.contains("停车8折券"));
        // A second Home start on the same account must show no dialog, which is what shows the
        // promotion is offered only once.
        assertNull(home().dialog());
    }

    @Test
    public void myCouponsShowWhatIHave() throws Exception {
        Driver driver = new Driver("13600000602");
        Device device = driver.home();
        device.tap("home_nav_item_3");
        device.tap("ll_go_coupon");
        // With no coupons yet, tapping the coupon entry gives this toast.
        assertEquals("暂无优惠券", device.lastToast());
        device.back();
        // The coupon is received through the server, not the UI; the test expects coupon 11 to be
        // the one listed as 5元停车券.
        driver.call("coupon/receive.do", "couponIds", "11");
        device.tap("ll_go_coupon");
        assertTrue(device.screen().contains("[coupon_item_name_tv] 5元停车券"));
    }

    @Test
    public void usedAndExpiredCouponsSaySo() throws Exception {
        Driver driver = new Driver("13600000603");
        driver.call("coupon/receive.do", "couponIds", "11,12");
        JsonObject order = driver.park("1", driver.plate1);
        // 30 minutes at park 1 makes a 5.00 order, which the 5元 coupon covers in full.
        TestServer.get().advanceClock(30 * 60000);
        driver.call("order/checkout.do", "orderNo", order.get("orderNo").getAsString());
        Device device = driver.home();
        device.tap("home_order_action_tv");
        device.tap("pay_dialog_wallet_check_tv");
        device.tap("pay_dialog_go_choice_coupon_view");
        device.tap("5元停车券");
        device.tap("pay_dialog_go_pay_btn");
        // Jumping 31 days ahead (31 × 86400000 ms) is what the test expects to expire the second,
        // unused coupon.
        TestServer.get().advanceClock(31 * 86400000L);
        device.tap("home_nav_item_3");
        device.tap("ll_go_coupon");
        String screen = device.screen();
        assertTrue(screen, screen.contains("[coupon_item_status_tv] 已使用") && screen.contains("[coupon_item_status_tv] 已过期"));
    }
}
