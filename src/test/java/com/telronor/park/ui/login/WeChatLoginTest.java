/*
 * Covers WeChat login and phone binding on a fresh TestServer. The first test taps the WeChat icon
 * for a user with no linked phone and lands on RegisterActivity in bind mode. It binds an existing
 * account, first with a wrong code and then the right one, and a later WeChat login goes straight
 * to HomeActivity. The second test starts RegisterActivity with an OpenId extra for a phone with
 * no account and confirms the new-account dialog. It reads the initial password from the message,
 * then checks on the server that both the password and the OpenId reach the account.
 */
package com.telronor.park.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.TestServer;
import com.telronor.park.ui.HomeActivity;
import com.telronor.park.ui.car.CarManageActivity;
import com.telronor.park.utils.DataPersistence.SharedPreferencesHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.host.Device;

/**
 * A4: log in with WeChat; A6: a WeChat user without a phone binds an existing phone account or gets a new one.
 * The WeChat stand-in is one WeChat user for the whole run: only the first test links it.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @Before
    public void server() {
        TestServer.fresh();
    }

    /**
     * Each call opens a new password login screen on its own Device.
     */
    private static Device loginScreen() {
        return new Device().start(new Intent(RuntimeEnvironment.getApplication(), LoginByPwdActivity.class));
    }

    /**
     * Reads the text of the view found by id, such as a button label or a dialog's message.
     */
    private static String text(Device device, String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void unlinkedWeChatBindsAPhoneThenLogsInStraightToHome() throws Exception {
        TestServer.account("13900000031", "pass31");
        Device device = loginScreen();
        device.tap("login_by_pwd_go_vcode_login_tv");
        device.tap("login_by_code_wechat_iv");
        assertTrue(device.current() instanceof RegisterActivity);
        // Bind mode shows no toast, labels the action 绑定手机号 and hides the password field.
        assertNull(device.lastToast());
        assertEquals("绑定手机号", text(device, "register_action_tv"));
        assertFalse(device.current().findViewById(R.id.register_pwd_ed).isShown());

        device.type("register_phone_ed", "13900000031");
        device.tap("register_get_code_tv");
        // 000000 is expected to be refused as a wrong code.
        device.type("register_code_ed", "000000");
        device.tap("register_action_tv");
        // The phone already has an account, so the bind tap first asks whether to bind to it.
        assertEquals("该手机号已经注册过账号 是否直接绑定", text(device, "message"));
        device.tap("确定");
        // The wrong code is reported only after the dialog is confirmed, and the screen stays on
        // RegisterActivity.
        assertEquals("验证码错误", device.lastToast());
        assertTrue(device.current() instanceof RegisterActivity);
        // Retries with the code the server recorded for this phone.
        device.type("register_code_ed", TestServer.get().lastCode("13900000031", "3"));
        device.tap("register_action_tv");
        device.tap("确定");
        assertEquals("绑定成功", device.lastToast());
        assertTrue(device.current() instanceof HomeActivity);

        // Empties the saved phone, so the phone checked after the next WeChat login has to come
        // back from that login.
        new SharedPreferencesHelper(App.getInstance(), "user_Info").put("user_phone", "");
        Device again = loginScreen();
        // The WeChat button on the password screen, used this time instead of the code screen's
        // icon.
        again.tap("login_by_pwd_wx_login_action");
        assertTrue(again.current() instanceof HomeActivity);
        assertEquals("13900000031", App.getInstance().getPhone());
    }

    @Test
    public void newWeChatUserGetsAnAccountWithTheShownInitialPassword() throws Exception {
        // Opens RegisterActivity directly with an OpenId extra instead of going through a WeChat
        // tap.
        Device device = new Device().start(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("OpenId", "oWx_test_32"));
        device.type("register_phone_ed", "13900000032");
        device.tap("register_get_code_tv");
        // Tapping bind with no code still shows the new-account dialog first; the missing code is
        // refused only after it is confirmed.
        device.tap("register_action_tv");
        assertEquals("该手机号尚未注册账号 确认绑定后会自动创建新账号", text(device, "message"));
        device.tap("确定");
        assertEquals("请输入验证码", device.lastToast());
        device.type("register_code_ed", TestServer.get().lastCode("13900000032", "1"));
        device.tap("register_action_tv");
        device.tap("确定");
        // The final dialog's message carries the initial password as eight word characters after
        // 初始密码:, captured in group 1.
        Matcher pwd = Pattern.compile("初始密码:(\\w{8})").matcher(text(device, "message"));
        assertTrue(pwd.find());
        device.tap("确定");
        assertTrue(device.current() instanceof CarManageActivity);
        // Logging in on the server with the captured password returns code 200.
        assertTrue(TestServer.post("customer/login.do", "phone", "13900000032", "verifyCode", "", "password", pwd.group(1))
                .contains("\"code\":\"200\""));
        // authLogin with the OpenId now returns this phone, so the OpenId is linked to the new
        // account.
        assertTrue(TestServer.post("appwechat/authLogin.do", "appOpenId", "oWx_test_32").contains("\"phone\":\"13900000032\""));
    }
}
