/*
 * Robolectric UI tests for the car screens. Each test signs an Owner in with its own phone number,
 * seeds cars straight through Owner.post calls to the test server, then drives a Device by view
 * ids or visible labels. It checks both the screen and the server's vehicle list. server() resets
 * the server before every test and close() closes every Owner after it, so tests share only these
 * helpers. keys() types a plate one key per character, while car() and cars() bypass the UI to
 * arrange or count data.
 */
package com.telronor.park.ui.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telronor.park.App;
import com.telronor.park.TestServer;
import com.telronor.park.model.beans.SeriesItem;
import com.telronor.park.ui.HomeActivity;
import com.telronor.park.ui.Owner;
import com.telronor.park.ui.login.LoginActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.host.Device;

/** D1–D3: my cars, adding or editing one with the plate keyboard and a brand pick, deleting one; and their rules. */
@RunWith(RobolectricTestRunner.class)
public class CarsTest {

    @Before
    public void server() {
        TestServer.fresh();
    }

    @After
    public void close() {
        Owner.closeAll();
    }

    /**
     * Reads the text of the view with this id as a TextView; it is package-visible so other tests
     * in this package can reuse it, and the cast fails if the view is not a TextView.
     */
    static String text(Device device, String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    private static void keys(Device device, String plate) {
        // One tap per character, each character used as the key's label, so "琼A12345" becomes
        // seven taps with the province key first.
        for (char c : plate.toCharArray()) {
            device.tap(String.valueOf(c));
        }
    }

    private static void car(Owner owner, String plate, String brand, String model) throws Exception {
        // Adds a car for the owner directly on the server with one fixed plate colour, so tests
        // that only need existing cars skip the add screen.
        owner.post("vehicle/add.do", "plateNo", plate, "brand", brand, "model", model, "plateColor", "蓝色");
    }

    private static int cars(Owner owner) throws Exception {
        // Counts the owner's cars as the size of the list call's result array, letting tests check
        // what the server holds after a UI action.
        return owner.post("vehicle/list.do").getAsJsonArray("result").size();
    }

    @Test
    public void myCarsListsEveryCarOfTheUser() throws Exception {
        Owner owner = Owner.signIn("13300000101");
        car(owner, "琼A10101", "宝马", "5系");
        car(owner, "琼A10102", "大众", "朗逸");
        Device device = owner.mine();
        device.tap("ll_go_car");
        String screen = device.screen();
        // These checks expect the screen dump to show each view as "[id] text", with brand and
        // model joined by a middle dot.
        assertTrue(screen, screen.contains("[car_plate_num] 琼A10101") && screen.contains("[car_brand] 大众·朗逸"));
        // Back from the car list must return to the home screen that mine() opened it from.
        device.back();
        assertTrue(device.current() instanceof HomeActivity);
    }

    @Test
    public void anExpiredLoginOnMyCarsLeadsToTheLoginScreen() throws Exception {
        Owner owner = Owner.signIn("13300000108");
        Device device = owner.mine();
        // Resetting the server after sign-in leaves the device with a session the server no longer
        // knows, which is the expired-login case this test needs.
        TestServer.fresh();
        // As on a phone, an exception the app leaves uncaught on the main thread ends it.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            // Rethrowing turns an app crash into a test failure that keeps the app's exception as
            // its cause.
            throw new AssertionError("the app died", e);
        });
        try {
            device.tap("ll_go_car");
        } finally {
            // Restores the default handler even if the tap throws, so the crash check does not
            // carry over to later code on this thread.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertTrue(device.current() instanceof LoginActivity);
        assertEquals("登录已失效，请重新登录", device.lastToast());
    }

    @Test
    public void addACarThenChangeItsBrand() throws Exception {
        Owner owner = Owner.signIn("13300000102");
        Device device = owner.mine();
        device.tap("ll_go_car");
        device.tap("car_add");
        keys(device, "琼A12345");
        device.tap("tv_car_color");
        // Colour and brand are picked by their visible labels; the brand picker lists brand and
        // model joined by a middle dot.
        device.tap("黄色");
        device.tap("tv_car_type");
        device.tap("宝马·5系");
        device.tap("tv_add_car_confirm");
        assertTrue(device.current() instanceof CarManageActivity);
        assertEquals("琼A12345", text(device, "car_plate_num"));
        assertEquals("黄色", text(device, "car_plate_color"));

        // btn_submit is tapped on the list before the per-car buttons car_btn_notify and
        // car_btn_del are used, here and in the delete test.
        device.tap("btn_submit");
        device.tap("car_btn_notify");
        device.tap("tv_car_type");
        device.tap("本田·雅阁");
        device.tap("tv_add_car_confirm");
        assertTrue(device.current() instanceof CarManageActivity);
        assertEquals("本田·雅阁", text(device, "car_brand"));
        // Editing must change the existing car on the server, not add a second one.
        assertEquals(1, cars(owner));

        device.tap("car_btn_notify");
        // Deletes the car on the server while its edit screen is open, taking the id from the
        // first entry of the list call, so the following save targets a car that no longer exists.
        owner.post("vehicle/del.do", "id", owner.post("vehicle/list.do").getAsJsonArray("result").get(0).getAsJsonObject().get("id").getAsString());
        device.tap("tv_car_type");
        device.tap("宝马·3系");
        device.tap("tv_add_car_confirm");
        // The server's refusal appears in a snackbar and the add screen stays open.
        assertEquals("车辆不存在", text(device, "snackbar_text"));
        assertTrue(device.current() instanceof CarAddActivity);
    }

