/*
 * Robolectric UI tests for publishing a shared place from the lock list, with the server reset
 * before each test and every Owner closed after it. boundLock() binds a lock and adds a place for
 * it on the server, so the publish buttons on the lock list have a bound place to work with.
 * slot() sets one time slot through the start and end pickers. Each test fills the form on the
 * device and then reads the publications back with the list-by-imei call to check what the server
 * stored.
 */
package com.telronor.park.ui.lock;

import static com.telronor.park.ui.lock.LocksTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telronor.park.R;
import com.telronor.park.TestServer;
import com.telronor.park.ui.Owner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.host.Device;

/** D10: publishing a place for sharing, seeing and changing the publication; and the publish form's checks. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    @Before
    public void server() {
        TestServer.fresh();
    }

    @After
    public void close() {
        Owner.closeAll();
    }

    /** The lock list of a user whose lock is bound to a place. */
    private static Device boundLock(Owner owner, String imei) throws Exception {
        owner.post("share/lock/checkUnbindLock.do", "imei", imei, "name", "共享锁");
        owner.post("newSharePlace/add.do", "imei", imei, "placeNo", "P1", "address", "福田区共享车位",
                "placeImgPath", "", "lon", "114.05", "lat", "22.54", "shape", "POINT(114.05 22.54)");
        Device device = owner.mine();
        device.tap("ll_go_lock");
        return device;
    }

    private static void slot(Device device, String from, String to) {
        device.tap("tv_share_publish_start_hour");
        // Times are typed as H:mm:ss strings, and both pickers are set before img_done is tapped.
        device.type("timePicker_start", from);
        device.type("timePicker_end", to);
        device.tap("img_done");
    }

    @Test
    public void publishAPlaceSeeItAndChangeIt() throws Exception {
        Owner owner = Owner.signIn("13300000401");
        Device device = boundLock(owner, "866203040009001");
        device.tap("tv_carport_publish");
        // An 8:00 to 18:00 workday slot with a per-use price of 5, an overtime price of 2 and the
        // notice box ticked.
        slot(device, "8:00:00", "18:00:00");
        device.tap("tv_choose_share_type");
        device.tap("工作日");
        device.type("et_publish_times_price", "5");
        device.type("et_publish_times_overtime_price", "2");
        device.tap("radio_is_allowed");
        device.tap("tv_done");
        device.waitMs(1500);
        assertTrue(device.current() instanceof LockManageActivity);
        JsonObject published = owner.post("newSharePublish/listByImei.do", "imei", "866203040009001")
                .getAsJsonArray("result").get(0).getAsJsonObject();
        // The server stores the workday choice as shareType "1" and the slot's start hour as sHour
        // 8, and the publication ends at the last second of its end day.
        assertEquals("1", published.get("shareType").getAsString());
        assertEquals(8, published.getAsJsonArray("itemList").get(0).getAsJsonObject().get("sHour").getAsInt());
        assertTrue(published.get("endTime").getAsString().endsWith(" 23:59:59"));

        device.tap("tv_carport_publish_detail");
        assertEquals("福田区共享车位 P1", text(device, "share_detail_park_name"));
        assertEquals("5", text(device, "share_detail_share_price"));
        device.tap("share_detail_notify");
        // The edit form shows the stored start as "8 : 0", with numbers not padded.
        assertTrue(device.screen().contains("[tv_share_publish_start_hour] 8 : 0"));
        device.tap("img_add_big");
        ((ViewGroup) device.find("ll_publish_container")).getChildAt(1).findViewById(R.id.tv_share_publish_start_hour).performClick();
        device.type("timePicker_start", "9:00:00");
        device.type("timePicker_end", "10:00:00");
        device.tap("img_done");
        // Switches to hourly pricing at 6, which the detail screen must then show.
        device.tap("radio_hour");
        device.type("et_publish_hour_price", "6");
        device.tap("radio_is_allowed");
        device.tap("tv_done");
        device.waitMs(1500);
        device.back();
        device.tap("tv_carport_publish_detail");
        assertEquals("6", text(device, "share_detail_share_price"));
        JsonArray all = owner.post("newSharePublish/listByImei.do", "imei", "866203040009001").getAsJsonArray("result");
        // The change is stored as a second publication, listed second, whose slot starts at hour
        // 9.
        assertEquals(2, all.size());
        assertEquals(9, all.get(1).getAsJsonObject().getAsJsonArray("itemList").get(0).getAsJsonObject().get("sHour").getAsInt());
    }

    @Test
    public void theFormIsCheckedBeforePublishing() throws Exception {
        Owner owner = Owner.signIn("13300000402");
        owner.post("share/lock/checkUnbindLock.do", "imei", "866203040009001", "name", "未绑定");
        Device device = owner.mine();
        device.tap("ll_go_lock");
        device.tap("tv_carport_publish");
        // A lock with no place cannot publish.
        assertEquals("请先绑定车位", text(device, "snackbar_text"));
        device.back();

        // A second owner with a bound lock checks the form's order of refusals: missing slot, end
        // before start, missing per-use price, missing hourly price, unticked notice.
        Owner other = Owner.signIn("13300000403");
        device = boundLock(other, "866203040009002");
        device.tap("tv_carport_publish");
        device.tap("tv_done");
        assertEquals("请输入正确的发布时间段", text(device, "snackbar_text"));
        slot(device, "18:00:00", "8:00:00");
        device.tap("tv_done");
        assertEquals("请输入正确的发布时间段", text(device, "snackbar_text"));
        slot(device, "8:00:00", "9:30:00");
        device.tap("tv_done");
        assertEquals("请输入单价", text(device, "snackbar_text"));
        device.tap("radio_hour");
        device.tap("tv_done");
        assertEquals("请输入每小时单价", text(device, "snackbar_text"));
        device.type("et_publish_hour_price", "4");
        device.tap("tv_done");
        assertEquals("请勾选须知确认框", text(device, "snackbar_text"));
        // After all these refusals, the list call for this lock answers with code "400" instead of
        // a publication list.
        assertEquals("400", other.post("newSharePublish/listByImei.do", "imei", "866203040009002").get("code").getAsString());
    }
}
