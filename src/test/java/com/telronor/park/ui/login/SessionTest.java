/*
 * Checks session handling against a fresh TestServer, writing the user_Info preferences directly
 * to set up a saved login. One test saves a customer id that has no account and expects
 * HomeActivity to hand over to LoginActivity with the login-expired toast. The other logs in with
 * keep-login ticked and signs out from the Mine tab. It then expects the saved login keys to be
 * emptied and a new launch of the app to end on the password login screen.
 */
package com.telronor.park.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telronor.park.App;
import com.telronor.park.TestServer;
import com.telronor.park.ui.HomeActivity;
import com.telronor.park.utils.DataPersistence.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.host.Device;

/** A9: a call answered "login expired" sends the user to log in again; A10: sign out from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private SharedPreferencesHelper prefs;

    @Before
    public void open() {
        TestServer.fresh();
        // Same preferences file the app reads its saved login from, so values put here act as a
        // saved login.
        prefs = new SharedPreferencesHelper(App.getInstance(), "user_Info");
    }

    @Test
    public void loginTheServerNoLongerKnowsOpensTheLoginScreen() {
        // No account is made with this id in the test, so the server answers HomeActivity's first
        // call as an expired login.
        prefs.put("customer_id", "gone-51");
        prefs.put("user_phone", "13900000051");
        Device device = new Device().start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        assertTrue(device.current() instanceof LoginActivity);
        assertTrue(ShadowToast.showedToast("登录已失效，请重新登录"));
    }

    @Test
    public void signOutForgetsTheSavedLogin() throws Exception {
        TestServer.account("13900000052", "pass52");
        prefs.put("is_first_in", false);
        Device device = new Device().start(new Intent(RuntimeEnvironment.getApplication(), LoginByPwdActivity.class));
        device.type("login_phone_ed", "13900000052");
        device.type("login_by_pwd_pwd_ed", "pass52");
        // Ticks keep-login before logging in, so there are saved login values for sign-out to
        // clear.
        device.tap("login_by_pwd_keep_login_btn");
        device.tap("login_action_tv");
        device.tap("我的");
        device.tap("ll_sign_out");
        // Confirms the sign-out dialog.
        device.tap("确定");
        assertTrue(device.current() instanceof LoginByPwdActivity);
        for (String key : new String[] {"customer_id", "user_phone", "user_pwd", "user_open_id"}) {
            // Each key must read back as the empty string rather than the default x, so it was
            // written as empty.
            assertEquals("", prefs.getSharedPreference(key, "x"));
        }
        Device again = new Device().launch();
        // Launches the app again and gives it 2 s; with nothing saved it must settle on the
        // password login screen.
        again.waitMs(2000);
        assertTrue(again.current() instanceof LoginByPwdActivity);
    }
}
