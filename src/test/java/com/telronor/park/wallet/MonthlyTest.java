/*
 * Tests monthly passes paid from the wallet for an account made with Mine, with one car and 600 or
 * 200 topped up. The first test picks park, start date, months and plate, and is refused a start
 * of today. It pays for 2 months from the wallet and renews 1 month from the pass's end by wallet.
 * Once the wallet is short it renews by Alipay, with PayTask set to answer as paid. Each step
 * checks the total price, the end date and the days left. The second test posts a pass that began
 * ten days ago and compares the days left shown with the server's durationDay.
 */
package com.telronor.park.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alipay.sdk.app.PayTask;
import com.telronor.park.TestServer;
import com.telronor.park.ui.payment.MonthlyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import stub.host.Device;

/** C8 monthly passes: buy one from the wallet, renew it from its end by wallet and by Alipay; the date and money rules. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyTest {

    @After
    public void unpaid() {
        // Restores the resultStatus that Mine.topUp also restores, so the 9000 set in the first
        // test does not carry into later tests.
        PayTask.resultStatus = "6001";
    }

    /**
     * Formats the calendar's time with the given SimpleDateFormat pattern.
     */
    static String day(Calendar c, String format) {
        return new SimpleDateFormat(format).format(c.getTime());
    }

    @Test
    public void aPassIsBoughtFromTheWalletAndRenewedFromItsEnd() throws Exception {
        String id = Mine.login("13500000131");
        Mine.topUp(id, "600");
        Mine.car(id, "粤B13101");
        Device device = Mine.open();
        device.tap("ll_go_wallet");
        device.tap("包月续费");
        device.tap("新增包月");
        device.tap("去支付");
        // Paying before a park is chosen shows a snackbar asking for one.
        assertEquals("请选择停车场", Mine.text(device, "snackbar_text"));
        device.tap("tv_choose_park");
        device.tap("深圳湾公园停车场");
        // This park costs 180 a month.
        assertEquals("180.0元/月", Mine.text(device, "tv_price"));
        Calendar start = Calendar.getInstance();
        device.tap("tv_start_date");
        device.type("datePicker", day(start, "yyyy-M-d"));
        device.tap("OK");
        // A start of today is refused, because the start must be after today.
        assertEquals("开始时间必须大于今天", device.lastToast());
        start.add(Calendar.DAY_OF_MONTH, 1);
        device.tap("tv_start_date");
        device.type("datePicker", day(start, "yyyy-M-d"));
        device.tap("OK");
        // The start field pads the month but not the day, yyyy-MM-d, so month 3 day 5 shows as
        // 03-5.
        assertEquals(day(start, "yyyy-MM-d"), Mine.text(device, "tv_start_date"));
        device.type("et_month", "2");
        device.tap("tv_choose_plate");
        device.tap("粤B13101");
        device.tap("去支付");
        // 2 months at 180 a month gives 360.00.
        assertEquals("360.00", Mine.text(device, "pay_dialog_price_tv"));
        device.tap("pay_dialog_wallet_check_tv");
        device.tap("pay_dialog_go_pay_btn");
        assertEquals("余额支付成功", device.lastToast());
        assertTrue(device.current() instanceof MonthlyActivity);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, 2);
        assertEquals("360.0元", Mine.text(device, "price"));
        // The end date is the start plus 2 months.
        assertEquals(day(end, "yyyy-MM-dd"), Mine.text(device, "end_date"));

        device.tap("tv_go_order");
        // A renewal starts from the pass's current end date.
        assertEquals(day(end, "yyyy-MM-dd"), Mine.text(device, "tv_start_date"));
        device.type("et_month", "1");
        device.tap("去支付");
        device.tap("pay_dialog_wallet_check_tv");
        device.tap("pay_dialog_go_pay_btn");
        end.add(Calendar.MONTH, 1);
        assertEquals("540.0元", Mine.text(device, "price"));
        assertEquals(day(end, "yyyy-MM-dd"), Mine.text(device, "end_date"));
        // The price adds up to 360 + 180 = 540 and the end moves one more month. The days left are
        // end minus start in whole days of 86400000 ms.
        assertEquals("包月3月 (剩余 " + (end.getTimeInMillis() - start.getTimeInMillis()) / 86400000 + "天)",
                Mine.text(device, "monthly_des"));

        device.tap("tv_go_order");
        device.type("et_month", "1");
        device.tap("去支付");
        device.tap("pay_dialog_wallet_check_tv");
        device.tap("pay_dialog_go_pay_btn");
        // After 360 and 180 have been paid from it, the wallet no longer covers another 180, so
        // wallet payment is refused.
        assertEquals("账户余额不足请选择其他支付方式或充值", device.lastToast());
        device.tap("pay_dialog_alipay_checked_tv");
        // 9000 makes the Alipay payment answer as paid.
        PayTask.resultStatus = "9000";
        device.tap("pay_dialog_go_pay_btn");
        assertEquals("支付成功", device.lastToast());
        end.add(Calendar.MONTH, 1);
        assertTrue(device.current() instanceof MonthlyActivity);
        // 540 + 180 = 720, and the end moves one more month.
        assertEquals("720.0元", Mine.text(device, "price"));
        assertEquals(day(end, "yyyy-MM-dd"), Mine.text(device, "end_date"));
    }

    @Test
    public void aPassPartwayThroughShowsTheDaysLeft() throws Exception {
        String id = Mine.login("13500000132");
        Mine.topUp(id, "200");
        Mine.car(id, "粤B13201");
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -10);
        // Posted straight to the server with a start 10 days ago, which the app's own date check
        // would refuse.
        TestServer.post("monthlyOrder/lineLease.do", "customerId", id, "plateNo", "粤B13201", "parkId", "5", "openId", "",
                "payType", "0", "totalPrice", "180", "duration", "1", "startTime", day(start, "yyyy-M-d"));
        // The days left as the server computes them, in the form the screen shows.
        String left = Mine.result(TestServer.post("monthlyOrder/page.do", "customerId", id)).getAsJsonArray().get(0)
                .getAsJsonObject().get("durationDay").getAsString();
        Device device = Mine.open();
        device.tap("ll_go_wallet");
        device.tap("包月续费");
        assertEquals("包月1月 (剩余 " + left + ")", Mine.text(device, "monthly_des"));
    }
}
