package com.telronor.park.ui;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.telronor.park.App;
import com.telronor.park.TestServer;
import com.telronor.park.utils.DataPersistence.SharedPreferencesHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stub.host.Device;

/** For the cars, carports and locks tests: an account signed in on the device, and its things made on the server. */
public final class Owner {
    private static final List<Device> OPENED = new ArrayList<>();
    public final String phone;
    public final String customerId;

    private Owner(String phone, String customerId) {
        this.phone = phone;
        this.customerId = customerId;
    }

    /** Registers the phone, logs it in and keeps the user as the login screen does. */
    public static Owner signIn(String phone) throws IOException {
        Owner owner = new Owner(phone, TestServer.signIn(phone, "pw"));
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(App.getInstance(), "user_Info");
        prefs.put("customer_id", owner.customerId);
        prefs.put("user_phone", phone);
        return owner;
    }

    /** Posts as this user (customerId first) and returns the reply. */
    public JsonObject post(String path, String... fields) throws IOException {
        return TestServer.postAs(customerId, path, fields);
    }

    /** The home screen on its Mine tab, where the user's things are reached. */
    public Device mine() {
        Device device = opened(new Device().start(new Intent(App.getInstance(), HomeActivity.class)));
        device.tap("我的");
        return device;
    }

    /** Keeps the device to be closed after the test. */
    public static Device opened(Device device) {
        OPENED.add(device);
        return device;
    }

    /** Finishes every screen the test opened, so none of them keeps calling the next test's server. */
    public static void closeAll() {
        for (Device device : OPENED) {
            device.close();
        }
        OPENED.clear();
    }
}
