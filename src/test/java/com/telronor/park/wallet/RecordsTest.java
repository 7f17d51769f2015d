/*
 * Tests the wallet's payment and recharge record lists for accounts made with Mine. rows and
 * loadMore, which MessagesFeedbackTest also uses, read a list's adapter count and trigger a
 * SmartRefreshLayout load-more. The histories are built on the server: a pass plus renewals gives
 * wallet payments, and top-ups give recharges, one batch with the server clock moved forward to
 * reach another month. The tests check paging in tens, the end-of-data text, a record's detail,
 * month headers, recovery after a lost page and the empty placeholders.
 */
package com.telronor.park.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telronor.park.R;
import com.telronor.park.TestServer;
import com.telronor.park.ui.wallet.PayRecordDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.host.Device;

/** C4 payment records and a record's detail, C5 recharge records: paging, empty histories and month headers. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    static int rows(Device device, String list) {
        // Counts the adapter's items rather than the views laid out, so rows off screen count too.
        return ((RecyclerView) device.find(list)).getAdapter().getItemCount();
    }

    static void loadMore(Device device, String refresher) {
        ((SmartRefreshLayout) device.find(refresher)).autoLoadMore();
        // settle is called so the triggered load has finished before the caller counts rows.
        device.settle();
    }

    @Test
    public void walletPaymentsArePagedAndOpenTheirDetail() throws Exception {
        String id = Mine.login("13500000111");
        Mine.topUp(id, "2000");
        Mine.car(id, "粤B11101");
        String pass = Mine.pass(id, "粤B11101", 1);
        // The pass and 11 renewals make 12 wallet payments of 180 each.
        for (int i = 0; i < 11; i++) {
            TestServer.post("monthlyOrder/renew.do", "customerId", id, "monthlyOrderId", pass, "payType", "0",
                    "totalPrice", "180", "duration", "1");
        }
        Device device = Mine.open();
        device.tap("ll_go_wallet");
        device.tap("wallet_pay_record_tv");
        assertEquals(10, rows(device, "pay_record_rcyclerView"));
        loadMore(device, "pay_record_refresh");
        assertEquals(12, rows(device, "pay_record_rcyclerView"));
        loadMore(device, "pay_record_refresh");
        // The first page holds 10, the second adds the remaining 2, a third load adds none, and
        // 没有更多数据了 is shown.
        assertEquals(12, rows(device, "pay_record_rcyclerView"));
        device.find("没有更多数据了");

        // Opens the detail of the record whose link is found first; it shows a 180 pass payment
        // with its park and plate.
        device.tap("pay_record_adapter_refund_godetail_tv");
        assertTrue(device.current() instanceof PayRecordDetailActivity);
        assertEquals("￥180.00", Mine.text(device, "pay_record_detail_price_tv"));
        assertEquals("包月停车支付", Mine.text(device, "pay_record_detail_moreinfo_tv"));
        assertEquals("深圳湾公园停车场", Mine.text(device, "pay_record_detail_park_name_tv"));
        assertEquals("粤B11101", Mine.text(device, "pay_record_detail_plate_no_tv"));
        device.back();
        device.back();
        // 12 payments of 180 total 2160, more than the 2000 topped up, so the 40.00 left means 200
        // came on top of the 2000.
        assertEquals("40.00", Mine.text(device, "wallet_balance_tv"));
    }

    @Test
    public void rechargeRecordsShowAMonthHeaderWhereTheMonthChanges() throws Exception {
        String id = Mine.login("13500000112");
        Mine.topUp(id, "30");
        // 40 days in ms is longer than any month, so the later top-ups always fall in a different
        // month from the first.
        long later = 40L * 86400000;
        TestServer.get().advanceClock(later);
        try {
            Mine.topUp(id, "20");
            Mine.topUp(id, "10");
        } finally {
            // Moves the clock back in finally, so later tests see the real time even if a top-up
            // throws.
            TestServer.get().advanceClock(-later);
        }
        Device device = Mine.open();
        device.tap("ll_go_wallet");
        device.tap("充值记录");
        RecyclerView list = (RecyclerView) device.find("recharge_record_recycler_view");
        assertEquals(3, list.getAdapter().getItemCount());
        int[] header = {View.VISIBLE, View.INVISIBLE, View.VISIBLE};
        // Newest first: 10 and 20 share a month, so only the first of them shows a header. 30,
        // made 40 days earlier, starts another month and shows one again.
        String[] money = {"￥10.0", "￥20.0", "￥30.0"};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(header[i], row.findViewById(R.id.rechar_record_adapter_date_tv).getVisibility());
            assertEquals(money[i], ((TextView) row.findViewById(R.id.rechar_record_price_tv)).getText().toString());
        }
        String month = ((TextView) list.getChildAt(2).findViewById(R.id.rechar_record_adapter_date_tv)).getText().toString();
        String date = ((TextView) list.getChildAt(2).findViewById(R.id.rechar_record_date_detail_tv)).getText().toString();
        // The header text plus a dash must begin the row's full date, so the header is the leading
        // part of that date.
        assertTrue(date, date.matches("日期:\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}") && date.startsWith("日期:" + month + "-"));
        // Every recharge here went through Alipay, so the pay way reads 支付宝.
        assertEquals("支付宝", Mine.text(device, "rechar_record_pay_way_tv"));
    }

    /** A new account with 12 wallet payments (a pass and 11 renewals) and 11 recharges. */
    private static void history(String phone) throws Exception {
        String id = Mine.login(phone);
        Mine.topUp(id, "2000");
        // The plate is 粤B plus the phone from index 6, so 13500000114 gives 粤B00114 and each
        // account gets its own plate.
        Mine.car(id, "粤B" + phone.substring(6));
        String pass = Mine.pass(id, "粤B" + phone.substring(6), 1);
        for (int i = 0; i < 11; i++) {
            TestServer.post("monthlyOrder/renew.do", "customerId", id, "monthlyOrderId", pass, "payType", "0",
                    "totalPrice", "180", "duration", "1");
            // The 2000 and these 11 top-ups make 12 recharges, matching the 12 payments, so one
            // history serves both lists.
            Mine.topUp(id, "1");
        }
    }

    /** A page lost to the network loads on the next try; a refresh then drops the rows the list had. */
    private static void lostPageThenRefresh(String phone, String entry, String refresher, String list) throws Exception {
        history(phone);
        Device device = Mine.open();
        device.tap("ll_go_wallet");
        device.tap(entry);
        // With the server stopped, the load-more below fails.
        TestServer.get().stop();
        loadMore(device, refresher);
        TestServer.fresh();
        // After fresh the same history is built again before the retry.
        history(phone);
        loadMore(device, refresher);
        // The retried page adds the 2 rows of the second page to the first 10, 12 in all.
        assertEquals(12, rows(device, list));
        ((SmartRefreshLayout) device.find(refresher)).autoRefresh();
        ((RecyclerView) device.find(list)).scrollBy(0, 5000);
        device.settle();
        // After the refresh only the first page of 10 rows is left.
        assertEquals(10, rows(device, list));
    }

    @Test
    public void aPaymentPageLostToTheNetworkLoadsOnTheNextTryAndARefreshDropsTheRows() throws Exception {
        lostPageThenRefresh("13500000114", "wallet_pay_record_tv", "pay_record_refresh", "pay_record_rcyclerView");
    }

    @Test
    public void aRechargePageLostToTheNetworkLoadsOnTheNextTryAndARefreshDropsTheRows() throws Exception {
        lostPageThenRefresh("13500000115", "充值记录", "rechar_record_refresher", "recharge_record_recycler_view");
    }

    @Test
    public void emptyHistoriesShowTheirPlaceholders() throws Exception {
        Mine.login("13500000113");
        Device device = Mine.open();
        device.tap("ll_go_wallet");
        device.tap("wallet_pay_record_tv");
        // With no payments, the list's placeholder is shown.
        assertEquals(View.VISIBLE, device.find("pay_record_no_data_tv").getVisibility());
        device.back();
        device.tap("充值记录");
        assertEquals("暂无充值记录", Mine.text(device, "recharge_record_no_data_tv"));
    }
}
