package com.telronor.park.pay;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telronor.park.App;
import com.telronor.park.TestServer;
import com.telronor.park.ui.HomeActivity;
import com.telronor.park.utils.DataPersistence.SharedPreferencesHelper;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

import stub.host.Device;

/** A driver with an account and two cars, logged in; reads and makes server state as the tests need. */
final class Driver {
    final String phone;
    final String id;
    final String plate1;
    final String plate2;

    Driver(String phone) throws IOException {
        this.phone = phone;
        id = TestServer.signIn(phone, "pwd" + phone);
        plate1 = "粤B" + phone.substring(6);
        plate2 = "粤C" + phone.substring(6);
        call("vehicle/add.do", "plateNo", plate1, "brand", "宝马", "model", "3系", "plateColor", "蓝");
        call("vehicle/add.do", "plateNo", plate2, "brand", "大众", "model", "朗逸", "plateColor", "黄");
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(App.getInstance(), "user_Info");
        prefs.put("customer_id", id);
        prefs.put("user_phone", phone);
    }

    static JsonObject json(String reply) {
        return new JsonParser().parse(reply).getAsJsonObject();
    }

    /** Posts with this driver's customerId; returns the reply. */
    JsonObject call(String path, String... fields) throws IOException {
        return TestServer.postAs(id, path, fields);
    }

    double balance() throws IOException {
        return call("purse/balance.do").getAsJsonObject("result").get("amount").getAsDouble();
    }

    /** This driver's latest order of the plate, as the order list has it. */
    JsonObject order(String plate) throws IOException {
        for (JsonElement o : call("order/listByCustomerId.do", "pageIndex", "1").getAsJsonObject("result").getAsJsonArray("result")) {
            if (o.getAsJsonObject().get("plateNo").getAsString().equals(plate)) {
                return o.getAsJsonObject();
            }
        }
        return null;
    }

    /** A free place of the park, with or without a lock (the place's placeNo, placeId and imei). */
    static JsonObject freePlace(String parkId, boolean lock) throws IOException {
        for (JsonElement e : json(TestServer.post("place/listPlace.do", "parkId", parkId)).getAsJsonArray("result")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("status").getAsString().equals("free") && (p.get("terminalType").getAsInt() == 5) == lock) {
                return p;
            }
        }
        throw new IllegalStateException("no free place in park " + parkId);
    }

    /** Parks the plate on a free place of the park by hand, without prepaying; returns the order. */
    JsonObject park(String parkId, String plate) throws IOException {
        return call("order/modPlateNo.do", "placeNo", freePlace(parkId, false).get("placeNo").getAsString(), "plateNo", plate,
                "orderPayType", "normalpay", "preAmount", "0", "imei", "").getAsJsonObject("result");
    }

    /** Ends the driver's stays and bookings, so the places are free for other tests. */
    void leave() throws IOException {
        JsonArray all = call("order/listByCustomerId.do", "pageIndex", "1").getAsJsonObject("result").getAsJsonArray("result");
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("status").getAsString().equals("parking")) {
                call("order/checkout.do", "orderNo", o.get("orderNo").getAsString());
            } else if (o.get("status").getAsString().equals("reserving")) {
                call("order/unReservtion.do", "orderNo", o.get("orderNo").getAsString(), "placeId", o.get("placeId").getAsString());
            }
        }
    }

    /** Home, with the coupon promotion closed if it shows. */
    Device home() {
        Device device = new Device().start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        if (device.dialog() != null) {
            device.tap("coupon_activity_dialog_back_iv");
        }
        return device;
    }
}
