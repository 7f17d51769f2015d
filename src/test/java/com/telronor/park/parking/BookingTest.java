/*
 * Drives booking and cancelling from the home screen against TestServer. Each test mixes taps on a
 * Device with direct server posts through Driver, and the posts set up or disturb state behind the
 * app's back. A fresh server is made before each test and every screen held by Owner is closed
 * after it, so accounts, orders and settings start anew. Each test uses its own phone number and
 * plates, then opens home as that user.
 */
package com.telronor.park.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telronor.park.TestServer;
import com.telronor.park.ui.Owner;
import com.telronor.park.ui.car.CarManageActivity;
import com.telronor.park.ui.home.HomeOrderDetailActivity;
import com.telronor.park.ui.home.ParkingRegisterBySelfActivity;
import com.telronor.park.ui.mine.LockControlActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.host.Device;

/** B9 booking a place from Home (free, with a lock, pay first, refused) and B5 cancelling a booking. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    @Before
    public void server() {
        // Runs before every test, so a booking or cancel count left by one test cannot leak into
        // the next.
        TestServer.fresh();
    }

    @After
    public void close() {
        // Closes the screens opened through Owner, so the next test launches the app from the
        // start.
        Owner.closeAll();
    }

    @Test
    public void bookingAFreePlaceOfTheSelectedParkShowsTheBookingOnHome() throws Exception {
        Driver d = new Driver("13700000201", "粤B20101", "粤B20102");
        Device device = d.home();
        // Tapping the marker at latitude 22.537 selects the park that the confirm message and the
        // booked order later name.
        device.tapMarker(d.marker(22.537));
        // A free place without a lock (terminal type 1) is read before the dialog opens, so its
        // place number can be tapped by its text.
        String[] place = d.freePlace("3", 1);
        device.tap("home_appotintment_action_tv");
        assertEquals("选择车辆", d.text("appotintment_dialog_title_tv"));
        // The dialog asks for a car first and then a place. The title text is checked after each
        // step to confirm it moved on.
        device.tap("粤B20102");
        assertEquals("选择车位", d.text("appotintment_dialog_title_tv"));
        device.tap(place[1]);
        // The confirm message embeds the chosen place number, so it is built from place[1] instead
        // of being fixed.
        assertEquals("预约会展中心停车场的" + place[1] + "车位，免费保留10分钟，超时将开始计费，确定预约吗？", d.text("message"));
        device.tap("确定");

        assertEquals("预约成功", device.lastToast());
        assertEquals("会展中心停车场", d.text("home_order_parkName_tv"));
        assertEquals(place[1] + "车位", d.text("home_order_parkPosition_tv"));
        assertEquals("粤B20102", d.text("home_order_carplate_tv"));
        assertEquals("预约中", d.text("home_order_action_tv"));
    }

    @Test
    public void bookingALockPlaceOpensItsLockAndPayFirstOpensThePrepayScreen() throws Exception {
        Driver d = new Driver("13700000202", "粤B20201", "粤B20202");
        Device device = d.home();
        // Terminal type 5 picks a place with a lock, and booking it is expected to open
        // LockControlActivity instead of returning home.
        String[] lock = d.freePlace("1", 5);
        device.tap("home_appotintment_action_tv");
        device.tap("粤B20201");
        device.tap(lock[1]);
        device.tap("确定");
        assertTrue(device.current() instanceof LockControlActivity);
        assertEquals(lock[1], d.text("lock_control_placeNo_tv"));
        assertEquals("粤B20201", d.text("lock_control_plateNo_tv"));
        // Cancels the lock booking on the server. The order number comes from the customer's
        // current order, so the second half can book again.
        d.post("order/unReservtion.do", "placeId", lock[0], "orderNo",
                d.post("vehicle/getOrderByCustomerId.do").getAsJsonObject("result").getAsJsonObject("order").get("orderNo").getAsString());

        device.back();
        // With the parkLock setting at 0, the same booking is expected to open the self check-in
        // screen. The finally block puts the setting back to 1 even if an assertion fails.
        TestServer.get().baseSetting("parkLock", 0);
        try {
            String[] place = d.freePlace("1", 1);
            device.tap("home_appotintment_action_tv");
            device.tap("粤B20202");
            device.tap(place[1]);
            device.tap("确定");
            assertTrue(device.current() instanceof ParkingRegisterBySelfActivity);
            assertEquals(place[1], d.text("parking_register_potision_ed"));
            // The place field arrives filled and disabled, so the user cannot change the booked
            // place.
            assertFalse(device.find("parking_register_potision_ed").isEnabled());
        } finally {
            TestServer.get().baseSetting("parkLock", 1);
        }
    }

    @Test
    public void bookingIsRefusedWithAnUnpaidOrderAfterTheDailyCancelsAndWithoutACar() throws Exception {
        Driver owing = new Driver("13700000203", "粤B20301", "粤B20302");
        // Opens a stay, moves the server clock one minute, then checks out. This leaves an unpaid
        // order that must block any new booking.
        String orderNo = owing.park("2", "粤B20301", "normalpay", "0").get("orderNo").getAsString();
        TestServer.get().advanceClock(60000);
        owing.post("order/checkout.do", "orderNo", orderNo);
        Device device = owing.home();
        device.tap("home_appotintment_action_tv");
        assertEquals("您当前存在未支付订单，请先支付。", device.lastToast());
        // The refusal comes as a toast before any dialog opens.
        assertNull(device.dialog());

        Driver cancelling = new Driver("13700000204", "粤B20401");
        // Three book-and-cancel rounds on the server reach the daily limit of three cancels that
        // the next test's message states.
        for (int i = 0; i < 3; i++) {
            String[] place = cancelling.book("3", "粤B20401");
            String no = cancelling.post("vehicle/getOrderByCustomerId.do").getAsJsonObject("result").getAsJsonObject("order").get("orderNo").getAsString();
            cancelling.post("order/unReservtion.do", "placeId", place[0], "orderNo", no);
        }
        device = cancelling.home();
        device.tap("home_appotintment_action_tv");
        assertEquals("您今日取消预约次数已达上限 不能预约新的订单", device.lastToast());
        assertNull(device.dialog());

        // This driver has no plates, so the booking action sends the user to car management
        // instead.
        device = new Driver("13700000205").home();
        device.tap("home_appotintment_action_tv");
        assertEquals("无可用车辆 请先添加车辆信息", device.lastToast());
        assertTrue(device.current() instanceof CarManageActivity);
    }

    @Test
    public void cancellingABookingAsksWithTheDaysCountsAndFailsOnAnOrderNoLongerBooked() throws Exception {
        Driver d = new Driver("13700000206", "粤B20601");
        String[] place = d.book("3", "粤B20601");
        Device device = d.home();
        device.tap("home_order_action_tv");
        // No cancels have been made yet today, so the count in the message is 0.
        assertEquals("每天最多可取消预约3次，今天已取消0次，确定取消预约吗？", d.text("message"));
        device.tap("确定");
        assertEquals("取消预约成功", device.lastToast());
        assertEquals("粤B20601", d.text("home_car_plate_tv"));
        // After the cancel, the first free lock-less place of park 3 is again the one that was
        // booked, which shows the place was released.
        assertEquals(place[0], d.freePlace("3", 1)[0]);

        place = d.book("3", "粤B20601");
        device = d.home();
        device.tap("home_order_info_view");
        String orderNo = d.text("home_order_no_tv");
        // The order is cancelled on the server while the app still shows it as booked. The count
        // in the next message is 2: one cancel through the app and this one.
        d.post("order/unReservtion.do", "placeId", place[0], "orderNo", orderNo);
        device.tap("home_order_action_tv");
        assertEquals("每天最多可取消预约3次，今天已取消2次，确定取消预约吗？", d.text("message"));
        device.tap("确定");
        // The server refuses a second cancel of an order that is no longer booked, and the app
        // shows its message as a toast.
        assertEquals("该订单不是预约中的订单", device.lastToast());
        // On failure the app stays where it is and does not open the order detail.
        assertFalse(device.current() instanceof HomeOrderDetailActivity);
    }
}
