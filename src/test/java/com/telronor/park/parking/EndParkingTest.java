/*
 * Checks the amounts that the home panel and the end-of-stay dialogs show as the TestServer clock
 * moves, and the pay dialog they lead to. Stays are opened on the server through Driver.park and
 * time moves with advanceClock. Home is reopened after each move so it reloads the order. Prepaid
 * stays are paid from wallet credit, so the wallet balance shows the refund.
 */
package com.telronor.park.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.telronor.park.TestServer;
import com.telronor.park.ui.Owner;
import com.telronor.park.widget.PayOrderDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.host.Device;

/** B4 ending a stay from Home and paying what is owed, under the park's free time, start and overtime prices. */
@RunWith(RobolectricTestRunner.class)
public class EndParkingTest {
    /**
     * One minute as a millisecond count for advanceClock.
     */
    private static final long MINUTE = 60000;

    @Before
    public void server() {
        TestServer.fresh();
    }

    @After
    public void close() {
        Owner.closeAll();
    }

    @Test
    public void endingAStayAfterTheFreeTimeOffersToPayTheStartAndOvertimePrices() throws Exception {
        Driver d = new Driver("13700000401", "粤B40101");
        d.park("1", "粤B40101", "normalpay", "0");
        Device device = d.home();
        // Right after check-in nothing is due and the panel has no action button, since the screen
        // text lacks its id.
        assertEquals("0.00", d.text("home_order_price_tv"));
        assertFalse(device.screen().contains("[home_order_action_tv]"));

        // After 91 minutes the end dialog shows 1 hour 31 minutes and the panel shows 9.00 due,
        // with nothing paid.
        TestServer.get().advanceClock(91 * MINUTE);
        // Home is opened again because moving the server clock does not refresh a screen already
        // shown.
        device = d.home();
        assertEquals("9.00", d.text("home_order_price_tv"));
        assertEquals("已支付:0.00元 未支付:9.00", d.text("home_more_pay_price_tv"));
        device.tap("home_order_action_tv");
        assertEquals("确定结束停车吗？", d.text("message"));
        device.tap("确定");
        assertEquals("停车时长：1小时31分钟\n应付金额：9元", d.text("message"));
        assertEquals("待支付", d.text("home_order_action_tv"));
        device.tap("去支付");
        assertTrue(device.dialog() instanceof PayOrderDialog);
        assertEquals("9.00", d.text("pay_dialog_price_tv"));
        device.tap("pay_dialog_go_pay_btn");
        // Tapping the pay button alone leaves the server order unpaid, so the end step only moves
        // the order to awaiting payment.
        assertEquals("unpaid", d.post("vehicle/getOrderByCustomerId.do").getAsJsonObject("result")
                .getAsJsonObject("order").get("status").getAsString());
    }

    @Test
    public void endingAStayFromItsDetailOffersToPayTheAmountAtTheEnd() throws Exception {
        Driver d = new Driver("13700000403", "粤B40301");
        d.park("2", "粤B40301", "normalpay", "0");
        Device device = d.home();
        device.tap("home_order_info_view");
        // The clock moves while the detail screen is open. The 7 due is worked out when the stay
        // ends, not when the screen opened.
        TestServer.get().advanceClock(61 * MINUTE);
        device.tap("home_order_action_tv");
        device.tap("确定");
        assertTrue(d.text("message").endsWith("应付金额：7元"));
        device.tap("去支付");
        assertEquals("7.00", d.text("pay_dialog_price_tv"));
    }

    @Test
    public void endingPrepaidStaysRefundsTheRestOrAsksForTheDifferenceWithoutCoupons() throws Exception {
        Driver d = new Driver("13700000402", "粤B40201", "粤B40202");
        // The wallet starts at 50. Two prepaid stays of 10 leave 30, and the 5 refunded from the
        // first stay ends is expected to bring it to 35.
        TestServer.get().credit(d.phone, 50);
        for (String plate : new String[]{"粤B40201", "粤B40202"}) {
            JsonObject order = d.park("1", plate, "prepay", "10");
            d.post("order/prepayOrder.do", "orderId", order.get("id").getAsString(), "payType", "wallet");
        }
        TestServer.get().advanceClock(20 * MINUTE);
        Device device = d.home();
        // Home shows the later stay, 粤B40202, first.
        assertEquals("粤B40202", d.text("home_order_carplate_tv"));
        assertEquals("已支付:10.00元 未支付:0", d.text("home_more_pay_price_tv"));
        device.tap("home_order_action_tv");
        device.tap("确定");
        assertTrue(d.text("message").endsWith("应付金额：0元\n预付金额：10元\n退还金额：5元"));
        device.tap("确定");
        assertNull(device.dialog());
        assertEquals(35, d.post("purse/balance.do").getAsJsonObject("result").get("amount").getAsDouble(), 0);

        // 131 more minutes, or 151 in all, puts the other car 3 over its prepaid 10, which the
        // dialog asks it to pay.
        TestServer.get().advanceClock(131 * MINUTE);
        // Read without reopening home: closing the refund dialog already moved the panel to the
        // remaining stay.
        assertEquals("粤B40201", d.text("home_order_carplate_tv"));
        device.tap("home_order_action_tv");
        device.tap("确定");
        assertTrue(d.text("message").endsWith("应付金额：3元\n预付金额：10元\n需补缴：3元"));
        device.tap("去支付");
        assertEquals("3.00", d.text("pay_dialog_price_tv"));
        // The pay dialog for a difference payment says coupons cannot be used and offers none.
        assertEquals("该支付不支持优惠券", d.text("pay_dialog_coupon_name_tv"));
    }
}
