package com.telronor.park.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.telronor.park.TestServer;
import com.tencent.mm.opensdk.openapi.WXApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.host.Device;

/** B13: pay an unpaid order from Home with the wallet, a coupon, Alipay and WeChat Pay. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {
    private Driver driver;

    @Before
    public void server() {
        TestServer.fresh();
    }

    @After
    public void tidy() throws Exception {
        // -2 and 6001 are the values each test starts from; the third test relies on 6001 to
        // produce a cancel.
        WXApiStandIn.payErrCode = -2;
        PayTask.resultStatus = "6001";
        driver.leave();
    }

    /** An unpaid order of the given minutes at park 1 (15 free, 5 for the first hour, 2 for each 30 more), the coupons, money. */
    private Device unpaid(String phone, long minutes, double money) throws Exception {
        // Sets the field that tidy uses before any later step can fail.
        driver = new Driver(phone);
        TestServer.get().credit(phone, money);
        driver.call("coupon/receive.do", "couponIds", "11,12");
        JsonObject order = driver.park("1", driver.plate1);
        TestServer.get().advanceClock(minutes * 60000);
        driver.call("order/checkout.do", "orderNo", order.get("orderNo").getAsString());
        Device device = driver.home();
        device.tap("home_order_action_tv");
        return device;
    }

    @Test
    public void aCouponWorthTheOrderLetsAnEmptyWalletPay() throws Exception {
        Device device = unpaid("13600000401", 30, 0);
        // 30 minutes falls within the first hour at park 1, so the order is 5.00.
        assertEquals("5.00", text(device, "pay_dialog_price_tv"));
        device.tap("pay_dialog_wallet_check_tv");
        device.tap("pay_dialog_go_pay_btn");
        // The wallet was credited 0, so paying 5.00 from it is refused.
        assertEquals("账户余额不足请选择其他支付方式或充值", device.lastToast());

        device.tap("pay_dialog_go_choice_coupon_view");
        // Only the 5元 coupon is offered for this order; the rate coupon is expected to be absent.
        assertFalse(device.screen().contains("停车8折券"));
        device.tap("5元停车券");
        // 5.00 less the 5 coupon leaves 0.00, which the empty wallet can pay.
        assertEquals("立即支付(0.00元)", text(device, "pay_dialog_go_pay_btn"));
        device.tap("pay_dialog_go_pay_btn");
        assertEquals("支付成功", device.lastToast());
        assertNull(device.dialog());
        JsonObject order = driver.order(driver.plate1);
        assertEquals("complete", order.get("status").getAsString());
        assertEquals(5.0, order.get("discountMoney").getAsDouble(), 0);
        assertEquals(0.0, driver.balance(), 0);
    }

    @Test
    public void aRateCouponTakesItsShareAndTheWalletPaysTheRest() throws Exception {
        Device device = unpaid("13600000402", 149, 9);
        // For 149 minutes: 5 for the first hour, then the remaining 89 minutes count as three
        // 30-minute steps at 2 each, so 5 + 6 = 11.00.
        assertEquals("11.00", text(device, "pay_dialog_price_tv"));
        device.tap("pay_dialog_go_choice_coupon_view");
        device.tap("停车8折券");
        // The 8折 coupon takes 20% of 11.00, which is 2.20, leaving 8.80 to pay.
        assertEquals("-2.20元", text(device, "pay_dialog_coupon_price_tv"));
        device.tap("pay_dialog_wallet_check_tv");
        device.tap("pay_dialog_go_pay_btn");
        assertEquals("支付成功", device.lastToast());
        // The wallet held 9, so 9 − 8.80 = 0.2 remains; the 1e-9 tolerance absorbs floating-point
        // error.
        assertEquals(0.2, driver.balance(), 1e-9);
        assertEquals(8.8, driver.order(driver.plate1).get("actualMoney").getAsDouble(), 1e-9);
    }

    @Test
    public void alipayAndWeChatAnswerThroughTheirAppsAndAlipaysNoticePaysTheOrder() throws Exception {
        Device device = unpaid("13600000403", 30, 0);
        device.tap("pay_dialog_go_pay_btn");
        assertEquals("支付已取消", device.lastToast());

        device.tap("home_order_action_tv");
        device.tap("pay_dialog_wx_pay_checked_tv");
        device.tap("pay_dialog_go_pay_btn");
        // WeChat Pay answering errCode -2 leaves the pay dialog open.
        assertNotNull(device.dialog());
        device.tap("pay_dialog_alipay_checked_tv");
        PayTask.resultStatus = "9000";
        device.tap("pay_dialog_go_pay_btn");
        assertEquals("支付成功", device.lastToast());
        assertNull(device.dialog());
        device.tap("home_nav_item_3");
        device.tap("ll_go_record");
        // The 5 paid shows in the record list, and no row is left unpaid.
        assertTrue(device.screen().contains("支出:￥5"));
        assertFalse(device.screen().contains("未支付"));
    }

    @Test
    public void aPrePaidStayThatRanOverOwesTheRestWithoutACoupon() throws Exception {
        driver = new Driver("13600000404");
        driver.call("coupon/receive.do", "couponIds", "11,12");
        TestServer.get().credit(driver.phone, 10);
        // Registers with prepay and 10 in advance, then pays that prepay from the 10 just
        // credited.
        JsonObject order = driver.call("order/modPlateNo.do", "placeNo", Driver.freePlace("1", false).get("placeNo").getAsString(),
                "plateNo", driver.plate1, "orderPayType", "prepay", "preAmount", "10", "imei", "").getAsJsonObject("result");
        driver.call("order/prepayOrder.do", "orderId", order.get("id").getAsString(), "payType", "wallet");
        // 149 minutes costs 11.00 at park 1, which is 1 more than the 10 prepaid.
        TestServer.get().advanceClock(149 * 60000L);
        Device device = driver.home();
        device.tap("home_order_action_tv");
        device.tap("确定");
        device.tap("去支付");
        // Only the 1.00 left over is owed.
        assertEquals("1.00", text(device, "pay_dialog_price_tv"));
        // Coupons are refused for this remaining payment, even though the driver holds both.
        assertEquals("该支付不支持优惠券", text(device, "pay_dialog_coupon_name_tv"));
        // The server keeps the order in the owe status.
        assertEquals("owe", driver.order(driver.plate1).get("status").getAsString());
    }

    static String text(Device device, String id) {
        // Used by the other test classes to read a TextView's text by its id.
        return ((android.widget.TextView) device.find(id)).getText().toString();
    }
}
