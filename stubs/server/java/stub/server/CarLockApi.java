// Part of the stand-in backend for the app's HTTP API: cars (at most three), brands and series, the user's
// carports, parking locks (owners, names, raise/lower status, QR decoding), shares, share publications, uploads.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.Store.Account;
import stub.server.Store.Car;
import stub.server.Store.Lock;
import stub.server.Store.Order;
import stub.server.Store.Park;
import stub.server.Store.Place;

/**
 * Registers stub-server routes for cars, car brands, owned parking places, parking locks, lock
 * shares and share publications, all read and changed in place on the shared Store. Each handler
 * answers through StubServer.ok or throws the value of StubServer.fail; a Fail built with code
 * "120" marks an unknown account. The helpers lock, ownLock and ownCar find a record or throw, and
 * ownership is a match on customerId. Lock status "1" is raised and "0" lowered; moveLock also
 * moves the caller's order on the lock's place through ParkingApi. Publications are the request's
 * own JSON objects, stored with an added id, sharePlaceId and status "0".
 */
final class CarLockApi {

    private CarLockApi() {
    }

    /**
     * Starts from the Store's JSON of the lock without its qrCode. When the lock's place exists,
     * every key of that place's JSON is copied on top, so place values replace lock values of the
     * same name, and the plate of any order on the place is added.
     */
    static JsonObject lockJson(Store s, Lock l) {
        JsonObject j = Store.tree(l);
        j.remove("qrCode");
        Place pl = l.placeId == null ? null : s.place(l.placeId);
        if (pl != null) {
            JsonObject p = ParkingApi.placeJson(s, pl);
            for (String k : p.keySet()) {
                j.add(k, p.get(k));
            }
            Order o = s.orderOnPlace(pl.placeId);
            if (o != null) {
                j.addProperty("plateNo", o.plateNo);
            }
        }
        return j;
    }

    /**
     * A null imei is looked up as an empty string, and a miss throws the not-found failure.
     */
    static Lock lock(Store s, String imei) {
        Lock l = s.lock(imei == null ? "" : imei.trim());
        if (l == null) {
            throw StubServer.fail("车位锁不存在");
        }
        return l;
    }

    static Lock ownLock(Store s, Account a, String imei) {
        Lock l = lock(s, imei);
        // An unbound lock has a null customerId, so this comparison fails and such a lock counts
        // as not the caller's.
        if (!a.customerId.equals(l.customerId)) {
            throw StubServer.fail("该车位锁不属于您");
        }
        return l;
    }

    static Car ownCar(Store s, Account a, String id) {
        for (Car c : s.cars) {
            // With a null account any customer's car with this id matches; vehicle/del.do calls it
            // that way.
            if (c.id.equals(id) && (a == null || c.customerId.equals(a.customerId))) {
                return c;
            }
        }
        throw StubServer.fail("车辆不存在");
    }

    /**
     * The caller must set plateNo first, because it is checked here but not read from the request,
     * so vehicle/mod.do keeps the old plate. Plates shorter than seven characters fail; for
     * example "A1234" does.
     */
    static void carFields(StubServer.Req q, Car c) {
        c.brand = q.get("brand", "");
        c.model = q.get("model", "");
        c.plateColor = q.get("plateColor", "");
        if (c.plateNo.length() < 7 || c.brand.isEmpty() || c.model.isEmpty() || c.plateColor.isEmpty()) {
            throw StubServer.fail("请输入完整车辆信息");
        }
    }

    /** Raise ("1") or lower ("0"): lowering lets a booked car in, raising ends the stay on the place. */
    static Object moveLock(Store s, StubServer.Req q, String status) {
        Account a = s.byPhone(q.get("phone", ""));
        // The lock is found before the account is checked, so an unknown lock fails ahead of an
        // expired login.
        Lock l = lock(s, q.get("imei"));
        if (a == null) {
            throw new StubServer.Fail("120", "登录已过期，请重新登录");
        }
        Order o = l.placeId == null ? null : s.orderOnPlace(l.placeId);
        // mine holds only when the caller owns the order on the lock's place.
        boolean mine = o != null && o.customerId.equals(a.customerId);
        List<String> phones = s.sharePhones.get(l.imei);
        Long until = s.shareUntil.get(l.imei);
        // Access is allowed to the lock's owner, to the owner of the order on its place, to a
        // listed share phone, or to any known account while the timed share has not run out. A
        // share until 5000 still passes at now 5000 and fails at 5001.
        if (!a.customerId.equals(l.customerId) && !mine && (phones == null || !phones.contains(a.phone))
                && (until == null || until < s.now())) {
            throw StubServer.fail("您无权操作该车位锁");
        }
        // The status changes even when there is no order on the place.
        l.curLockStatus = status;
        // Lowering moves only a reserving order to parking, and raising ends only a parking order;
        // other order states are left as they are.
        if (mine && status.equals("0") && o.status.equals("reserving")) {
            ParkingApi.startParking(s, o);
        } else if (mine && status.equals("1") && o.status.equals("parking")) {
            ParkingApi.checkout(s, o);
            return StubServer.ok("车锁已升起，停车订单已结束", null);
        }
        return StubServer.ok(status.equals("0") ? "车锁下降指令已发送" : "车锁上升指令已发送", null);
    }

