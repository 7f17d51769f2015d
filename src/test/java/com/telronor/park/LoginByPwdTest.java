/*
 * Drives the password login screen through a Device that types into views and taps them by id.
 * Each test sets up server accounts by posting forms directly, runs login, and then checks which
 * activity is current, the user stored in App, and the last toast.
 */
package com.telronor.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telronor.park.ui.HomeActivity;
import com.telronor.park.ui.login.ForgetPwdActivity;
import com.telronor.park.ui.login.LoginByPwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.host.Device;

/** A2: log in with phone and password against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginByPwdTest {
    private Device device;

    @Before
    public void open() {
        // Restarting the server from its seed before every test keeps accounts made by earlier
        // tests from changing results.
        TestServer.fresh();
        device = new Device().start(new Intent(RuntimeEnvironment.getApplication(), LoginByPwdActivity.class));
    }

    private void login(String phone, String pwd) {
        device.type("login_phone_ed", phone);
        device.type("login_by_pwd_pwd_ed", pwd);
        device.tap("login_action_tv");
    }

    @Test
    public void rightPasswordOpensHomeAndKeepsTheUser() throws Exception {
        TestServer.account("13800000021", "pass21");
        login("13800000021", "pass21");
        assertTrue(device.current() instanceof HomeActivity);
        assertEquals("13800000021", App.getInstance().getPhone());
        assertFalse(App.getInstance().getCustomerId().isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        TestServer.account("13800000022", "pass22");
        login("13800000022", "nope");
        assertTrue(device.current() instanceof LoginByPwdActivity);
        // The same wrong login posted straight to the server gives the reply whose message the
        // toast must be part of.
        String reply = TestServer.post("customer/login.do", "phone", "13800000022", "verifyCode", "", "password", "nope");
        assertTrue(reply.contains(device.lastToast()));
    }

    @Test
    public void badPhoneIsCheckedBeforeAnyCall() {
        // An empty phone has to be rejected by the screen itself, so no account is set up for this
        // test.
        login("", "x");
        assertEquals("请输入正确的手机号", device.lastToast());
        assertTrue(device.current() instanceof LoginByPwdActivity);
    }

    @Test
    public void accountWithoutPasswordIsSentToSetOne() throws Exception {
        // Requesting a code and then logging in with it and an empty password leaves this phone
        // with an account but no password, the state this test needs.
        TestServer.post("customer/msgSend.do", "phone", "13800000023", "type", "2");
        TestServer.post("customer/login.do", "phone", "13800000023",
                "verifyCode", TestServer.get().lastCode("13800000023", "2"), "password", "");
        login("13800000023", "any");
        assertEquals("账号密码为空 请设置密码", device.lastToast());
        assertTrue(device.current() instanceof ForgetPwdActivity);
    }
}
