/*
 * Checks the main screen: its tabs, the push alias, the home map panel and the current order
 * detail. Each test makes a fresh server, signs in its own driver and opens home through Driver.
 * All Owner screens are closed afterwards. One test changes the location through a system property
 * and clears it in a finally block, so the other tests keep the default location.
 */
package com.telronor.park.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telronor.park.TestServer;
import com.telronor.park.ui.Owner;
import com.telronor.park.ui.HomeActivity;
import com.telronor.park.ui.car.CarManageActivity;
import com.telronor.park.ui.home.HomeOrderDetailActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.host.Device;

/** B1 main screen, B2 home map panel, B3 current order detail. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Before
    public void server() {
        TestServer.fresh();
    }

    @After
    public void close() {
        Owner.closeAll();
    }

    @Test
    public void mainScreenSwitchesTabsSetsThePushAliasAndKeepsBack() throws Exception {
        Driver d = new Driver("13700000101", "粤B10101");
        Device device = d.home();
        assertTrue(device.current() instanceof HomeActivity);
        // The push alias read from JPushInterface equals the customer id returned at sign-in.
        assertEquals(d.id, JPushInterface.alias);
        device.tap("home_nav_item_3");
        device.find("ll_sign_out");
        device.tap("home_nav_item_1");
        // The park count on home opens the find map with the "all" filter present.
        device.tap("home_park_num_action_view");
        device.find("findpark_all_rb");
        device.back();
        assertTrue(device.current() instanceof HomeActivity);
    }

    @Test
    public void homeShowsMyCarAndTheNearbyParksAndATappedParkIsSelected() throws Exception {
        Driver d = new Driver("13700000102", "粤B10201", "粤B10202");
        Device device = d.home();
        assertEquals("粤B10201", d.text("home_car_plate_tv"));
        assertEquals("比亚迪", d.text("home_car_brand_tv"));
        // Three parks are nearby, one marker each, and the panel starts on the park shown 175
        // away.
        assertEquals("3", d.text("home_park_num_tv"));
        assertEquals(3, device.markers().size());
        assertEquals("市民中心停车场", d.text("home_selected_park_name_tv"));
        assertEquals("175", d.text("home_cur_park_dis_tv"));

        device.tapMarker(d.marker(22.537));
        assertEquals("会展中心停车场", d.text("home_selected_park_name_tv"));
        assertEquals("3", d.text("home_cur_total_position_tv"));
        assertEquals("10元/每次", d.text("home_cur_park_price_tv"));
        // Opening search and coming back keeps the park chosen by the marker tap.
        device.tap("home_search_view");
        device.back();
        assertEquals("会展中心停车场", d.text("home_selected_park_name_tv"));
    }

    @Test
    public void afterACheckInByHandHomeShowsTheStay() throws Exception {
        Driver d = new Driver("13700000105", "粤B10501");
        Device device = d.home();
        String[] place = d.freePlace("3", 1);
        device.tap("home_go_register_by_self_action_tv");
        device.type("parking_register_potision_ed", place[1]);
        device.tap("parking_register_plate_tv");
        device.tap("粤B10501");
        // Ticking this box before confirming is expected to check the car in with no prepayment.
        device.tap("parking_register_nopre_cb");
        device.tap("parking_register_confrim_tv");
        assertTrue(device.current() instanceof HomeActivity);
        assertEquals(place[1] + "车位", d.text("home_order_parkPosition_tv"));
        assertEquals("粤B10501", d.text("home_order_carplate_tv"));
    }

    @Test
    public void withoutCarsHomeSendsToCarsAndWithOnlySharedParksNearItSaysSo() throws Exception {
        Driver d = new Driver("13700000103");
        // This location has only shared parks nearby. Home then shows no park information and a
        // count of 0, and clearProperty in finally restores the default.
        System.setProperty("park.location", "22.55,114.12");
        try {
            Device device = d.home();
            assertEquals("无停车场信息", d.text("home_selected_park_name_tv"));
            assertEquals("0", d.text("home_park_num_tv"));
            device.tap("home_no_car_gobind_tv");
            assertTrue(device.current() instanceof CarManageActivity);
        } finally {
            System.clearProperty("park.location");
        }
    }

    @Test
    public void currentOrderOpensItsDetailAndBackReloadsHome() throws Exception {
        Driver d = new Driver("13700000104", "粤B10401");
        // Park 5 is the one named in the detail, and its start price rule is 5.0 per 60 minutes.
        String[] place = d.book("5", "粤B10401");
        Device device = d.home();
        assertEquals(place[1] + "车位", d.text("home_order_parkPosition_tv"));
        assertEquals("预约中", d.text("home_order_action_tv"));

        device.tap("home_order_info_view");
        assertTrue(device.current() instanceof HomeOrderDetailActivity);
        assertEquals("深圳湾公园停车场", d.text("home_order_park_name_tv"));
        assertEquals(place[1], d.text("home_order_detail_position_tv"));
        assertEquals("粤B10401", d.text("home_order_plate_tv"));
        // The clock has not moved since booking, so the stay time reads 0 hours 0 minutes.
        assertEquals("0小时0分钟", d.text("home_order_park_time_tv"));
        assertEquals("5.0元/60分钟", d.text("home_order_price_rule_start_tv"));

        // Cancelling on the server while the detail is open checks that going back reloads home,
        // which then shows the car instead of the order.
        d.post("order/unReservtion.do", "placeId", place[0], "orderNo", d.text("home_order_no_tv"));
        device.back();
        assertTrue(device.current() instanceof HomeActivity);
        assertEquals("粤B10401", d.text("home_car_plate_tv"));
    }

    @Test
    public void orderDetailWithoutAnOrderClosesWithATip() {
        // Built without an order, the detail activity finishes during create and shows a toast.
        assertTrue(Robolectric.buildActivity(HomeOrderDetailActivity.class).create().get().isFinishing());
        assertEquals("订单信息为空", ShadowToast.getTextOfLatestToast());
    }
}