    /**
     * Adds a display name, the park name or, when there is no park, the place's own address, then
     * a space and the place number. The name is empty when the place is gone. The stored object
     * itself gets the name.
     */
    static JsonObject publishJson(Store s, JsonObject p) {
        Place pl = s.place(p.get("sharePlaceId").getAsString());
        Park park = pl == null ? null : s.park(pl.parkId);
        p.addProperty("name", pl == null ? "" : (park == null ? pl.address : park.parkName) + " " + pl.placeNo);
        return p;
    }

    static void register(StubServer srv) {
        final Store s = srv.store;

        srv.route("vehicle/list.do", q -> {
            Account a = s.customer(q);
            List<Car> mine = new ArrayList<>();
            for (Car c : s.cars) {
                // Only the caller's cars are listed.
                if (c.customerId.equals(a.customerId)) {
                    mine.add(c);
                }
            }
            return StubServer.ok(mine);
        });

        srv.route("vehicle/add.do", q -> {
            Account a = s.customer(q);
            Car c = new Car();
            // The plate is trimmed and upper-cased before the duplicate check, so " a123456" and
            // "A123456" clash.
            c.plateNo = q.get("plateNo", "").trim().toUpperCase();
            carFields(q, c);
            int n = 0;
            for (Car other : s.cars) {
                // Plates are unique across all customers, not only the caller's.
                if (other.plateNo.equals(c.plateNo)) {
                    throw StubServer.fail("该车牌已被绑定");
                }
                n += other.customerId.equals(a.customerId) ? 1 : 0;
            }
            // n counts the caller's cars, so a fourth car is refused.
            if (n >= 3) {
                throw StubServer.fail("车辆不得超过三辆");
            }
            // The id and owner are set only after every check passes.
            c.id = s.id();
            c.customerId = a.customerId;
            s.cars.add(c);
            return StubServer.ok("添加成功", null);
        });

        srv.route("vehicle/mod.do", q -> {
            Car c = ownCar(s, s.customer(q), q.get("id", ""));
            carFields(q, c);
            return StubServer.ok("修改成功", null);
        });

        srv.route("vehicle/del.do", q -> {
            // The account is null here, so a car is found by id alone.
            Car c = ownCar(s, null, q.get("id", ""));
            if (ParkingApi.activeOrderOfPlate(s, c.plateNo) != null) {
                throw StubServer.fail("该车辆存在未完成订单，不能删除");
            }
            s.cars.remove(c);
            return StubServer.ok("删除成功", null);
        });

        // The seed maps first letter to brand to series names. The output is nested the same way,
        // letter to brand to an array of {brand, series, firstWord}, and it is returned without
        // ok.
        srv.route("vehicle/vehicleBrand.do", q -> {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, Map<String, List<String>>> letter : s.seed.brands.entrySet()) {
                JsonObject brands = new JsonObject();
                for (Map.Entry<String, List<String>> b : letter.getValue().entrySet()) {
                    JsonArray series = new JsonArray();
                    for (String name : b.getValue()) {
                        JsonObject item = new JsonObject();
                        item.addProperty("brand", b.getKey());
                        item.addProperty("series", name);
                        item.addProperty("firstWord", letter.getKey());
                        series.add(item);
                    }
                    brands.add(b.getKey(), series);
                }
                out.add(letter.getKey(), brands);
            }
            return out;
        });

