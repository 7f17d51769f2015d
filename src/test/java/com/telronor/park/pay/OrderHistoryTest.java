/*
 * Checks Mine's parking record list: orders grouped under month headings with the newest first,
 * what each group paid, an open stay shown as parking, one order's detail, the empty state, and
 * paging. Each test sets the driver field before any screen opens, because tidy calls
 * driver.leave() afterwards to check out or cancel anything still open and so free the park's
 * places. history() opens Home through the driver, which dismisses the promotion, then walks from
 * the Mine tab to the record list.
 */
package com.telronor.park.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telronor.park.TestServer;
import com.telronor.park.ui.order.OrderDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.host.Device;

/** B14: the order history by month (Mine, 停车记录) and one order's detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {
    private Driver driver;

    @Before
    public void server() {
        TestServer.fresh();
    }

    @After
    public void tidy() throws Exception {
        driver.leave();
    }

    private Device history() {
        Device device = driver.home();
        device.tap("home_nav_item_3");
        device.tap("ll_go_record");
        return device;
    }

    /** Parks at park 2 (3 for the first 30 minutes, 2 for each 30 more) for the minutes, checks out and pays from the wallet (with the coupon, if any). */
    private JsonObject paidStay(long minutes, String coupon) throws Exception {
        JsonObject order = driver.park("2", driver.plate1);
        TestServer.get().advanceClock(minutes * 60000);
        driver.call("order/checkout.do", "orderNo", order.get("orderNo").getAsString());
        // The 10 credited covers both stays in the first test: 3.00 for the newer one and 8.80 for
        // the older one after its coupon.
        TestServer.get().credit(driver.phone, 10);
        driver.call("order/payForOrder.do", "orderId", order.get("id").getAsString(), "payType", "wallet", "customerCouponId", coupon);
        // Reads the order back from the order list instead of returning the park reply, so the
        // result is the order as the list reports it after payment.
        return driver.order(driver.plate1);
    }

    private static String month(JsonObject order) {
        // Builds the yyyy-MM key from startTime in epoch milliseconds, using the default time
        // zone; the assertions look for it right after the month view's id in the screen dump.
        return new SimpleDateFormat("yyyy-MM").format(new Date(order.get("startTime").getAsLong()));
    }

    @Test
    public void ordersAreGroupedByMonthWithWhatWasPaidAndOpenTheirDetail() throws Exception {
        driver = new Driver("13600000501");
        driver.call("coupon/receive.do", "couponIds", "12");
        // The coupon id is the first entry of coupon/page.do, the only coupon this driver holds
        // after receiving coupon 12.
        JsonObject older = paidStay(120, driver.call("coupon/page.do", "pageIndex", "1").getAsJsonObject("result")
                .getAsJsonArray("result").get(0).getAsJsonObject().get("id").getAsString());
        // 32 days is longer than any month, so the newer stay always falls in a later calendar
        // month than the older one.
        TestServer.get().advanceClock(32L * 24 * 3600000);
        JsonObject newer = paidStay(0, "");
        // The second car is left parking without a checkout; the screen must show it as 停车中, and
        // tidy checks it out.
        driver.park("3", driver.plate2);

        Device device = history();
        String screen = device.screen();
        int newMonth = screen.indexOf("[order_group_month_tv] " + month(newer));
        int oldMonth = screen.indexOf("[order_group_month_tv] " + month(older));
        // Positions in the screen dump give the display order: the newer month heading comes
        // before the older one.
        assertTrue(newMonth >= 0 && newMonth < oldMonth);
        int newPaid = screen.indexOf("支出:￥3");
        // Each group's total follows its own heading: 3 under the newer month and 8.80 after the
        // older one.
        assertTrue(newMonth < newPaid && newPaid < oldMonth && screen.indexOf("支出:￥8.80") > oldMonth);
        assertTrue(screen.contains("停车中"));

        // Opens the newer order by tapping its 3.00 amount.
        device.tap("3.00");
        assertTrue(device.current() instanceof OrderDetailActivity);
        assertEquals(newer.get("orderNo").getAsString(), PayOrderTest.text(device, "order_detail_order_no_tv"));
        assertEquals("已完成", PayOrderTest.text(device, "order_detail_pay_type_tv"));
        assertFalse(device.find("order_detail_pay_action_tv").isEnabled());
    }

    @Test
    public void anEmptyHistorySaysSoAndLongOnesLoadByPages() throws Exception {
        driver = new Driver("13600000502");
        Device device = history();
        // Before any order exists, the empty tip is shown.
        assertTrue(device.find("parking_recorld_no_data_tip_tv").isShown());

        // Eleven zero-minute stays, one more than a page, each checked out at once.
        for (int i = 0; i < 11; i++) {
            JsonObject order = driver.park("3", driver.plate1);
            driver.call("order/checkout.do", "orderNo", order.get("orderNo").getAsString());
        }
        SmartRefreshLayout refresh = (SmartRefreshLayout) device.find("order_refreshLayout");
        refresh.autoRefresh();
        device.settle();
        RecyclerView list = (RecyclerView) device.find("parking_recorld_recyclerView");
        // Each count holds one row beyond the orders loaded: ten orders after the first page, then
        // eleven after the second.
        assertEquals(1 + 10, list.getAdapter().getItemCount());
        refresh.autoLoadMore();
        device.settle();
        assertEquals(1 + 11, list.getAdapter().getItemCount());
        refresh.autoLoadMore();
        device.settle();
        // A third page has nothing more, which the list reports with this toast.
        assertEquals("没有更多订单了", device.lastToast());
        refresh.autoRefresh();
        list.scrollBy(0, 5000);
        device.settle();
        // Refreshing again shows the first page only.
        assertEquals(1 + 10, list.getAdapter().getItemCount());
    }
}
