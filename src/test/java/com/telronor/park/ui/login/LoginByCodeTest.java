/*
 * Drives the code-login screen through a Device against a fresh TestServer. Each test starts on
 * the password login screen and switches to code login in open. It then types into and taps views
 * found by id or by text, and checks toasts, the current activity and the saved user_Info
 * preferences. The tests cover a full SMS-code login, the send-code button's countdown and
 * re-enabling, and opening and closing the agreement page.
 */
package com.telronor.park.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.TestServer;
import com.telronor.park.ui.HomeActivity;
import com.telronor.park.ui.UserPrivateActivity;
import com.telronor.park.utils.DataPersistence.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.host.Device;

/** A3: log in with an SMS code (and its 60 s code button); A8: the user agreement from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginByCodeTest {
    private Device device;

    @Before
    public void open() {
        TestServer.fresh();
        device = new Device().start(new Intent(RuntimeEnvironment.getApplication(), LoginByPwdActivity.class));
        // Every test begins on the password screen and taps its link to code login, so the
        // code-login views used below are on screen.
        device.tap("login_by_pwd_go_vcode_login_tv");
    }

    /**
     * Reads the send-code button's label, which holds the countdown while it runs.
     */
    private String codeButton() {
        return ((TextView) device.find("get_code_tv")).getText().toString();
    }

    @Test
    public void smsCodeLogsInAndOpensHome() throws Exception {
        TestServer.account("13900000011", "pass11");
        device.type("login_phone_ed", "13900000011");
        device.tap("get_code_tv");
        assertEquals("短信验证码发送成功", device.lastToast());
        // Tapping login with the code field still empty must be refused with the 请输入验证码 toast.
        device.tap("login_action_tv");
        assertEquals("请输入验证码", device.lastToast());
        // Reads back the code the server recorded for this phone, so the test doesn't need to know
        // it in advance.
        device.type("login_code_ed", TestServer.get().lastCode("13900000011", "2"));
        device.tap("login_action_tv");
        assertTrue(device.current() instanceof HomeActivity);
        assertEquals("13900000011", App.getInstance().getPhone());
        // The default x differs from the expected empty string, so a missing key fails this check.
        // A code login must leave the saved password written as empty.
        assertEquals("", new SharedPreferencesHelper(App.getInstance(), "user_Info").getSharedPreference("user_pwd", "x"));
    }

    @Test
    public void codeButtonCountsDownSixtySecondsThenAsksAgain() {
        device.type("login_phone_ed", "13900000012");
        device.tap("get_code_tv");
        assertEquals("60s", codeButton());
        assertFalse(device.find("get_code_tv").isEnabled());
        // At 30.5 s after the tap the label reads 30s. The 31 s that follow make 61.5 s in all,
        // which is past the 60 s countdown, so the button shows 重新获取 and is enabled again.
        device.waitMs(30500);
        assertEquals("30s", codeButton());
        device.waitMs(31000);
        assertEquals("重新获取", codeButton());
        assertTrue(device.find("get_code_tv").isEnabled());
        // A second tap restarts the countdown from 60s.
        device.tap("get_code_tv");
        assertEquals("60s", codeButton());
    }

    @Test
    public void userAgreementOpensAndCloses() {
        device.tap("go_user_prrivate_tv");
        assertTrue(device.current() instanceof UserPrivateActivity);
        WebView page = device.current().findViewById(R.id.user_private_webView);
        // Robolectric's shadow records the last URL the WebView was asked to load, which here must
        // be the agreement page.
        assertEquals("http://agreement.example/videocenter/agreement.html", shadowOf(page).getLastLoadedUrl());
        device.tap("btn_back");
        // Back from the agreement lands on LoginActivity, the screen whose link opened it.
        assertTrue(device.current() instanceof LoginActivity);
    }
}