        srv.route("share/place/placesByCustomerId.do", q -> {
            Account a = s.customer(q);
            JsonArray out = new JsonArray();
            for (Place pl : s.places) {
                if (a.customerId.equals(pl.ownerId)) {
                    JsonObject j = ParkingApi.placeJson(s, pl);
                    Park p = s.park(pl.parkId);
                    Lock l = s.lockOfPlace(pl.placeId);
                    boolean published = false;
                    for (JsonObject pub : s.publishes) {
                        // A place counts as published when any publication names it.
                        published |= pub.get("sharePlaceId").getAsString().equals(pl.placeId);
                    }
                    j.addProperty("address", p == null ? pl.address : p.address);
                    j.addProperty("imei", l == null ? "" : l.imei);
                    j.addProperty("lockStatus", l == null ? 0 : Integer.parseInt(l.curLockStatus));
                    j.addProperty("placeStatus", 0);
                    // The order of checks: 1 if published; else 2 if there is no lock; else 5 for
                    // a raised lock; else 6 for a lowered one.
                    j.addProperty("showStatus", published ? 1 : l == null ? 2 : l.curLockStatus.equals("1") ? 5 : 6);
                    out.add(j);
                }
            }
            return StubServer.ok(out);
        });

        srv.route("share/place/del.do", q -> {
            Account a = s.customer(q);
            Place pl = s.place(q.get("placeId", ""));
            // Another customer's place gives the same not-found failure as a missing one.
            if (pl == null || !a.customerId.equals(pl.ownerId)) {
                throw StubServer.fail("车位不存在");
            }
            if (s.orderOnPlace(pl.placeId) != null) {
                throw StubServer.fail("该车位正在使用中，不能删除");
            }
            // The place is taken out of both the Store's list and its park's list.
            s.places.remove(pl);
            Park p = s.park(pl.parkId);
            if (p != null) {
                p.places.remove(pl);
            }
            Lock l = s.lockOfPlace(pl.placeId);
            if (l != null) {
                // The lock loses only its place and keeps its owner and name.
                l.placeId = null;
            }
            return StubServer.ok("删除成功", null);
        });

        srv.route("share/place/newAdd.do", q -> {
            Account a = s.customer(q);
            Park p = s.park(q.get("parkId", ""));
            String placeNo = q.get("placeNo", "").trim();
            if (p == null || placeNo.isEmpty()) {
                throw StubServer.fail("请选择停车场并输入车位号");
            }
            for (Place other : p.places) {
                // Place numbers are unique within one park, ignoring case.
                if (other.placeNo.equalsIgnoreCase(placeNo)) {
                    throw StubServer.fail("该停车场已有此车位号");
                }
            }
            // Both image paths must be keys stored by upload.do, that is, a returned path such as
            // "upload/<id>.jpg".
            if (!s.uploads.containsKey(q.get("imgPath", "")) || !s.uploads.containsKey(q.get("contractImgPath", ""))) {
                throw StubServer.fail("请上传车位图片和合同图片");
            }
            Lock l = lock(s, q.get("imei"));
            // A lock with no owner is claimed by the caller, and a lock the caller already owns is
            // accepted.
            if (l.customerId != null && !l.customerId.equals(a.customerId)) {
                throw StubServer.fail("该车位锁已被他人绑定");
            }
            if (l.placeId != null) {
                throw StubServer.fail("该车位锁已绑定车位");
            }
            Place pl = new Place();
            pl.placeId = s.id();
            pl.placeNo = placeNo;
            pl.parkId = p.parkId;
            pl.ownerId = a.customerId;
            pl.imgPath = q.get("imgPath");
            pl.contractImgPath = q.get("contractImgPath");
            p.places.add(pl);
            s.places.add(pl);
            l.customerId = a.customerId;
            // The default for lockName is the lock's current name or, for an unnamed lock, placeNo
            // plus "车位锁". For example, "B12" gives "B12车位锁".
            l.name = q.get("lockName", l.name == null ? placeNo + "车位锁" : l.name);
            l.placeId = pl.placeId;
            return StubServer.ok("添加成功", null);
        });

        // Binds an owned, placeless lock to a new place that has an address but no park, so it
        // joins no park's list and needs no uploads.
        srv.route("newSharePlace/add.do", q -> {
            Account a = s.customer(q);
            Lock l = ownLock(s, a, q.get("imei"));
            if (l.placeId != null) {
                throw StubServer.fail("该车位锁已绑定车位");
            }
            if (q.get("placeNo", "").isEmpty() || q.get("address", "").isEmpty()) {
                throw StubServer.fail("请输入车位信息");
            }
            Place pl = new Place();
            pl.placeId = s.id();
            pl.placeNo = q.get("placeNo");
            pl.address = q.get("address");
            pl.imgPath = q.get("placeImgPath");
            pl.ownerId = a.customerId;
            s.places.add(pl);
            l.placeId = pl.placeId;
            return StubServer.ok("绑定成功", null);
        });

