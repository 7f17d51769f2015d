/*
 * Tests registration on a fresh TestServer, reached from the password login screen. A new phone
 * asks for a code, sets a password and types the code. It then lands on CarManageActivity flagged
 * as coming from registration, and the server accepts a login with that password. A phone that
 * already has an account is refused when it asks for a code: the error shows on the phone field
 * and no code is recorded.
 */
package com.telronor.park.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.TextView;

import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.TestServer;
import com.telronor.park.ui.car.CarManageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.host.Device;

/** A5: register with a phone; the car count sends a new account to the car step. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private Device device;

    @Before
    public void open() {
        TestServer.fresh();
        device = new Device().start(new Intent(RuntimeEnvironment.getApplication(), LoginByPwdActivity.class));
        // Opens the registration screen through the password screen's register link.
        device.tap("login_by_pwd_register_tv");
    }

    @Test
    public void newPhoneRegistersAndGoesToAddACar() throws Exception {
        device.type("register_phone_ed", "13900000021");
        device.tap("register_get_code_tv");
        assertEquals("60s", ((TextView) device.find("register_get_code_tv")).getText().toString());
        device.type("register_pwd_ed", "pass21");
        device.tap("register_action_tv");
        // Registering while the code field is empty is refused with a toast.
        assertEquals("请输入验证码", device.lastToast());
        device.type("register_code_ed", TestServer.get().lastCode("13900000021", "1"));
        device.tap("register_action_tv");
        assertEquals("注册成功", device.lastToast());
        assertTrue(device.current() instanceof CarManageActivity);
        // CarManageActivity is started with IS_FROM_REGIST_FLAG set to true, which tells it the
        // user came from registration.
        assertTrue(device.current().getIntent().getBooleanExtra("IS_FROM_REGIST_FLAG", false));
        assertEquals("13900000021", App.getInstance().getPhone());
        // Posts straight to the server's login endpoint with the chosen password and an empty
        // verifyCode. A reply with code 200 shows the account was created with that password.
        assertTrue(TestServer.post("customer/login.do", "phone", "13900000021", "verifyCode", "", "password", "pass21")
                .contains("\"code\":\"200\""));
    }

    @Test
    public void registeredPhoneIsRefusedAndStaysARegistration() throws Exception {
        TestServer.account("13900000022", "pass22");
        device.type("register_phone_ed", "13900000022");
        device.tap("register_get_code_tv");
        assertEquals("手机号已被注册", device.lastToast());
        assertEquals("手机号已被注册", ((TextInputLayout) device.current().findViewById(R.id.register_phone_Il)).getError());
        // lastCode gives null for this phone, so no code was sent after the refusal.
        assertNull(TestServer.get().lastCode("13900000022", "3"));
        // The action button still reads 注册, so the screen stayed in registration mode.
        assertEquals("注册", ((TextView) device.find("register_action_tv")).getText().toString());
    }
}
