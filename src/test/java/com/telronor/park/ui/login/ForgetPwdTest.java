/*
 * Robolectric UI tests for the three-page password reset. open() resets the server and starts each
 * test from the forgot-password link on the password login screen. toStep2() types a phone number
 * and asks for a code. The tests then read the code the server recorded for that number, under
 * "2", to get past the check page. One test resets the password and logs in with the new one, and
 * the other walks through each page's refusals.
 */
package com.telronor.park.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.telronor.park.TestServer;
import com.telronor.park.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.host.Device;

/** A7: reset a forgotten password in three steps (code sent, code checked, new password). */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {
    /**
     * Used by every step of a test; open() creates a new one before each test.
     */
    private Device device;

    @Before
    public void open() {
        TestServer.fresh();
        device = new Device().start(new Intent(RuntimeEnvironment.getApplication(), LoginByPwdActivity.class));
        device.tap("login_by_pwd_go_forget_pwd_tv");
    }

    private void toStep2(String phone) {
        device.type("forget_pwd_phone_ed", phone);
        device.tap("forget_pwd_step1_send_action_tv");
    }

    @Test
    public void forgottenPasswordIsResetThenLogsIn() throws Exception {
        TestServer.account("13900000041", "pass41");
        assertEquals("忘记密码", ((TextView) device.find("title")).getText().toString());
        toStep2("13900000041");
        assertTrue(device.current() instanceof ForgetPwdStep2Activity);
        assertTrue(((TextView) device.find("forget_pwd_step2_phone_tv")).getText().toString().contains("13900000041"));
        // Types the code the server recorded for this phone under "2", so the test needs no fixed
        // code.
        device.type("forget_pwd_step2_code_ed", TestServer.get().lastCode("13900000041", "2"));
        device.tap("forget_pwd_step2_confirm_action_tv");
        assertEquals("验证成功", device.lastToast());
        device.type("forget_pwd_new_pwd_ed", "new41");
        device.tap("forget_pwd_confirm_action_tv");
        device.tap("确定");
        assertTrue(device.current() instanceof LoginByPwdActivity);
        device.type("login_phone_ed", "13900000041");
        device.type("login_by_pwd_pwd_ed", "new41");
        device.tap("login_action_tv");
        assertTrue(device.current() instanceof HomeActivity);
    }

    @Test
    public void eachStepStopsOnItsMistake() throws Exception {
        TestServer.account("13900000042", "pass42");
        // Ten digits, one short of an 11-digit mobile number, are refused on the first page.
        toStep2("1390000004");
        assertEquals("请输入正确的手机号", device.lastToast());
        assertTrue(device.current() instanceof ForgetPwdActivity);
        toStep2("13900000042");
        device.tap("forget_pwd_step2_confirm_action_tv");
        assertEquals("请输入验证码", device.lastToast());
        // A code the server never sent is refused and the check page stays.
        device.type("forget_pwd_step2_code_ed", "000000");
        device.tap("forget_pwd_step2_confirm_action_tv");
        assertEquals("验证码错误", device.lastToast());
        assertTrue(device.current() instanceof ForgetPwdStep2Activity);
        device.tap("get_code_tv");
        // Waits 61000 ms before asking again; the code typed next is the last one the server
        // recorded.
        device.waitMs(61000);
        device.tap("get_code_tv");
        device.type("forget_pwd_step2_code_ed", TestServer.get().lastCode("13900000042", "2"));
        device.tap("forget_pwd_step2_confirm_action_tv");
        // Confirming with no new password is refused and the third page stays.
        device.tap("forget_pwd_confirm_action_tv");
        device.tap("确定");
        assertEquals("请输入密码", device.lastToast());
        assertTrue(device.current() instanceof ForgetPwdStep3Activity);
        // The old password must still log in, since the reset was never completed.
        assertTrue(TestServer.post("customer/login.do", "phone", "13900000042", "verifyCode", "", "password", "pass42")
                .contains("\"code\":\"200\""));
    }
}