    @Test
    public void deleteACarAfterConfirming() throws Exception {
        Owner owner = Owner.signIn("13300000103");
        car(owner, "琼A10301", "宝马", "5系");
        Device device = owner.mine();
        device.tap("ll_go_car");
        device.tap("btn_submit");
        device.tap("car_btn_del");
        device.tap("取消");
        assertEquals(1, cars(owner));
        device.tap("car_btn_del");
        device.tap("确定");
        assertTrue(!device.screen().contains("琼A10301"));
        assertEquals(0, cars(owner));
    }

    @Test
    public void thePlateMustFillTheShownCellsBeforeAnyCall() throws Exception {
        Owner owner = Owner.signIn("13300000104");
        Device device = owner.mine();
        device.tap("ll_go_car");
        device.tap("car_add");
        // Six characters leave the seventh cell empty, so confirm must stop with the
        // incomplete-info snackbar.
        keys(device, "琼A1234");
        device.tap("tv_car_color");
        device.tap("绿色");
        device.tap("tv_car_type");
        device.tap("本田·CR-V");
        device.tap("tv_add_car_confirm");
        assertEquals("请输入完整车辆信息", text(device, "snackbar_text"));
        // Turning on the eighth cell makes eight characters required; "5" fills only the seventh,
        // so this confirm adds no car, as cars() then shows.
        device.tap("checkbox_8plateNo");
        device.tap("5");
        device.tap("tv_add_car_confirm");
        assertEquals(0, cars(owner));
        // Focusing the eighth cell and typing "D" completes the plate as 琼A12345D, eight
        // characters, and this save succeeds.
        device.tap("et_car_license_inputbox8");
        device.tap("D");
        device.tap("tv_add_car_confirm");
        assertTrue(device.current() instanceof CarManageActivity);
        assertEquals("琼A12345D", text(device, "car_plate_num"));
    }

    @Test
    public void aFourthCarIsRefusedAndTheServersRefusalIsShown() throws Exception {
        Owner owner = Owner.signIn("13300000105");
        car(owner, "琼A13579", "宝马", "5系");
        car(owner, "琼A24680", "宝马", "5系");
        Device device = owner.mine();
        device.tap("ll_go_car");
        device.tap("car_add");
        // Reuses a plate this owner already has, so the server refuses it as already bound before
        // the three-car limit comes into play.
        keys(device, "琼A13579");
        device.tap("tv_car_color");
        device.tap("蓝色");
        device.tap("tv_car_type");
        device.tap("奥迪·A4L");
        device.tap("tv_add_car_confirm");
        assertEquals("该车牌已被绑定", text(device, "snackbar_text"));
        device.back();
        // A third car added on the server reaches the limit; going back to home and reopening the
        // list makes the screen load the new count.
        car(owner, "琼A35791", "宝马", "5系");
        device.back();
        device.tap("ll_go_car");
        device.tap("car_add");
        // With three cars, tapping add shows the limit snackbar and stays on the list instead of
        // opening the add screen.
        assertEquals("车辆不得超过三辆", text(device, "snackbar_text"));
        assertTrue(device.current() instanceof CarManageActivity);
    }

    @Test
    public void duringRegistrationTheCarMustBeSavedBeforeHome() throws Exception {
        Owner.signIn("13300000106");
        // Starts the car list directly with the registration flag set, not through the home
        // screen.
        Device device = Owner.opened(new Device().start(new Intent(App.getInstance(), CarManageActivity.class)
                .putExtra(CarManageActivity.IS_FROM_REGIST_FLAG, true)));
        // In this mode back on the list does not leave it, since car_add still works, and back on
        // the add screen does not leave either, as the next check shows.
        device.back();
        device.tap("car_add");
        device.back();
        assertTrue(device.current() instanceof CarAddActivity);
        keys(device, "琼A16702");
        device.tap("tv_car_color");
        device.tap("白色");
        device.tap("tv_car_type");
        device.tap("奥迪·Q5L");
        device.tap("tv_add_car_confirm");
        // A save during registration goes to the home screen, and back from there either finishes
        // the app or stays home, never returning to the car screens.
        assertTrue(device.current() instanceof HomeActivity);
        device.back();
        assertTrue(device.current() == null || device.current() instanceof HomeActivity);
    }

    @Test
    public void brandsAreGroupedByFirstLetter() throws Exception {
        Owner.signIn("13300000107");
        Device device = Owner.opened(new Device().start(new Intent(App.getInstance(), BrandActivity.class)));
        // Reads the adapter's items instead of the screen, because grouping is carried by each
        // SeriesItem's position and last-in-group flag.
        List<SeriesItem> items = ((BrandAdapter) ((RecyclerView) device.find("recyclerView")).getAdapter()).getmDatas();
        StringBuilder shape = new StringBuilder();
        for (SeriesItem item : items) {
            // Writes each item as its first letter, opening a bracket when its position is 0 and
            // closing one when it is last in its group; three A brands followed by nine B brands
            // give "[AAA][BBBBBBBBB]".
            shape.append(item.getPosition() == 0 ? "[" : "").append(item.getFirstWord()).append(item.isLastInGroup() ? "]" : "");
        }
        assertEquals("[AAA][BBBBBBBBB][DDD][FF]", shape.toString());
    }
}
