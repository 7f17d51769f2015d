package com.telronor.park.parking;

import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telronor.park.App;
import com.telronor.park.TestServer;
import com.telronor.park.ui.Owner;
import com.telronor.park.utils.DataPersistence.SharedPreferencesHelper;

import java.io.IOException;

import stub.host.Device;

/** Parking tests' driver: an account with cars on the stand-in server, then the app opened with its saved password. */
final class Driver {
    final String phone;
    final String id;
    Device device;

    Driver(String phone, String... plates) throws IOException {
        this.phone = phone;
        id = TestServer.signIn(phone, "pass5");
        for (String plate : plates) {
            post("vehicle/add.do", "plateNo", plate, "brand", "比亚迪", "model", "汉", "plateColor", "蓝色");
        }
    }

    /** Posts to the server as this customer. */
    JsonObject post(String path, String... fields) throws IOException {
        return TestServer.postAs(id, path, fields);
    }

    /** A free place of the park, without a lock (terminal type 1) or with one (5): {placeId, placeNo}. */
    String[] freePlace(String parkId, int terminalType) throws IOException {
        for (JsonElement e : post("place/listPlace.do", "parkId", parkId).getAsJsonArray("result")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("status").getAsString().equals("free") && p.get("terminalType").getAsInt() == terminalType) {
                return new String[]{p.get("placeId").getAsString(), p.get("placeNo").getAsString()};
            }
        }
        throw new IllegalStateException("no free place in park " + parkId);
    }

    /** Books a place for the car, free of charge; returns its place {placeId, placeNo}. */
    String[] book(String parkId, String plate) throws IOException {
        String[] place = freePlace(parkId, 1);
        post("order/reservtion.do", "plateNo", plate, "placeId", place[0], "type", "1", "reservtionType", "free");
        return place;
    }

    /** Checks in a car on a free place of the park (as at the gate); returns the order. */
    JsonObject park(String parkId, String plate, String payType, String preAmount) throws IOException {
        return post("order/modPlateNo.do", "placeNo", freePlace(parkId, 1)[1], "plateNo", plate,
                "orderPayType", payType, "preAmount", preAmount, "imei", "").getAsJsonObject("result");
    }

    /** Opens the app as this user: splash, automatic login, home; closes the coupon popup. */
    Device home() {
        SharedPreferencesHelper prefs = new SharedPreferencesHelper(App.getInstance(), "user_Info");
        prefs.put("user_phone", phone);
        prefs.put("user_pwd", "pass5");
        device = Owner.opened(new Device().launch());
        if (device.dialog() != null) {
            device.tap("coupon_activity_dialog_back_iv");
        }
        return device;
    }

    String text(String idOrText) {
        return ((TextView) device.find(idOrText)).getText().toString();
    }

    /** The index of the map marker at this latitude. */
    int marker(double lat) {
        for (int i = 0; i < device.markers().size(); i++) {
            if (Math.abs(device.markers().get(i).getPosition().latitude - lat) < 1e-6) {
                return i;
            }
        }
        throw new IllegalStateException("no marker at " + lat);
    }
}
