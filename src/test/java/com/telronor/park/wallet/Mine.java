package com.telronor.park.wallet;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.telronor.park.App;
import com.telronor.park.TestServer;
import com.telronor.park.ui.HomeActivity;
import com.telronor.park.utils.DataPersistence.SharedPreferencesHelper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import stub.host.Device;

/** The wallet and mine tests' accounts, money and start: the Mine page of a logged-in user. */
final class Mine {
    private Mine() {
    }

    /** A new account with this phone, logged in on the device; its customerId. */
    static String login(String phone) throws IOException {
        String id = TestServer.signIn(phone, "pw");
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(App.getInstance(), "user_Info");
        prefs.put("customer_id", id);
        prefs.put("user_phone", phone);
        return id;
    }

    /** Home opened on the Mine tab. */
    static Device open() {
        Device device = new Device().start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        device.tap("home_nav_item_3");
        return device;
    }

    /** A paid Alipay recharge, as the app's recharge call and Alipay (answering paid) make it. */
    static void topUp(String customerId, String amount) throws IOException {
        String order = result(TestServer.post("charge/charge.do", "customerId", customerId, "payType", "alipaywithapp",
                "backRatio", "0", "amount", amount)).getAsString();
        PayTask.resultStatus = "9000";
        try {
            new PayTask(null).payV2(order, true);
        } finally {
            PayTask.resultStatus = "6001";
        }
    }

    /** The user's car with this plate. */
    static void car(String customerId, String plateNo) throws IOException {
        TestServer.post("vehicle/add.do", "customerId", customerId, "plateNo", plateNo, "brand", "本田", "model", "雅阁", "plateColor", "蓝色");
    }

    /** A monthly pass paid from the wallet (park 5 costs 180 a month), starting tomorrow; its id. */
    static String pass(String customerId, String plateNo, int months) throws IOException {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        TestServer.post("monthlyOrder/lineLease.do", "customerId", customerId, "plateNo", plateNo, "parkId", "5", "openId", "",
                "payType", "0", "totalPrice", String.valueOf(180 * months), "duration", String.valueOf(months),
                "startTime", new java.text.SimpleDateFormat("yyyy-M-d").format(day.getTime()));
        return result(TestServer.post("monthlyOrder/page.do", "customerId", customerId)).getAsJsonArray().get(0)
                .getAsJsonObject().get("monthlyOrderId").getAsString();
    }

    static JsonElement result(String reply) {
        return new JsonParser().parse(reply).getAsJsonObject().get("result");
    }

    static String text(Device device, String id) {
        return ((android.widget.TextView) device.find(id)).getText().toString();
    }
}
