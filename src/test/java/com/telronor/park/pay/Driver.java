package com.telronor.park.pay;

import android.content.Intent;

import com.google.gson.JsonParser;
import com.telronor.park.App;
import com.telronor.park.TestServer;
import com.telronor.park.ui.HomeActivity;
import com.telronor.park.utils.DataPersistence.SharedPreferencesHelper;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

import stub.host.Device;

/** A driver with an account, two cars and money as needed, logged in on the Home screen. */
final class Driver {
    final String phone;
    final String id;
    final String plate1;
    final String plate2;

    Driver(String phone) throws IOException {
        this.phone = phone;
        TestServer.account(phone, "pwd" + phone);
        id = new JsonParser().parse(post("customer/login.do", "phone", phone, "verifyCode", "", "password", "pwd" + phone))
                .getAsJsonObject().getAsJsonObject("result").get("customerId").getAsString();
        plate1 = "粤B" + phone.substring(6, 11);
        plate2 = "粤C" + phone.substring(6, 11);
        post("vehicle/add.do", "customerId", id, "plateNo", plate1, "brand", "宝马", "model", "3系", "plateColor", "蓝");
        post("vehicle/add.do", "customerId", id, "plateNo", plate2, "brand", "大众", "model", "朗逸", "plateColor", "黄");
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(App.getInstance(), "user_Info");
        prefs.put("customer_id", id);
        prefs.put("user_phone", phone);
    }

    static String post(String path, String... fields) throws IOException {
        return TestServer.post(path, fields);
    }

    String call(String path, String... fields) throws IOException {
        String[] all = new String[fields.length + 2];
        all[0] = "customerId";
        all[1] = id;
        System.arraycopy(fields, 0, all, 2, fields.length);
        return post(path, all);
    }

    double balance() throws IOException {
        return new JsonParser().parse(call("purse/balance.do")).getAsJsonObject().getAsJsonObject("result").get("amount").getAsDouble();
    }

    Device home() {
        return new Device().start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }
}
