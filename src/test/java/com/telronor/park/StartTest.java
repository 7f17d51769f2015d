/*
 * Launches the app from its launcher entry through a Device and follows start-up: the splash, then
 * the guide and the password login on a first run, or an automatic login to home when a phone and
 * password are already stored.
 */
package com.telronor.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telronor.park.ui.HomeActivity;
import com.telronor.park.ui.login.LoginByPwdActivity;
import com.telronor.park.utils.DataPersistence.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.host.Device;

/** A1: the launcher splash, the first-run guide, the password login, and the automatic login with a saved password. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void server() {
        TestServer.fresh();
    }

    @Test
    public void firstStartShowsTheGuideThenThePasswordLogin() {
        Device device = new Device().launch();
        assertTrue(device.current() instanceof SplashActivity);
        // The splash moves on only after a delay, so the test waits 2000 ms before checking.
        device.waitMs(2000);
        assertTrue(device.current() instanceof WelcomeActivity);
        device.tap("guide_skip_tv");
        assertTrue(device.current() instanceof LoginByPwdActivity);

        // A second launch must skip the guide, so having passed it once has to be remembered
        // between launches.
        Device again = new Device().launch();
        again.waitMs(2000);
        assertTrue(again.current() instanceof LoginByPwdActivity);
    }

    @Test
    public void savedPasswordLogsInAndOpensHome() throws Exception {
        TestServer.account("13800000011", "pass11");
        // Writing user_phone and user_pwd into the user_Info preferences before launch is what
        // lets start-up log in without the login screen.
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(App.getInstance(), "user_Info");
        prefs.put("user_phone", "13800000011");
        prefs.put("user_pwd", "pass11");

        Device device = new Device().launch();
        assertTrue(device.current() instanceof HomeActivity);
        assertEquals("13800000011", App.getInstance().getPhone());

        // Signing out from the profile tab and then pressing back must leave no current activity.
        device.tap("我的");
        device.tap("ll_sign_out");
        device.tap("确定");
        device.back();
        assertNull(device.current());
    }
}
