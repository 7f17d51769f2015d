// Part of the stand-in backend for the app's HTTP API: accounts, SMS codes, password login and reset,
// registration, WeChat login (OAuth code -> openid, authLogin, binding) and the car count after registration.
package stub.server;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import stub.server.Store.Account;

final class AccountApi {

    /** The one WeChat user of the device: every OAuth code the SDK stand-in issues maps to this openid. */
    static final String OPEN_ID = "oWx_stub_user";

    private AccountApi() {
    }

    static Map<String, Object> user(Account a, int operType) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("customerId", a.customerId);
        m.put("phone", a.phone);
        m.put("token", a.token);
        m.put("operType", operType);
        return m;
    }

    /** Checks and uses up the SMS code of this phone and type. */
    static void checkCode(Store s, String phone, String type, String code) {
        String key = phone + "|" + type;
        if (code == null || code.isEmpty() || !code.equals(s.codes.get(key))) {
            throw StubServer.fail("验证码错误");
        }
        s.codes.remove(key);
    }

    static Account newAccount(Store s, String phone, String password, String openId) {
        Account a = new Account();
        a.customerId = s.id();
        a.phone = phone;
        a.password = password == null || password.isEmpty() ? null : password;
        a.appOpenId = openId == null || openId.isEmpty() ? null : openId;
        a.token = UUID.randomUUID().toString().replace("-", "");
        s.accounts.add(a);
        s.message(a.customerId, "2", "注册成功", "欢迎使用停车服务，您的账号 " + phone + " 已注册成功");
        return a;
    }

    static void register(StubServer srv) {
        final Store s = srv.store;

        srv.route("customer/msgSend.do", q -> {
            String phone = q.get("phone", "");
            String type = q.get("type", "");
            if (!phone.matches("1\\d{10}")) {
                throw StubServer.fail("请输入正确的手机号");
            }
            Account a = s.byPhone(phone);
            if (type.equals("1") && a != null) {
                throw StubServer.fail("手机号已被注册");
            }
            if (type.equals("3") && a == null) {
                throw StubServer.fail("该手机号尚未注册");
            }
            if (!type.matches("[123]")) {
                throw StubServer.fail("验证码类型错误");
            }
            String code = String.format("%06d", s.random.nextInt(1000000));
            s.codes.put(phone + "|" + type, code);
            System.out.println("SMS code for " + phone + " (type " + type + "): " + code);
            return StubServer.ok("短信验证码发送成功", null);
        });

        srv.route("customer/login.do", q -> {
            String phone = q.get("phone", "");
            String code = q.get("verifyCode", "");
            String pwd = q.get("password", "");
            Account a = s.byPhone(phone);
            if (!code.isEmpty()) {
                checkCode(s, phone, "2", code);
                if (a == null) {
                    a = newAccount(s, phone, null, null);
                }
            } else if (a == null) {
                throw StubServer.fail("该手机号尚未注册");
            } else if (a.password != null && !a.password.equals(pwd)) {
                throw StubServer.fail("账号或密码错误");
            }
            if (a.password == null) {
                return StubServer.env("401", "账号密码为空 请设置密码", null);
            }
            return StubServer.ok("登录成功", user(a, 1));
        });

        srv.route("customer/register.do", q -> {
            String phone = q.get("phone", "");
            String pwd = q.get("password", "");
            if (s.byPhone(phone) != null) {
                throw StubServer.fail("手机号已被注册");
            }
            if (pwd.isEmpty()) {
                throw StubServer.fail("请输入密码");
            }
            checkCode(s, phone, "1", q.get("verifyCode"));
            Account a = newAccount(s, phone, pwd, q.get("appOpenId"));
            return StubServer.ok("注册成功", user(a, a.appOpenId == null ? 1 : 2));
        });

        srv.route("customer/verifyCode.do", q -> {
            String phone = q.get("phone", "");
            checkCode(s, phone, "2", q.get("verifyCode"));
            s.verified.add(phone);
            return StubServer.ok("验证成功", null);
        });

        srv.route("customer/modPWd.do", q -> {
            String phone = q.get("phone", "");
            String pwd = q.get("password", "");
            Account a = s.byPhone(phone);
            if (a == null) {
                throw StubServer.fail("该手机号尚未注册");
            }
            if (!s.verified.remove(phone)) {
                throw StubServer.fail("请先验证手机号");
            }
            if (pwd.isEmpty()) {
                throw StubServer.fail("请输入密码");
            }
            a.password = pwd;
            return StubServer.ok("密码设置成功，请重新登录", null);
        });

        srv.route("vehicle/queryTotalVehicleByCustomer.do", q -> {
            Account a = s.byPhone(q.get("phone", ""));
            if (a == null || !a.token.equals(q.get("token"))) {
                throw new StubServer.Fail("120", "登录已过期，请重新登录");
            }
            int total = 0;
            for (Store.Car c : s.cars) {
                if (c.customerId.equals(a.customerId)) {
                    total++;
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("total", total);
            return StubServer.ok(m);
        });

        final Set<String> usedWxCodes = new HashSet<>();
        srv.route("sns/oauth2/access_token", q -> {
            Map<String, Object> m = new LinkedHashMap<>();
            // Only code and grant_type are checked here. The appid and secret that WeChat's real
            // access_token endpoint requires are ignored, and the access and refresh tokens are
            // just the code with a fixed prefix.
            if (q.get("code", "").isEmpty() || !"authorization_code".equals(q.get("grant_type"))) {
                m.put("errcode", 40029);
                m.put("errmsg", "invalid code");
                return m;
            }
            // Used codes are remembered in this set for as long as the server runs, so each code
            // works once, as on WeChat. Unlike WeChat's codes, which expire a few minutes after
            // they are issued, an unused code here never expires.
            if (!usedWxCodes.add(q.get("code"))) {
                m.put("errcode", 40163);
                m.put("errmsg", "code been used");
                return m;
            }
            m.put("access_token", "ACCESS_" + q.get("code"));
            m.put("expires_in", 7200);
            m.put("refresh_token", "REFRESH_" + q.get("code"));
            m.put("openid", OPEN_ID);
            m.put("scope", "snsapi_userinfo");
            return m;
        });

        srv.route("appwechat/authLogin.do", q -> {
            String openId = q.get("appOpenId", "");
            if (openId.isEmpty()) {
                throw StubServer.fail("缺少微信用户标识");
            }
            for (Account a : s.accounts) {
                if (openId.equals(a.appOpenId)) {
                    return StubServer.ok("登录成功", user(a, 2));
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("operType", 1);
            return StubServer.ok("微信账号尚未绑定手机号", m);
        });

        srv.route("appwechat/mergingAccount.do", q -> {
            String openId = q.get("appOpenId", "");
            String phone = q.get("phone", "");
            Account a = s.byPhone(phone);
            if (openId.isEmpty()) {
                throw StubServer.fail("缺少微信用户标识");
            }
            if (a == null) {
                throw StubServer.fail("该手机号尚未注册");
            }
            checkCode(s, phone, "3", q.get("verifyCode"));
            for (Account other : s.accounts) {
                if (openId.equals(other.appOpenId)) {
                    other.appOpenId = null;
                }
            }
            a.appOpenId = openId;
            return StubServer.ok("绑定成功", user(a, 2));
        });
    }
}