        srv.route("upload.do", q -> {
            Map<String, Object> m = new LinkedHashMap<>();
            // A missing or empty file stores nothing and returns an empty map. The map is returned
            // without ok.
            if (q.file != null && q.file.length > 0) {
                String name = s.id() + ".jpg";
                s.uploads.put("upload/" + name, q.file);
                m.put("fileName", name);
                m.put("path", "upload/" + name);
            }
            return m;
        });

        srv.route("parkLock/locksByCustomerId.do", q -> {
            Account a = s.customer(q);
            JsonArray out = new JsonArray();
            for (Lock l : s.locks) {
                Order o = l.placeId == null ? null : s.orderOnPlace(l.placeId);
                // A lock is listed for its owner and for the customer whose order is on its place.
                if (a.customerId.equals(l.customerId) || (o != null && o.customerId.equals(a.customerId))) {
                    out.add(lockJson(s, l));
                }
            }
            return StubServer.ok(out);
        });

        srv.route("sharelock/decodeImei.do", q -> {
            String code = q.get("imei", "").trim();
            for (Lock l : s.locks) {
                // Either the stored QR code or the imei is accepted, and the first matching lock
                // wins.
                if (code.equals(l.qrCode) || code.equals(l.imei)) {
                    return StubServer.ok(lockJson(s, l));
                }
            }
            throw StubServer.fail("无效的车位锁二维码");
        });

        srv.route("parkLock/placeByImei.do", q -> {
            Lock l = lock(s, q.get("imei"));
            Place pl = l.placeId == null ? null : s.place(l.placeId);
            // A lock with no place answers ok with null data.
            return StubServer.ok(pl == null ? null : ParkingApi.placeJson(s, pl));
        });

        srv.route("share/lock/checkUnbindLock.do", q -> {
            Account a = s.customer(q);
            Lock l = lock(s, q.get("imei"));
            // Only a lock with no owner can be taken. The message tells apart a lock the caller
            // already owns from one owned by someone else.
            if (l.customerId != null) {
                throw StubServer.fail(l.customerId.equals(a.customerId) ? "您已添加该车位锁" : "该车位锁已被他人绑定");
            }
            if (q.get("name", "").trim().isEmpty()) {
                throw StubServer.fail("请输入车位锁名称");
            }
            l.customerId = a.customerId;
            l.name = q.get("name").trim();
            return StubServer.ok("添加成功", null);
        });

        srv.route("share/lock/update.do", q -> {
            Lock l = ownLock(s, s.customer(q), q.get("imei"));
            if (q.get("name", "").trim().isEmpty()) {
                throw StubServer.fail("请输入车位锁名称");
            }
            l.name = q.get("name").trim();
            return StubServer.ok("修改成功", null);
        });

        srv.route("share/lock/unbindByCustomerId.do", q -> {
            Lock l = ownLock(s, s.customer(q), q.get("imei"));
            // A lock bound to a place must have the place removed first.
            if (l.placeId != null) {
                throw StubServer.fail("该锁以绑定车位,不能删除");
            }
            // The lock's owner, name, share phones and timed share are all cleared.
            l.customerId = null;
            l.name = null;
            s.sharePhones.remove(l.imei);
            s.shareUntil.remove(l.imei);
            return StubServer.ok("删除成功", null);
        });

        srv.route("share/lock/getCurrentInfo.do", q -> StubServer.ok(lockJson(s, lock(s, q.get("imei")))));

        srv.route("share/lock/getLatestStatus.do", q -> StubServer.ok(lock(s, q.get("imei")).curLockStatus));

        // As the app's lock screens read them: openLock.do raises the lock ("1"), closeLock.do lowers it ("0").
        srv.route("share/lock/openLock.do", q -> moveLock(s, q, "1"));

        srv.route("share/lock/closeLock.do", q -> moveLock(s, q, "0"));

