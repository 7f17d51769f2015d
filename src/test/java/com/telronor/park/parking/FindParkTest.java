/*
 * Covers searching a place, the find map's park kinds and filters, a park's sheet and booking from
 * it, and navigation handed to the Gaode web route. Each test makes a fresh server, uses its own
 * driver and closes every Owner screen afterwards. Parks are picked by latitude through
 * Driver.marker, which throws when no marker sits at that latitude, so a bare call to it works as
 * an assertion. Outside navigation is read from the intents the Device records.
 */
package com.telronor.park.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.telronor.park.TestServer;
import com.telronor.park.ui.Owner;
import com.telronor.park.ui.HomeActivity;
import com.telronor.park.ui.findpark.SearchParkActivity;
import com.telronor.park.utils.map.AmapLocationHelper;
import com.telronor.park.widget.NaviBottomShowDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.host.Device;

/** B6 searching a place, B7 parks by kind on the find map and a park's sheet (and booking from it), B8 navigation. */
@RunWith(RobolectricTestRunner.class)
public class FindParkTest {

    @Before
    public void server() {
        TestServer.fresh();
    }

    @After
    public void close() {
        Owner.closeAll();
    }

    @Test
    public void searchingAPlaceMovesTheFindMapThereWithTheParksAroundIt() throws Exception {
        Driver d = new Driver("13700000301", "粤B30101");
        Device device = d.home();
        // The search view opens SearchParkActivity, and typing there lists place suggestions.
        device.tap("home_search_view");
        assertTrue(device.current() instanceof SearchParkActivity);
        device.type("search_et", "深圳湾");
        // Both a place name and an address are looked up, so the suggestion rows must show each
        // before one is chosen.
        device.find("深圳湾体育中心");
        device.find("南山区滨海大道3001号");
        device.tap("深圳湾公园");

        assertTrue(device.current() instanceof HomeActivity);
        assertEquals("深圳湾公园", d.text("find_park_searchTv"));
        // The find map is centred on the chosen place's coordinates at zoom 15.
        CameraPosition camera = ((MapView) device.find("fpark_map_view")).getMap().getCameraPosition();
        assertEquals(22.5069, camera.target.latitude, 1e-6);
        assertEquals(113.9536, camera.target.longitude, 1e-6);
        assertEquals(15, camera.zoom, 0);
        // The marker at 22.523 is a park near the searched place. Its sheet shows the name and a
        // distance of 1798 metres.
        device.tapMarker(d.marker(22.523));
        assertEquals("深圳湾公园停车场", d.text("dialog_park_detail_nor_park_name_tv"));
        assertEquals("1798米", d.text("dialog_park_detail_nor_dis_tv"));
    }

    @Test
    public void findMapShowsParksByKindAndATappedParksSheet() throws Exception {
        Driver d = new Driver("13700000302", "粤B30201");
        Device device = d.home();
        // The second nav item opens the find map, where markers for ordinary parks show by
        // default.
        device.tap("home_nav_item_2");
        device.tapMarker(d.marker(22.518));
        assertEquals("福田口岸停车场", d.text("dialog_park_detail_nor_park_name_tv"));
        assertEquals("2978米", d.text("dialog_park_detail_nor_dis_tv"));
        // The free count is expected to be empty after the colon, and the test compares the text
        // exactly as shown.
        assertEquals("总车位: 3  |  空闲车位:", d.text("dialog_park_detail_nor_total_position_tv"));
        assertEquals("起价:3.0元/30分钟", d.text("dialog_park_detail_nor_startprice_tv"));
        assertEquals("2.0元/30分钟", d.text("dialog_park_detail_nor_overprice_tv"));
        device.back();
        assertNull(device.dialog());
        // The ordinary park count is kept, so switching back to the car-park kind can be checked
        // against it.
        int ordinary = device.markers().size();

        // The shared-place kind shows exactly one marker, at 22.545.
        device.tap("共享车位");
        assertEquals(1, device.markers().size());
        device.tapMarker(d.marker(22.545));
        assertEquals("华强北路边停车", d.text("dialog_park_detail_nor_park_name_tv"));
        device.back();
        device.tap("长租车位");
        assertEquals(1, device.markers().size());
        // Called only for its throw: it fails the test if the long-rent marker at 22.54 is
        // missing.
        d.marker(22.54);
        device.tap("停车场");
        assertEquals(ordinary, device.markers().size());
        d.marker(22.518);

        // The in and out filters narrow the markers: "in" leaves the one at 22.5431, and "out"
        // leaves the two at 22.518 and 22.523.
        device.tap("findpark_in_rb");
        d.marker(22.5431);
        assertEquals(1, device.markers().size());
        device.tap("findpark_out_rb");
        d.marker(22.518);
        d.marker(22.523);
        assertEquals(2, device.markers().size());
    }

    @Test
    public void bookingFromAParksSheetBooksThatParkAndKeepsTheFilters() throws Exception {
        Driver d = new Driver("13700000303", "粤B30301");
        Device device = d.home();
        device.tap("home_nav_item_2");
        device.tapMarker(d.marker(22.518));
        String[] place = d.freePlace("2", 1);
        device.tap("dialog_park_detail_nor_appointment_action_tv");
        device.tap("粤B30301");
        // A location update is started and the device settled before a place is chosen from the
        // booking dialog.
        AmapLocationHelper.getInstance().startLocation();
        device.settle();
        device.tap(place[1]);
        device.tap("确定");
        assertEquals("预约成功", device.lastToast());
        // The server's current order holds the place tapped in the dialog, so the booking went to
        // park 2.
        assertEquals(place[1], d.post("vehicle/getOrderByCustomerId.do").getAsJsonObject("result")
                .getAsJsonObject("order").get("placeNo").getAsString());

        // After leaving the sheet, the out filter still shows the park at 22.518, so booking kept
        // the map's filters in place.
        device.back();
        device.tap("findpark_out_rb");
        d.marker(22.518);
    }

    @Test
    public void navigatingToAParkOpensTheWebRouteOfTheGaodeMap() throws Exception {
        // A driver with no cars can still navigate, starting from the home panel's selected park.
        Driver d = new Driver("13700000304");
        Device device = d.home();
        device.tap("home_nav_action_tv");
        assertTrue(device.dialog() instanceof NaviBottomShowDialog);
        // Only the Gaode option is offered; the other two map options are absent from the screen.
        assertFalse(device.screen().contains("map_nav_bd_tv") || device.screen().contains("map_nav_tx_tv"));
        device.tap("map_nav_gd_tv");
        // The most recent outside intent is the one the Gaode tap sent.
        Intent route = device.outsideIntents.get(device.outsideIntents.size() - 1);
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        // The route URL lists longitude, latitude and the park name, in that order, for the
        // selected park.
        assertTrue(route.getDataString().contains("uri.amap.com/navigation?to=114.0596,22.5431,市民中心停车场,"));
        device.tap("nav_map_cancel_tv");
        assertNull(device.dialog());

        device.tap("home_nav_item_2");
        device.tapMarker(d.marker(22.518));
        device.tap("dialog_park_detail_nor_nav_action_tv");
        device.tap("map_nav_gd_tv");
        route = device.outsideIntents.get(device.outsideIntents.size() - 1);
        // From a park's sheet the route points to that park instead of the home selection.
        assertTrue(route.getDataString().contains("to=114.068,22.518,福田口岸停车场,"));
    }
}
