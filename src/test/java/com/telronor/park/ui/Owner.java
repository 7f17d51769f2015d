package com.telronor.park.ui;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telronor.park.App;
import com.telronor.park.TestServer;
import com.telronor.park.utils.DataPersistence.SharedPreferencesHelper;

import java.io.IOException;

import stub.host.Device;

/** For the cars, carports and locks tests: an account signed in on the device, and its things made on the server. */
public final class Owner {
    public final String phone;
    public final String customerId;

    private Owner(String phone, String customerId) {
        this.phone = phone;
        this.customerId = customerId;
    }

    /** Registers the phone, logs it in and keeps the user as the login screen does. */
    public static Owner signIn(String phone) throws IOException {
        TestServer.account(phone, "pw");
        JsonObject reply = new JsonParser().parse(TestServer.post("customer/login.do", "phone", phone, "verifyCode", "",
                "password", "pw")).getAsJsonObject();
        Owner owner = new Owner(phone, reply.getAsJsonObject("result").get("customerId").getAsString());
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(App.getInstance(), "user_Info");
        prefs.put("customer_id", owner.customerId);
        prefs.put("user_phone", phone);
        return owner;
    }

    /** Posts as this user (customerId first) and returns the reply. */
    public JsonObject post(String path, String... fields) throws IOException {
        String[] all = new String[fields.length + 2];
        all[0] = "customerId";
        all[1] = customerId;
        System.arraycopy(fields, 0, all, 2, fields.length);
        return new JsonParser().parse(TestServer.post(path, all)).getAsJsonObject();
    }

    /** The home screen on its Mine tab, where the user's things are reached. */
    public Device mine() {
        Device device = new Device().start(new Intent(App.getInstance(), HomeActivity.class));
        device.tap("我的");
        return device;
    }
}
