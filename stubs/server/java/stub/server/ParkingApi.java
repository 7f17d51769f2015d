// Part of the stand-in backend for the app's HTTP API: parks near a position, places and their state,
// charge rules, base settings, bookings (with a daily cancel limit), parking orders, checkout and order payments.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.Store.Account;
import stub.server.Store.Car;
import stub.server.Store.Coupon;
import stub.server.Store.Order;
import stub.server.Store.Park;
import stub.server.Store.PayStatus;
import stub.server.Store.Place;

final class ParkingApi {

    private ParkingApi() {
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** "POINT(lon lat)" or "POINT(lon+lat)" as {lon, lat}. */
    static double[] point(String s) {
        String[] p = s.replace("POINT(", "").replace(")", "").trim().split("[ +]+");
        return new double[]{Double.parseDouble(p[0]), Double.parseDouble(p[1])};
    }

    static JsonObject parkJson(Store s, Park p, double dis) {
        JsonObject j = Store.tree(p);
        j.remove("places");
        j.remove("monthlyPrice");
        int free = 0;
        for (Place pl : p.places) {
            free += s.placeStatus(pl).equals("free") ? 1 : 0;
        }
        j.addProperty("sum", p.places.size());
        j.addProperty("free", free);
        j.addProperty("dis", Math.round(dis));
        return j;
    }

    static JsonObject placeJson(Store s, Place pl) {
        Park p = s.park(pl.parkId);
        JsonObject j = new JsonObject();
        j.addProperty("placeId", pl.placeId);
        j.addProperty("placeNo", pl.placeNo);
        j.addProperty("parkId", pl.parkId);
        j.addProperty("parkName", p == null ? pl.address : p.parkName);
        return j;
    }

    static JsonObject orderJson(Store s, Order o) {
        JsonObject j = Store.tree(o);
        Place pl = s.place(o.placeId);
        Park p = s.park(o.parkId);
        if (o.status.equals("parking")) {
            j.addProperty("shouldMoney", s.cost(o));
        }
        if (o.endTime == 0) {
            j.addProperty("endTime", s.now());
        }
        j.addProperty("isFree", s.cost(o) == 0);
        if (pl != null) {
            j.addProperty("placeNo", pl.placeNo);
            j.add("place", placeJson(s, pl));
        }
        if (p != null) {
            j.addProperty("parkName", p.parkName);
            j.addProperty("address", p.address);
            j.add("park", parkJson(s, p, 0));
        }
        return j;
    }

    static Map<String, Object> page(List<?> all, String pageIndex, int size) {
        int page = Math.max(1, (int) Store.num(pageIndex));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            out.add(all.get(i));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", out);
        m.put("totalPage", Math.max(1, (all.size() + size - 1) / size));
        return m;
    }

    static Car car(Store s, Account a, String plateNo) {
        for (Car c : s.cars) {
            if (c.customerId.equals(a.customerId) && c.plateNo.equals(plateNo)) {
                return c;
            }
        }
        throw StubServer.fail("请先添加该车辆");
    }

    static Order activeOrderOfPlate(Store s, String plateNo) {
        for (Order o : s.orders) {
            if (o.plateNo.equals(plateNo) && Store.active(o)) {
                return o;
            }
        }
        return null;
    }

    /** The checks before a booking or a check-in; returns the place. */
    static Place checkFree(Store s, Account a, String plateNo, Place pl) {
        if (pl == null) {
            throw StubServer.fail("车位不存在");
        }
        car(s, a, plateNo);
        for (Order o : s.orders) {
            if (o.customerId.equals(a.customerId) && (o.status.equals("unpaid") || o.status.equals("owe"))) {
                throw StubServer.fail("您当前存在未支付订单，请先支付。");
            }
        }
        if (activeOrderOfPlate(s, plateNo) != null) {
            throw StubServer.fail("该车辆存在未完成订单");
        }
        if (s.orderOnPlace(pl.placeId) != null) {
            throw StubServer.fail("该车位已被占用");
        }
        return pl;
    }

    static Order newOrder(Store s, Account a, String plateNo, Place pl, String status, int type) {
        Order o = new Order();
        o.id = s.id();
        o.orderNo = "P" + Store.today(s.now()).replace("-", "") + o.id;
        o.customerId = a.customerId;
        o.plateNo = plateNo;
        o.placeId = pl.placeId;
        o.parkId = pl.parkId;
        o.status = status;
        o.type = type;
        o.startTime = s.now();
        s.orders.add(0, o);
        Park p = s.park(pl.parkId);
        String where = (p == null ? "" : p.parkName) + pl.placeNo + "车位";
        s.message(a.customerId, status.equals("parking") ? "1" : "2", status.equals("parking") ? "入库通知" : "预约成功",
                "车辆" + plateNo + (status.equals("parking") ? "已停入" : "已预约") + where);
        return o;
    }

    /** A parked car becomes a stay from now on (a booking turns into parking when the car arrives). */
    static void startParking(Store s, Order o) {
        o.status = "parking";
        o.startTime = s.now();
        s.message(o.customerId, "1", "入库通知", "车辆" + o.plateNo + "已开始停车");
    }

    /** Ends a stay: the charge under the park's rules, less what was paid in advance. */
    static Map<String, Object> checkout(Store s, Order o) {
        o.endTime = s.now();
        double total = s.cost(o);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isPrePayOrder", o.advanceMoney > 0);
        m.put("prepayAmount", (int) o.advanceMoney);
        Account a = s.byId(o.customerId);
        if (total <= o.advanceMoney) {
            double refund = Store.r2(o.advanceMoney - total);
            o.status = "complete";
            o.actualMoney = total;
            o.shouldMoney = 0;
            if (refund > 0) {
                a.balance = Store.r2(a.balance + refund);
                s.addPayRecord(a, o, String.valueOf(o.type), refund, "收入");
            }
            m.put("status", refund > 0 ? "REFUND" : "complete");
            m.put("shouldMoney", 0);
            m.put("userOprMoney", (int) Math.round(refund));
        } else {
            o.status = o.advanceMoney > 0 ? "owe" : "unpaid";
            o.actualMoney = o.advanceMoney;
            o.shouldMoney = Store.r2(total - o.advanceMoney);
            m.put("status", "MORE_PAY");
            m.put("shouldMoney", (int) Math.ceil(o.shouldMoney));
            m.put("userOprMoney", (int) Math.ceil(o.shouldMoney));
        }
        Store.Lock l = s.lockOfPlace(o.placeId);
        if (l != null) {
            l.curLockStatus = "1";
        }
        s.message(o.customerId, o.shouldMoney > 0 ? "5" : "3", "出库通知", "车辆" + o.plateNo + "停车结束，费用" + total + "元"
                + (o.shouldMoney > 0 ? "，还有" + o.shouldMoney + "元未支付" : ""));
        m.put("startTime", o.startTime);
        m.put("endTime", o.endTime);
        m.put("order", orderJson(s, o));
        return m;
    }

    static Coupon coupon(Store s, Account a, String id) {
        for (Coupon c : s.coupons) {
            if (c.id.equals(id) && c.customerId.equals(a.customerId)) {
                return c;
            }
        }
        throw StubServer.fail("优惠券不存在");
    }

    /** What the coupon takes off an order of this total (already paid part included, as the pay dialog reckons). */
    static double discount(Store s, Coupon c, double due) {
        if (!"0".equals(c.status) || c.endTime < s.now()) {
            throw StubServer.fail("优惠券不可用");
        }
        if (due < c.minMoney) {
            throw StubServer.fail("订单金额未达到优惠券使用条件");
        }
        return Store.r2(c.couponType == 1 ? due * (1 - c.discount) : Math.min(c.money, due));
    }

    static void register(StubServer srv) {
        final Store s = srv.store;

        srv.route("park/listAll.do", q -> {
            double[] at = point(q.get("location", ""));
            double range = Store.num(q.get("dis", "5000"));
            JsonArray out = new JsonArray();
            for (Park p : s.parks) {
                double d = distance(at[1], at[0], p.y, p.x);
                if (d <= range) {
                    out.add(parkJson(s, p, d));
                }
            }
            return StubServer.ok(out);
        });

        srv.route("park/nearbyPark.do", q -> {
            double[] at = point(q.get("location", ""));
            double range = Store.num(q.get("dis", "10000"));
            JsonArray out = new JsonArray();
            for (Park p : s.parks) {
                double d = distance(at[1], at[0], p.y, p.x);
                if (d <= range) {
                    JsonObject j = new JsonObject();
                    j.addProperty("parkId", p.parkId);
                    j.addProperty("parkName", p.parkName);
                    j.addProperty("address", p.address);
                    j.addProperty("x", p.x);
                    j.addProperty("y", p.y);
                    out.add(j);
                }
            }
            return StubServer.ok(out);
        });

        srv.route("place/listPlace.do", q -> {
            Park p = s.park(q.get("parkId", ""));
            if (p == null) {
                throw StubServer.fail("停车场不存在");
            }
            JsonArray out = new JsonArray();
            for (Place pl : p.places) {
                JsonObject j = placeJson(s, pl);
                j.addProperty("status", s.placeStatus(pl));
                Store.Lock l = s.lockOfPlace(pl.placeId);
                j.addProperty("terminalType", l == null ? 1 : 5);
                if (l != null) {
                    j.addProperty("imei", l.imei);
                }
                out.add(j);
            }
            return StubServer.ok(out);
        });

        srv.route("chargeRules/listByParkId.do", q -> {
            Park p = s.park(q.get("parkId", ""));
            return StubServer.ok(p == null ? new ArrayList<>() : p.rules);
        });

        srv.route("baseSetting/queryBaseSetting.do", q -> StubServer.ok(s.seed.baseSetting));

        srv.route("vehicle/vehicleOrder.do", q -> {
            Account a = s.customer(q);
            JsonArray out = new JsonArray();
            for (Car c : s.cars) {
                if (c.customerId.equals(a.customerId)) {
                    JsonObject j = Store.tree(c);
                    Order o = activeOrderOfPlate(s, c.plateNo);
                    if (o != null) {
                        j.add("order", orderJson(s, o));
                    }
                    out.add(j);
                }
            }
            return StubServer.ok(out);
        });

        srv.route("vehicle/getOrderByCustomerId.do", q -> {
            Account a = s.customer(q);
            for (Order o : s.orders) {
                if (o.customerId.equals(a.customerId) && Store.active(o)) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("plateNo", o.plateNo);
                    m.put("order", orderJson(s, o));
                    return StubServer.ok(m);
                }
            }
            return StubServer.ok("暂无订单", null);
        });

        srv.route("order/listByCustomerId.do", q -> {
            Account a = s.customer(q);
            List<JsonObject> mine = new ArrayList<>();
            for (Order o : s.orders) {
                if (o.customerId.equals(a.customerId)) {
                    mine.add(orderJson(s, o));
                }
            }
            return StubServer.ok(page(mine, q.get("pageIndex"), 10));
        });

        srv.route("order/queryById.do", q -> {
            Order o = s.order(q.get("id", ""));
            if (o == null) {
                throw StubServer.fail("订单不存在");
            }
            return StubServer.ok(orderJson(s, o));
        });

        srv.route("order/checkAppointment.do", q -> {
            Account a = s.customer(q);
            int unfinished = 0;
            for (Order o : s.orders) {
                if (o.customerId.equals(a.customerId) && (o.status.equals("unpaid") || o.status.equals("owe"))) {
                    unfinished++;
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            Integer c = s.cancels.get(a.customerId + "|" + Store.today(s.now()));
            m.put("cancel", c == null ? 0 : c);
            m.put("unfinshed", unfinished);
            m.put("maxCancel", s.seed.maxCancel);
            return StubServer.ok(m);
        });

        srv.route("order/reservtion.do", q -> {
            Account a = s.customer(q);
            if (s.seed.baseSetting.get("subscribePlatform").getAsInt() == 1) {
                throw StubServer.fail("预约服务已关闭");
            }
            String key = a.customerId + "|" + Store.today(s.now());
            Integer c = s.cancels.get(key);
            if (c != null && c >= s.seed.maxCancel) {
                throw StubServer.fail("您今日取消预约次数已达上限 不能预约新的订单");
            }
            Place pl = checkFree(s, a, q.get("plateNo", ""), s.place(q.get("placeId", "")));
            newOrder(s, a, q.get("plateNo"), pl, "reserving", 1);
            return StubServer.ok("预约成功", null);
        });

        srv.route("order/unReservtion.do", q -> {
            Order o = s.order(q.get("orderNo", ""));
            if (o == null || !o.status.equals("reserving")) {
                throw StubServer.fail("该订单不是预约中的订单");
            }
            String key = o.customerId + "|" + Store.today(s.now());
            Integer c = s.cancels.get(key);
            if (c != null && c >= s.seed.maxCancel) {
                throw StubServer.fail("您今日取消预约次数已达上限");
            }
            s.cancels.put(key, c == null ? 1 : c + 1);
            o.status = "cancel";
            o.endTime = s.now();
            if (o.advanceMoney > 0) {
                Account a = s.byId(o.customerId);
                a.balance = Store.r2(a.balance + o.advanceMoney);
                s.addPayRecord(a, o, "1", o.advanceMoney, "收入");
            }
            return StubServer.ok("取消预约成功", null);
        });

        srv.route("order/modPlateNo.do", q -> {
            Account a = s.customer(q);
            String plateNo = q.get("plateNo", "");
            Place pl = null;
            String imei = q.get("imei", "");
            if (!imei.isEmpty()) {
                Store.Lock l = s.lock(imei);
                pl = l == null || l.placeId == null ? null : s.place(l.placeId);
            } else {
                for (Place p : s.places) {
                    if (p.placeNo.equalsIgnoreCase(q.get("placeNo", "").trim())) {
                        pl = p;
                    }
                }
            }
            Order o = pl == null ? null : s.orderOnPlace(pl.placeId);
            if (o != null && o.customerId.equals(a.customerId) && o.plateNo.equals(plateNo) && o.status.equals("reserving")) {
                startParking(s, o);
            } else {
                o = newOrder(s, a, plateNo, checkFree(s, a, plateNo, pl), "parking", 0);
            }
            o.orderPayStatus = new PayStatus();
            o.orderPayStatus.payType = q.get("orderPayType", "normalpay");
            o.orderPayStatus.prepayAmount = (int) Store.num(q.get("preAmount"));
            return StubServer.ok("下单成功", orderJson(s, o));
        });

        srv.route("order/checkout.do", q -> {
            Order o = s.order(q.get("orderNo", ""));
            if (o == null || !o.status.equals("parking")) {
                throw StubServer.fail("该订单不在停车中");
            }
            return StubServer.ok("订单已结束", checkout(s, o));
        });

        srv.route("order/prepayOrder.do", q -> {
            final Account a = s.customer(q);
            final Order o = s.order(q.get("orderId", ""));
            if (o == null || !o.status.equals("parking") || o.orderPayStatus == null || o.orderPayStatus.prepayAmount <= 0 || o.advanceMoney > 0) {
                throw StubServer.fail("该订单无需预付");
            }
            final double amount = o.orderPayStatus.prepayAmount;
            Runnable paid = () -> {
                if (o.advanceMoney > 0 || !o.status.equals("parking")) {
                    a.balance = Store.r2(a.balance + amount);
                    return;
                }
                o.advanceMoney = amount;
                s.message(a.customerId, "5", "支付通知", "订单" + o.orderNo + "预付" + amount + "元成功");
            };
            String payType = q.get("payType", "");
            if (payType.equals("wallet")) {
                s.debit(a, amount);
                s.addPayRecord(a, o, String.valueOf(o.type), amount, "支出");
                paid.run();
                return StubServer.ok("支付成功", null);
            }
            return s.outsidePay(payType, amount, "停车预付", false, q.base, paid);
        });

        srv.route("order/payForOrder.do", q -> {
            final Account a = s.customer(q);
            final Order o = s.order(q.get("orderId", ""));
            if (o == null || o.shouldMoney <= 0 || o.status.equals("parking")) {
                throw StubServer.fail("该订单无需支付");
            }
            String couponId = q.get("customerCouponId", "");
            final Coupon c = couponId.isEmpty() ? null : coupon(s, a, couponId);
            final double off = c == null ? 0 : Math.min(o.shouldMoney, discount(s, c, Store.r2(o.shouldMoney + o.actualMoney)));
            final double amount = Store.r2(o.shouldMoney - off);
            Runnable paid = () -> {
                if (o.shouldMoney <= 0) {
                    a.balance = Store.r2(a.balance + amount);
                    return;
                }
                o.actualMoney = Store.r2(o.actualMoney + amount);
                o.discountMoney = Store.r2(o.discountMoney + off);
                o.shouldMoney = 0;
                o.status = "complete";
                if (c != null) {
                    c.status = "1";
                }
                s.message(a.customerId, "5", "支付通知", "订单" + o.orderNo + "支付" + amount + "元成功");
            };
            String payType = q.get("payType", "");
            if (payType.equals("wallet")) {
                s.debit(a, amount);
                if (amount > 0) {
                    s.addPayRecord(a, o, String.valueOf(o.type), amount, "支出");
                }
                paid.run();
                return StubServer.ok("支付成功", null);
            }
            return s.outsidePay(payType, amount, "停车费", false, q.base, paid);
        });

        srv.route("reservedOrder/prepayOrder.do", q -> {
            final Account a = s.customer(q);
            final String plateNo = q.get("plateNo", "");
            final Place pl = checkFree(s, a, plateNo, s.place(q.get("placeId", "")));
            final double amount = Store.num(q.get("prepayAmount"));
            final boolean scanned = "0".equals(q.get("type"));
            if (amount <= 0) {
                throw StubServer.fail("请选择预付金额");
            }
            final List<Order> made = new ArrayList<>();
            Runnable paid = () -> {
                if (s.orderOnPlace(pl.placeId) != null || activeOrderOfPlate(s, plateNo) != null) {
                    a.balance = Store.r2(a.balance + amount);
                    return;
                }
                Order o = newOrder(s, a, plateNo, pl, scanned ? "parking" : "reserving", scanned ? 0 : 1);
                o.advanceMoney = amount;
                o.orderPayStatus = new PayStatus();
                o.orderPayStatus.payType = "prepay";
                o.orderPayStatus.prepayAmount = (int) amount;
                made.add(o);
            };
            String payType = q.get("payType", "");
            if (payType.equals("wallet")) {
                s.debit(a, amount);
                paid.run();
                s.addPayRecord(a, made.get(0), scanned ? "0" : "1", amount, "支出");
                return StubServer.ok("支付成功", made.get(0).orderNo);
            }
            return s.outsidePay(payType, amount, "预约预付", false, q.base, paid);
        });
    }
}
