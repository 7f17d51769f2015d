/*
 * Tests the Mine page's messages, feedback and about screens for accounts made with Mine. Each
 * top-up produces one recharge message. The tests check paging in tens, a push opening a second
 * MsgActivity without disturbing the first, and recovery after a lost page followed by a refresh.
 * The feedback test walks through the input checks, a send while the server is stopped, a send
 * that succeeds and the call to customer service. The last test checks that the about page opens
 * and returns to HomeActivity.
 */
package com.telronor.park.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telronor.park.TestServer;
import com.telronor.park.ui.HomeActivity;
import com.telronor.park.ui.mine.AboutUsActivity;
import com.telronor.park.ui.mine.MsgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.host.Device;

/** C9 messages (paging, a return to the screen, a tapped push), C10 feedback and calling customer service, C11 about us. */
@RunWith(RobolectricTestRunner.class)
public class MessagesFeedbackTest {

    @Test
    public void messagesArePagedStayOnceOnReturnAndOpenFromAPush() throws Exception {
        String id = Mine.login("13500000141");
        for (int i = 1; i <= 12; i++) {
            // Top-up i is i yuan, so twelve recharge messages are made and the last one, 12, heads
            // the list.
            Mine.topUp(id, String.valueOf(i));
        }
        Device device = Mine.open();
        device.tap("ll_go_msg");
        assertEquals("充值成功", Mine.text(device, "msg_title_tv"));
        assertEquals("充值12.0元，赠送1.2元", Mine.text(device, "msg_content_tv"));
        // The first page holds 10 rows.
        assertEquals(10, RecordsTest.rows(device, "recyclerView"));
        MsgActivity first = (MsgActivity) device.current();
        // A tapped push opens a new MsgActivity on top of the first rather than reusing it.
        device.push("充值成功");
        assertTrue(device.current() instanceof MsgActivity && device.current() != first);
        device.back();
        // Back returns to the same first instance, whose rows are still the 10 it loaded.
        assertEquals(first, device.current());
        assertEquals(10, RecordsTest.rows(device, "recyclerView"));
        RecordsTest.loadMore(device, "msgAct_mRefresher");
        // The second page brings the count to 13, and the further load below adds nothing.
        assertEquals(13, RecordsTest.rows(device, "recyclerView"));
        RecordsTest.loadMore(device, "msgAct_mRefresher");
        assertEquals(13, RecordsTest.rows(device, "recyclerView"));
    }

    /** A new account with ten recharges, so ten messages. */
    private static void tenMessages(String phone) throws Exception {
        String id = Mine.login(phone);
        for (int i = 1; i <= 10; i++) {
            Mine.topUp(id, String.valueOf(i));
        }
    }

    @Test
    public void aMessagePageLostToTheNetworkLoadsOnTheNextTryAndARefreshDropsTheRows() throws Exception {
        tenMessages("13500000144");
        Device device = Mine.open();
        device.tap("ll_go_msg");
        // With the server stopped, the load-more below fails.
        TestServer.get().stop();
        RecordsTest.loadMore(device, "msgAct_mRefresher");
        TestServer.fresh();
        // After fresh the account and its ten messages are made again before the retry.
        tenMessages("13500000144");
        RecordsTest.loadMore(device, "msgAct_mRefresher");
        // The retried page adds to the 10 rows already shown, 11 in all.
        assertEquals(11, RecordsTest.rows(device, "recyclerView"));
        ((SmartRefreshLayout) device.find("msgAct_mRefresher")).autoRefresh();
        ((RecyclerView) device.find("recyclerView")).scrollBy(0, 5000);
        // After the refresh only the first page of 10 rows is left, so the rows loaded before are
        // dropped rather than kept.
        device.settle();
        assertEquals(10, RecordsTest.rows(device, "recyclerView"));
    }

    @Test
    public void feedbackIsCheckedAndSentAndCustomerServiceIsCalled() throws Exception {
        Mine.login("13500000142");
        Device device = Mine.open();
        device.tap("ll_go_feedback");
        // Sending with no content is refused with a toast.
        device.tap("feedback_confirm_tv");
        assertEquals("请输入反馈内容", device.lastToast());
        device.tap("feedback_problem_tv");
        device.type("feed_back_content_ed", "订单P1001多收了停车费");
        // abc is neither a phone number nor an email, so the send is refused.
        device.type("feedback_phone_ed", "abc");
        device.tap("feedback_confirm_tv");
        assertEquals("请输入手机号或邮箱地址", device.lastToast());
        device.type("feedback_phone_ed", "me@park.local");
        TestServer.get().stop();
        device.tap("feedback_confirm_tv");
        // With the server stopped the failed send leaves no dialog open.
        assertNull(device.dialog());
        TestServer.fresh();
        // After fresh the account is made and logged in again before the retry.
        Mine.login("13500000142");
        device.tap("feedback_confirm_tv");
        assertEquals("申诉提交成功", device.lastToast());
        // A successful send shows the toast and returns to HomeActivity.
        assertTrue(device.current() instanceof HomeActivity);

        device.tap("ll_go_feedback");
        device.tap("联系客服");
        ((AlertDialog) device.dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the dialog's click handler start the call before the intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // peekNextStartedActivity returns the next intent the app started without consuming it,
        // here a call to customer service.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:12345678900", call.getDataString());
        device.settle();
    }

    @Test
    public void aboutUsOpensFromMine() throws Exception {
        Mine.login("13500000143");
        Device device = Mine.open();
        device.tap("ll_go_about");
        assertTrue(device.current() instanceof AboutUsActivity);
        assertEquals("关于我们", Mine.text(device, "title"));
        // The about page's text is looked up by its exact wording, line break included.
        device.find("停车\n版本 1.0");
        device.tap("btn_back");
        assertTrue(device.current() instanceof HomeActivity);
    }
}
