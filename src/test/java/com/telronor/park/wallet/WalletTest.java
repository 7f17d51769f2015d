/*
 * Drives the app through the Mine page and wallet screens and checks the server's balance, bonus
 * and recharge records. A recharge adds a 10% bonus: a top-up of 100 shows 110.00, and 200 shows a
 * bonus of 20.0. Payment results are set through the static PayTask.resultStatus and
 * WXApiStandIn.payErrCode fields. The last test posts straight to TestServer to follow an Alipay
 * order from creation through its notices.
 */
package com.telronor.park.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.telronor.park.TestServer;
import com.telronor.park.ui.HomeActivity;
import com.telronor.park.ui.wallet.NewWalletActivity;
import com.tencent.mm.opensdk.openapi.WXApiStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.host.Device;

/** C1 Mine page, C2 balance and bonus, C3 recharges, and the recharge money rules. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Sets both pay results back to cancelled, so a success set by one test does not carry into
     * the next.
     */
    @After
    public void unpaid() {
        PayTask.resultStatus = "6001";
        WXApiStandIn.payErrCode = -2;
    }

    @Test
    public void minePageShowsTheUserAndOpensEachScreen() throws Exception {
        // The phone number used to log in is what the Mine page shows as the user name.
        Mine.login("13500000101");
        Device device = Mine.open();
        assertEquals("13500000101", Mine.text(device, "tv_userName"));
        // Pairs of a view id to tap and the simple class name of the activity it should open.
        String[] entries = {"ll_go_wallet", "NewWalletActivity", "ll_go_msg", "MsgActivity", "ll_go_feedback", "FeedBackActivity",
            "ll_go_about", "AboutUsActivity", "ll_go_lock_control", "LockControlActivity"};
        // Steps by two through the id and activity pairs; after each screen, back must land on
        // HomeActivity again.
        for (int i = 0; i < entries.length; i += 2) {
            device.tap(entries[i]);
            assertEquals(entries[i + 1], device.current().getClass().getSimpleName());
            device.back();
            assertTrue(device.current() instanceof HomeActivity);
        }
    }

    @Test
    public void walletShowsTheBalanceAndTheBonusOnEachAmount() throws Exception {
        // A top-up of 100 is expected to show as 110.00, so the bonus is already in the balance.
        Mine.topUp(Mine.login("13500000102"), "100");
        Device device = Mine.open();
        device.tap("ll_go_wallet");
        assertEquals("110.00", Mine.text(device, "wallet_balance_tv"));
        assertEquals("200.0元\n赠送20.0元", Mine.text(device, "wallet_recharge_price200_cb"));
    }

    @Test
    public void rechargesPaidByAlipayOrWeChatReachTheBalanceAndTheRecords() throws Exception {
        Mine.login("13500000103");
        Device device = Mine.open();
        device.tap("ll_go_wallet");
        device.tap("wallet_recharge_price200_cb");
        device.tap("wallet_recharge_action_tv");
        assertEquals("200.00", Mine.text(device, "pay_dialog_price_tv"));
        device.tap("pay_dialog_go_pay_btn");
        // With resultStatus still at the cancelling "6001" the toast reports a cancel, and the pay
        // dialog stays open for the second try.
        assertEquals("支付已取消", device.lastToast());
        PayTask.resultStatus = "9000";
        device.tap("pay_dialog_go_pay_btn");
        assertEquals("支付成功", device.lastToast());
        assertNull(device.dialog());

        device.tap("其他金额充值");
        device.tap("recharge_confrim_tv");
        assertEquals("请输入充值金额", device.lastToast());
        // Ticking 50 and then typing 88 charges 88, not 50: the record shows ￥88.0 and the balance
        // rises by 88 + 8.8.
        device.tap("recharge_price50_cb");
        device.type("recharge_price_ed", "88");
        device.tap("recharge_confrim_tv");
        device.tap("确定");
        assertEquals("支付成功", device.lastToast());
        assertTrue(device.current() instanceof NewWalletActivity);
        // 220 from the first 200 recharge plus 96.8 from the 88 recharge gives 316.80.
        assertEquals("316.80", Mine.text(device, "wallet_balance_tv"));

        device.tap("充值记录");
        assertEquals(2, ((RecyclerView) device.find("recharge_record_recycler_view")).getAdapter().getItemCount());
        // Device.find returns the first shown match in tree order, so this is the top row: the
        // later 88 recharge comes before the 200 one.
        assertEquals("￥88.0", Mine.text(device, "rechar_record_price_tv"));

        device.back();
        device.tap("wallet_recharge_price200_cb");
        device.tap("wallet_recharge_action_tv");
        device.tap("pay_dialog_wx_pay_checked_tv");
        WXApiStandIn.payErrCode = 0;
        device.tap("pay_dialog_go_pay_btn");
        assertEquals("支付成功", device.lastToast());
        // After the WeChat payment the wallet is opened again from the Mine page to read the
        // balance: 316.80 + 220 = 536.80.
        device.tap("ll_go_wallet");
        assertEquals("536.80", Mine.text(device, "wallet_balance_tv"));
    }

    @Test
    public void alipaysNoticeCompletesARechargeOnceWithItsBonus() throws Exception {
        String id = Mine.login("13500000104");
        // backRatio is sent as "0", yet the notice below still credits a bonus.
        String order = Mine.result(TestServer.post("charge/charge.do", "customerId", id, "payType", "alipaywithapp",
                "backRatio", "0", "amount", "50")).getAsString();
        // Pulls the trade number out of the order string so that the notices can refer to the same
        // order.
        Matcher trade = Pattern.compile("\"out_trade_no\":\"([^\"]+)\"").matcher(order);
        assertTrue(trade.find());
        assertTrue(order.contains("&notify_url=http://127.0.0.1:" + TestServer.get().port() + "/alipay/notify.do&"));
        // A notice that the order is still unpaid must not credit anything.
        TestServer.post("alipay/notify.do", "out_trade_no", trade.group(1), "trade_status", "WAIT_BUYER_PAY");
        assertEquals(0, balance(id), 0);
        // Two success notices for the same trade credit it once: 50 plus a bonus of 5 gives 55,
        // not 110.
        TestServer.post("alipay/notify.do", "out_trade_no", trade.group(1), "trade_status", "TRADE_SUCCESS");
        TestServer.post("alipay/notify.do", "out_trade_no", trade.group(1), "trade_status", "TRADE_SUCCESS");
        assertEquals(55, balance(id), 0);
        // An amount of 0 is refused, and the reply carries the same prompt the app shows as a
        // toast.
        assertTrue(TestServer.post("charge/charge.do", "customerId", id, "payType", "alipaywithapp", "amount", "0")
                .contains("请输入充值金额"));
    }

    /**
     * Reads the "amount" field of the purse/balance.do result for this customer.
     */
    static double balance(String customerId) throws Exception {
        JsonObject wallet = Mine.result(TestServer.post("purse/balance.do", "customerId", customerId)).getAsJsonObject();
        return wallet.get("amount").getAsDouble();
    }
}