        srv.route("sharelock/add.do", q -> {
            Lock l = lock(s, q.get("imei"));
            List<String> phones = q.all("phones");
            // With phones, each value is split on commas and the result replaces the lock's phone
            // list, so "a,b" plus "c" gives three phones.
            if (!phones.isEmpty()) {
                List<String> list = new ArrayList<>();
                for (String p : phones) {
                    list.addAll(Arrays.asList(p.split(",")));
                }
                s.sharePhones.put(l.imei, list);
                return StubServer.ok("分享成功", "已分享" + list.size() + "位用户");
            }
            int hours = (int) Store.num(q.get("duration"));
            if (hours <= 0) {
                throw StubServer.fail("请选择分享时长");
            }
            // Hours become milliseconds: 2 hours gives now + 7,200,000.
            s.shareUntil.put(l.imei, s.now() + hours * 3600000L);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("url", q.base + "sharelock/" + (l.qrCode == null ? l.imei : l.qrCode));
            // A random number zero-padded to six digits; 42 gives "000042".
            m.put("pwd", String.format("%06d", s.random.nextInt(1000000)));
            return StubServer.ok("分享成功", m);
        });

        srv.route("newSharePublish/listByImei.do", q -> {
            Lock l = lock(s, q.get("imei"));
            JsonArray out = new JsonArray();
            for (JsonObject p : s.publishes) {
                if (l.imei.equals(p.get("imei").getAsString())) {
                    out.add(publishJson(s, p));
                }
            }
            // No publications gives a failure, not an empty list.
            if (out.size() == 0) {
                throw StubServer.fail("该车位锁暂无共享发布");
            }
            return StubServer.ok(out);
        });

        srv.route("newSharePublish/newBatchAdd.do", q -> {
            // An empty body reads as an empty array and so fails.
            JsonArray in = new JsonParser().parse(q.body.isEmpty() ? "[]" : q.body).getAsJsonArray();
            if (in.size() == 0) {
                throw StubServer.fail("请输入正确的发布时间段");
            }
            List<JsonObject> add = new ArrayList<>();
            // Every element is checked before any is stored, so one bad element stores none.
            for (JsonElement e : in) {
                JsonObject p = e.getAsJsonObject();
                Account a = s.byId(p.has("customerId") ? p.get("customerId").getAsString() : "");
                if (a == null) {
                    throw new StubServer.Fail("120", "登录已过期，请重新登录");
                }
                Lock l = ownLock(s, a, p.has("imei") ? p.get("imei").getAsString() : "");
                if (l.placeId == null || !p.has("startTime") || !p.has("endTime")) {
                    throw StubServer.fail("请先绑定车位并输入发布时间段");
                }
                p.addProperty("id", s.id());
                p.addProperty("sharePlaceId", l.placeId);
                p.addProperty("status", "0");
                add.add(p);
            }
            s.publishes.addAll(add);
            return StubServer.ok("发布成功", null);
        });

        srv.route("newSharePublish/newBatchUpdate.do", q -> {
            // Unlike newBatchAdd.do, each element is applied as it is read, so a failing element
            // leaves earlier ones already saved.
            JsonArray in = new JsonParser().parse(q.body.isEmpty() ? "[]" : q.body).getAsJsonArray();
            int n = 0;
            for (JsonElement e : in) {
                JsonObject p = e.getAsJsonObject();
                if (!p.has("id")) {
                    // a range added on the change page: a new publication of the lock it names
                    Account a = s.byId(p.has("customerId") ? p.get("customerId").getAsString() : "");
                    if (a == null) {
                        throw new StubServer.Fail("120", "登录已过期，请重新登录");
                    }
                    Lock l = ownLock(s, a, p.has("imei") ? p.get("imei").getAsString() : "");
                    p.addProperty("id", s.id());
                    p.addProperty("sharePlaceId", l.placeId);
                    p.addProperty("status", "0");
                    s.publishes.add(p);
                    n++;
                    continue;
                }
                for (int i = 0; i < s.publishes.size(); i++) {
                    JsonObject old = s.publishes.get(i);
                    // The ids are compared as JSON elements, so a string id does not match the
                    // same number sent as a number.
                    if (p.has("id") && old.get("id").equals(p.get("id"))) {
                        // Every sent key, id included, replaces the stored value of that key.
                        for (String k : p.keySet()) {
                            old.add(k, p.get(k));
                        }
                        n++;
                    }
                }
            }
            // n counts new publications plus matched updates.
            if (n == 0) {
                throw StubServer.fail("没有需要修改的发布");
            }
            return StubServer.ok("修改成功", null);
        });
    }
}
