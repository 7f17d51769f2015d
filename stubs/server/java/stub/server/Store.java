// Part of the stand-in backend for the app's HTTP API: the in-memory state (operator data from seed.json,
// accounts, cars, orders, wallet, locks...) and the rules shared by the API areas (charges, payments).
package stub.server;

import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Store {

    static final class Account {
        String customerId, phone, password, token, appOpenId;
        double balance;
    }

    static final class Rule {
        int type, carType, mark;
        double price;
        long time;
    }

    static final class Place {
        String placeId, placeNo, parkId, imei, ownerId, address, imgPath, contractImgPath;
    }

    static final class Park {
        String parkId, parkName, address, parkType;
        double x, y, monthlyPrice;
        int sharecount, leasecount;
        List<Rule> rules = new ArrayList<>();
        List<Place> places = new ArrayList<>();
    }

    static final class Lock {
        String imei, name, customerId, placeId, connectionCode, checkCode, qrCode;
        String curLockStatus = "1";
    }

    static final class Car {
        String id, customerId, plateNo, brand, model, plateColor;
    }

    static final class PayStatus {
        String payType;
        int prepayAmount;
    }

    static final class Order {
        String id, orderNo, customerId, plateNo, placeId, parkId, status, payForm = "out";
        long startTime, endTime;
        double shouldMoney, actualMoney, discountMoney, advanceMoney;
        int type;
        PayStatus orderPayStatus;
    }

    static final class CouponTpl {
        String id, name;
        int couponType, validDays;
        double discount, money, minMoney;
    }

    static final class CouponActivity {
        String id, name, imgUrl;
        List<CouponTpl> coupons;
    }

    static final class Coupon {
        String id, couponId, customerId, activityId, name, status;
        int couponType;
        double discount, money, minMoney;
        long startTime, endTime;
    }

    static final class PayRecord {
        String id, customerId, type, operType, startTime, orderNo, parkName, plateNo, payType;
        double money;
    }

    static final class Recharge {
        String id, customerId, payType, serialNo;
        long startTime;
        double money, backMoney;
    }

    static final class BankCard {
        String id, customerId, name, cardNumber, bankName, bankCode, bankAddress, phoneNumber, type;
    }

    static final class Monthly {
        String monthlyOrderId, customerId, plateNo, parkId, parkName, durationDay;
        double totalPrice;
        float unitPrice;
        long startTime, endTime;
        int duration;
    }

    static final class Msg {
        String receiver, messageTime, messageTitle, messageContent, messageType;
    }

    static final class Seed {
        JsonObject baseSetting;
        int maxCancel;
        List<Park> parks;
        List<Lock> locks;
        Map<String, Map<String, List<String>>> brands;
        List<CouponActivity> couponActivities;
        List<JsonObject> rechargeActivities;
        Map<String, String> banks;
    }

    final Seed seed;
    final Map<String, String> codes = new HashMap<>();
    final Set<String> verified = new HashSet<>();
    final List<Account> accounts = new ArrayList<>();
    final List<Park> parks;
    final List<Place> places = new ArrayList<>();
    final List<Lock> locks;
    final List<Car> cars = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final Map<String, Integer> cancels = new HashMap<>();
    final List<Coupon> coupons = new ArrayList<>();
    final List<PayRecord> payRecords = new ArrayList<>();
    final List<Recharge> recharges = new ArrayList<>();
    final List<BankCard> cards = new ArrayList<>();
    final List<Map<String, Object>> withdrawals = new ArrayList<>();
    final List<Monthly> monthlies = new ArrayList<>();
    final List<Msg> messages = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<JsonObject> publishes = new ArrayList<>();
    final Map<String, List<String>> sharePhones = new HashMap<>();
    final Map<String, Long> shareUntil = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, Runnable> outsidePaid = new HashMap<>();
    final Random random = new Random();
    long clockOffset;
    private int seq = 1000;

    Store() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = StubServer.GSON.fromJson(r, Seed.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        parks = seed.parks;
        locks = seed.locks;
        for (Park p : parks) {
            for (Place pl : p.places) {
                pl.parkId = p.parkId;
                places.add(pl);
                Lock l = lock(pl.imei);
                if (l != null) {
                    l.placeId = pl.placeId;
                }
            }
        }
    }

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    String id() {
        return String.valueOf(++seq);
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static double num(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw StubServer.fail("金额格式错误");
        }
    }

    static JsonObject tree(Object o) {
        return StubServer.GSON.toJsonTree(o).getAsJsonObject();
    }

    static String today(long t) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(t));
    }

    // ---- look-ups ----

    Account byPhone(String phone) {
        for (Account a : accounts) {
            if (a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    Account byId(String customerId) {
        for (Account a : accounts) {
            if (a.customerId.equals(customerId)) {
                return a;
            }
        }
        return null;
    }

    /** The caller's account; code "120" (login expired) when the customerId is unknown. */
    Account customer(StubServer.Req q) {
        Account a = byId(q.get("customerId", ""));
        if (a == null) {
            throw new StubServer.Fail("120", "登录已过期，请重新登录");
        }
        return a;
    }

    Park park(String parkId) {
        for (Park p : parks) {
            if (p.parkId.equals(parkId)) {
                return p;
            }
        }
        return null;
    }

    Place place(String placeId) {
        for (Place p : places) {
            if (p.placeId.equals(placeId)) {
                return p;
            }
        }
        return null;
    }

    Lock lock(String imei) {
        for (Lock l : locks) {
            if (l.imei.equals(imei)) {
                return l;
            }
        }
        return null;
    }

    Lock lockOfPlace(String placeId) {
        for (Lock l : locks) {
            if (placeId.equals(l.placeId)) {
                return l;
            }
        }
        return null;
    }

    Order order(String idOrNo) {
        for (Order o : orders) {
            if (o.id.equals(idOrNo) || o.orderNo.equals(idOrNo)) {
                return o;
            }
        }
        return null;
    }

    static boolean active(Order o) {
        return o.status.equals("reserving") || o.status.equals("parking") || o.status.equals("paid")
                || o.status.equals("unpaid") || o.status.equals("owe");
    }

    /** The order that keeps a place busy (booked or parked). */
    Order orderOnPlace(String placeId) {
        for (Order o : orders) {
            if (placeId.equals(o.placeId) && (o.status.equals("reserving") || o.status.equals("parking") || o.status.equals("paid"))) {
                return o;
            }
        }
        return null;
    }

    String placeStatus(Place p) {
        Order o = orderOnPlace(p.placeId);
        return o == null ? "free" : o.status.equals("reserving") ? "reserved" : "parking";
    }

    // ---- money ----

    /** The charge of a stay under the park's rules (times in minutes). */
    double charge(Park park, long start, long end) {
        long minutes = Math.max(0, (end - start + 59999) / 60000);
        long free = 0;
        Rule begin = null, over = null, visit = null;
        for (Rule r : park.rules) {
            if (r.type == 0) {
                free = r.time;
            } else if (r.type == 1) {
                begin = r;
            } else if (r.type == 2) {
                over = r;
            } else if (r.type == 6) {
                visit = r;
            }
        }
        if (minutes <= free) {
            return 0;
        }
        if (visit != null) {
            return visit.price;
        }
        double money = 0;
        long rest = minutes;
        if (begin != null) {
            money += begin.price;
            rest -= begin.time;
        }
        if (over != null && rest > 0 && over.time > 0) {
            money += Math.ceil(rest / (double) over.time) * over.price;
        }
        return r2(money);
    }

    /** What the order costs up to now (parking) or its end. */
    double cost(Order o) {
        Park p = park(o.parkId);
        for (Monthly m : monthlies) {
            if (m.plateNo.equals(o.plateNo) && m.parkId.equals(o.parkId) && m.startTime <= o.startTime && o.startTime < m.endTime) {
                return 0;
            }
        }
        return p == null ? 0 : charge(p, o.startTime, o.endTime > 0 ? o.endTime : now());
    }

    void addPayRecord(Account a, Order o, String type, double money, String operType) {
        PayRecord r = new PayRecord();
        r.id = id();
        r.customerId = a.customerId;
        r.type = type;
        r.money = r2(money);
        r.operType = operType;
        r.startTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(now()));
        r.orderNo = o == null ? "M" + r.id : o.orderNo;
        r.payType = "PURSE";
        if (o != null) {
            Park p = park(o.parkId);
            r.parkName = p == null ? "" : p.parkName;
            r.plateNo = o.plateNo;
        }
        payRecords.add(0, r);
    }

    /** Takes money from the wallet, or fails with the app's "not enough balance" text. */
    void debit(Account a, double money) {
        if (a.balance + 1e-9 < money) {
            throw StubServer.fail("账户余额不足请选择其他支付方式或充值");
        }
        a.balance = r2(a.balance - money);
    }

    void message(String customerId, String type, String title, String content) {
        Msg m = new Msg();
        m.receiver = customerId;
        m.messageTime = String.valueOf(now());
        m.messageTitle = title;
        m.messageContent = content;
        m.messageType = type;
        messages.add(0, m);
    }

    /** A provider's notice that the trade was paid: what it pays for is done, once. */
    void settle(String trade) {
        Runnable paid = outsidePaid.remove(trade);
        if (paid != null) {
            paid.run();
        }
    }

    /**
     * Alipay / WeChat Pay: what the SDK needs to pay outside. The trade's paid action runs on the provider's notice of
     * payment: Alipay's at the order's notify_url (base + alipay/notify.do), WeChat Pay's at wxpay/notify.do.
     */
    Object outsidePay(String payType, double amount, String subject, boolean bareWx, String base, Runnable paid) {
        String trade = "T" + id() + now();
        if (!payType.matches("alipaywithapp|wechat_app|1|2")) {
            throw StubServer.fail("不支持的支付方式");
        }
        outsidePaid.put(trade, paid);
        if (payType.startsWith("alipay") || payType.equals("1")) {
            // Alipay checks the RSA2 signature that a real order string carries over its
            // parameters, and turns away one that does not match; here sign is a fixed value, so
            // only the stub's own notify route completes the trade.
            String info = "alipay_sdk=alipay-sdk-java-3.3.0&app_id=2016000000000000&biz_content="
                    + "{\"out_trade_no\":\"" + trade + "\",\"total_amount\":\"" + String.format("%.2f", amount)
                    + "\",\"subject\":\"" + subject + "\"}&charset=utf-8&method=alipay.trade.app.pay"
                    + "&notify_url=" + base + "alipay/notify.do&sign=stub&sign_type=RSA2&version=1.0";
            return StubServer.ok(info);
        }
        // WeChat Pay computes paySign from the other fields with the merchant key and rejects a
        // mismatch; here paySign, appid and partnerid are fixed values.
        JsonObject wx = new JsonObject();
        wx.addProperty("appid", "wx_stub_app");
        wx.addProperty("partnerid", "1900000109");
        wx.addProperty("prepayid", trade);
        wx.addProperty("noncestr", Long.toHexString(random.nextLong()));
        wx.addProperty("timestamp", String.valueOf(now() / 1000));
        wx.addProperty("package", "Sign=WXPay");
        wx.addProperty("paySign", "STUBSIGN");
        return bareWx ? wx : StubServer.ok(wx);
    }
}
