// Part of the stand-in backend for the app's HTTP API: wallet balance, recharges with bonus, payment and
// recharge records, bank accounts and the card check, withdrawals, coupons and promotions, monthly passes,
// messages and feedback.
package stub.server;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.Store.Account;
import stub.server.Store.BankCard;
import stub.server.Store.Coupon;
import stub.server.Store.CouponActivity;
import stub.server.Store.CouponTpl;
import stub.server.Store.Monthly;
import stub.server.Store.Park;

final class WalletApi {

    private WalletApi() {
    }

    static double bonusRatio(Store s) {
        for (JsonObject a : s.seed.rechargeActivities) {
            return a.get("backRatio").getAsDouble();
        }
        return 0;
    }

    static boolean luhn(String no) {
        int sum = 0;
        for (int i = 0; i < no.length(); i++) {
            int d = no.charAt(no.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    static BankCard card(StubServer.Req q) {
        BankCard c = new BankCard();
        c.name = q.get("name", "");
        c.cardNumber = q.get("cardNumber", "");
        c.bankName = q.get("bankName", "");
        c.bankCode = q.get("bankCode", "");
        c.bankAddress = q.get("bankAddress", "");
        c.phoneNumber = q.get("phoneNumber", "");
        c.type = q.get("type", "3");
        if (c.name.isEmpty() || !c.cardNumber.matches("\\d{16,19}") || c.bankCode.isEmpty()) {
            throw StubServer.fail("银行卡信息不完整");
        }
        return c;
    }

    static long parseDay(String text) {
        try {
            return new SimpleDateFormat("yyyy-M-d").parse(text.trim()).getTime();
        } catch (ParseException | NullPointerException e) {
            throw StubServer.fail("开始时间格式错误");
        }
    }

    static long addMonths(long t, int months) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.add(Calendar.MONTH, months);
        return c.getTimeInMillis();
    }

    static JsonObject monthlyJson(Store s, Monthly m) {
        JsonObject j = Store.tree(m);
        j.addProperty("durationDay", Math.max(0, (m.endTime - s.now()) / 86400000L) + "天");
        return j;
    }

    /** Buys (monthly == null) or renews a monthly pass; the wallet pays at once. */
    static Object monthly(final Store s, StubServer.Req q, final Monthly renew) {
        final Account a = s.customer(q);
        final Park p = s.park(renew == null ? q.get("parkId", "") : renew.parkId);
        if (p == null) {
            throw StubServer.fail("请选择停车场");
        }
        final String plateNo = renew == null ? q.get("plateNo", "") : renew.plateNo;
        ParkingApi.car(s, a, plateNo);
        final int months = (int) Store.num(q.get("duration"));
        if (months <= 0) {
            throw StubServer.fail("请输入月数");
        }
        final double total = Store.r2(p.monthlyPrice * months);
        if (Math.abs(Store.num(q.get("totalPrice")) - total) > 0.01) {
            throw StubServer.fail("金额有误，应付" + total + "元");
        }
        final long start = renew == null ? parseDay(q.get("startTime")) : 0;
        if (renew == null) {
            for (Monthly m : s.monthlies) {
                if (m.plateNo.equals(plateNo) && m.parkId.equals(p.parkId) && m.endTime > start) {
                    throw StubServer.fail("该车辆在此停车场已有包月，请续费");
                }
            }
        }
        Runnable paid = () -> {
            Monthly m = renew;
            if (m == null) {
                m = new Monthly();
                m.monthlyOrderId = s.id();
                m.customerId = a.customerId;
                m.plateNo = plateNo;
                m.parkId = p.parkId;
                m.parkName = p.parkName;
                m.unitPrice = (float) p.monthlyPrice;
                m.startTime = start;
                m.endTime = start;
                s.monthlies.add(0, m);
            }
            m.endTime = addMonths(Math.max(m.endTime, m.startTime), months);
            m.duration += months;
            m.totalPrice = Store.r2(m.totalPrice + total);
            s.message(a.customerId, "5", "包月成功", plateNo + "在" + p.parkName + "的包月已生效至" + Store.today(m.endTime));
        };
        String payType = q.get("payType", "");
        if (payType.equals("0")) {
            s.debit(a, total);
            s.addPayRecord(a, null, "4", total, "支出");
            s.payRecords.get(0).parkName = p.parkName;
            s.payRecords.get(0).plateNo = plateNo;
            paid.run();
            return StubServer.ok("支付成功", "SUCCESS");
        }
        return s.outsidePay(payType, total, "包月", false, q.base, paid);
    }

    static void register(StubServer srv) {
        final Store s = srv.store;

        srv.route("purse/balance.do", q -> {
            Account a = s.customer(q);
            double recharged = 0;
            for (Store.Recharge r : s.recharges) {
                recharged += r.customerId.equals(a.customerId) ? r.money : 0;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("amount", a.balance);
            m.put("rechargeAmount", String.valueOf(Store.r2(recharged)));
            m.put("placeProfit", 0);
            m.put("yesterdayProfit", 0);
            return StubServer.ok(m);
        });

        srv.route("activitysetting/effective.do", q -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : s.seed.rechargeActivities) {
                if (a.get("supportType").getAsString().equals(q.get("supportType", "app"))) {
                    out.add(a);
                }
            }
            return StubServer.env("success", "获取成功", out);
        });

        srv.route("charge/charge.do", q -> {
            final Account a = s.customer(q);
            final double amount = Store.num(q.get("amount"));
            final String payType = q.get("payType", "");
            if (amount <= 0) {
                throw StubServer.fail("请输入充值金额");
            }
            final double bonus = Store.r2(amount * bonusRatio(s));
            Runnable paid = () -> {
                Store.Recharge r = new Store.Recharge();
                r.id = s.id();
                r.customerId = a.customerId;
                r.payType = payType.startsWith("alipay") ? "ALIPAY" : "WECHAT";
                r.serialNo = "R" + s.now() + r.id;
                r.startTime = s.now();
                r.money = amount;
                r.backMoney = bonus;
                s.recharges.add(0, r);
                a.balance = Store.r2(a.balance + amount + bonus);
                s.message(a.customerId, "5", "充值成功", "充值" + amount + "元" + (bonus > 0 ? "，赠送" + bonus + "元" : ""));
            };
            return s.outsidePay(payType, amount, "钱包充值", true, q.base, paid);
        });

        // Alipay's notice that a trade was paid (the notify_url of its order string): what the trade pays for is done.
        srv.route("alipay/notify.do", q -> {
            if ("TRADE_SUCCESS".equals(q.get("trade_status"))) {
                s.settle(q.get("out_trade_no", ""));
            }
            return new StubServer.Raw("text/plain", "success".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });

        // WeChat Pay's payment result notice (XML: result_code, out_trade_no): the same.
        srv.route("wxpay/notify.do", q -> {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile(
                    "<result_code>SUCCESS</result_code>.*<out_trade_no>([^<]*)</out_trade_no>", java.util.regex.Pattern.DOTALL).matcher(q.body);
            if (m.find()) {
                s.settle(m.group(1));
            }
            return new StubServer.Raw("text/xml", "<xml><return_code>SUCCESS</return_code></xml>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });

        srv.route("RechargeRecord/page.do", q -> {
            Account a = s.customer(q);
            List<Store.Recharge> mine = new ArrayList<>();
            for (Store.Recharge r : s.recharges) {
                if (r.customerId.equals(a.customerId)) {
                    mine.add(r);
                }
            }
            return StubServer.ok(ParkingApi.page(mine, q.get("pageIndex"), 10));
        });

        srv.route("payrecord/queryByPaytypeAndUser.do", q -> {
            Account a = s.customer(q);
            List<Store.PayRecord> mine = new ArrayList<>();
            for (Store.PayRecord r : s.payRecords) {
                if (r.customerId.equals(a.customerId) && r.payType.equals(q.get("payType", "PURSE"))) {
                    mine.add(r);
                }
            }
            int size = (int) Store.num(q.get("pageSize", "10"));
            return StubServer.ok(ParkingApi.page(mine, q.get("pageIndex"), size > 0 ? size : 10));
        });

        srv.route("payrecord/queryDetailByOrderNo.do", q -> {
            for (Store.PayRecord r : s.payRecords) {
                if (r.orderNo.equals(q.get("orderNo"))) {
                    return StubServer.ok(r);
                }
            }
            throw StubServer.fail("记录不存在");
        });

        srv.route("accountNumber/list.do", q -> {
            Account a = s.customer(q);
            List<BankCard> mine = new ArrayList<>();
            for (BankCard c : s.cards) {
                if (c.customerId.equals(a.customerId)) {
                    mine.add(c);
                }
            }
            return StubServer.ok(mine);
        });

        srv.route("accountNumber/add.do", q -> {
            Account a = s.customer(q);
            BankCard c = card(q);
            c.id = s.id();
            c.customerId = a.customerId;
            s.cards.add(c);
            return StubServer.ok("添加成功", null);
        });

        srv.route("accountNumber/mod.do", q -> {
            Account a = s.customer(q);
            for (BankCard old : s.cards) {
                if (old.id.equals(q.get("id")) && old.customerId.equals(a.customerId)) {
                    BankCard c = card(q);
                    c.id = old.id;
                    c.customerId = a.customerId;
                    s.cards.set(s.cards.indexOf(old), c);
                    return StubServer.ok("修改成功", null);
                }
            }
            throw StubServer.fail("银行卡不存在");
        });

        srv.route("accountNumber/del.do", q -> {
            for (BankCard c : s.cards) {
                if (c.id.equals(q.get("id"))) {
                    s.cards.remove(c);
                    return StubServer.ok("删除成功", null);
                }
            }
            throw StubServer.fail("银行卡不存在");
        });

        // The app reads this reply as a JSON string holding the check (see GsonResponseBodyConverter).
        srv.route("accountNumber/bankCheck.do", q -> {
            String no = q.get("cardNo", "").replace(" ", "");
            String bank = no.length() < 6 ? null : s.seed.banks.get(no.substring(0, 6));
            if (!no.matches("\\d{16,19}") || !luhn(no) || bank == null) {
                throw StubServer.fail("银行卡无效或暂不支持该行银行卡");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cardType", "DC");
            m.put("bank", bank);
            m.put("key", no);
            m.put("validated", true);
            String text = StubServer.GSON.toJson(StubServer.GSON.toJson(m));
            return new StubServer.Raw("application/json;charset=UTF-8", text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });

        srv.route("withdrawCash/add.do", q -> {
            Account a = s.customer(q);
            double money = Store.num(q.get("money"));
            if (money <= 0) {
                throw StubServer.fail("提现金额不能为0");
            }
            for (BankCard c : s.cards) {
                if (c.id.equals(q.get("accountNumberId")) && c.customerId.equals(a.customerId)) {
                    if (a.balance + 1e-9 < money) {
                        throw StubServer.fail("可提现余额不足");
                    }
                    a.balance = Store.r2(a.balance - money);
                    Map<String, Object> w = new LinkedHashMap<>();
                    w.put("id", s.id());
                    w.put("customerId", a.customerId);
                    w.put("accountNumberId", c.id);
                    w.put("money", money);
                    w.put("time", s.now());
                    s.withdrawals.add(w);
                    s.message(a.customerId, "5", "提现申请", "提现" + money + "元到" + c.bankName + "的申请已提交");
                    return StubServer.ok("申请成功", null);
                }
            }
            throw StubServer.fail("请选择提现账号");
        });

        srv.route("coupon/validActivityList.do", q -> {
            Account a = s.customer(q);
            List<JsonObject> out = new ArrayList<>();
            for (CouponActivity act : s.seed.couponActivities) {
                boolean got = false;
                for (Coupon c : s.coupons) {
                    got |= c.customerId.equals(a.customerId) && act.id.equals(c.activityId);
                }
                if (!got) {
                    JsonObject o = StubServer.GSON.toJsonTree(act).getAsJsonObject();
                    o.addProperty("imgUrl", q.base + act.imgUrl);
                    out.add(o);
                }
            }
            return StubServer.ok(out);
        });

        // The promotions' pictures (seed files beside seed.json), at the URLs handed out above.
        for (CouponActivity act : s.seed.couponActivities) {
            try (java.io.InputStream in = Store.class.getResourceAsStream(act.imgUrl)) {
                final byte[] img = StubServer.readAll(in);
                srv.route(act.imgUrl, q -> new StubServer.Raw("image/png", img));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }

        srv.route("coupon/receive.do", q -> {
            Account a = s.customer(q);
            List<Coupon> made = new ArrayList<>();
            for (String id : q.get("couponIds", "").split(",")) {
                for (CouponActivity act : s.seed.couponActivities) {
                    for (CouponTpl t : act.coupons) {
                        if (!t.id.equals(id.trim())) {
                            continue;
                        }
                        for (Coupon c : s.coupons) {
                            if (c.customerId.equals(a.customerId) && c.couponId.equals(t.id)) {
                                throw StubServer.fail("您已领取过该优惠券");
                            }
                        }
                        Coupon c = new Coupon();
                        c.id = s.id();
                        c.couponId = t.id;
                        c.activityId = act.id;
                        c.customerId = a.customerId;
                        c.name = t.name;
                        c.couponType = t.couponType;
                        c.discount = t.discount;
                        c.money = t.money;
                        c.minMoney = t.minMoney;
                        c.startTime = s.now();
                        c.endTime = s.now() + t.validDays * 86400000L;
                        c.status = "0";
                        made.add(c);
                    }
                }
            }
            if (made.isEmpty()) {
                throw StubServer.fail("优惠券不存在");
            }
            s.coupons.addAll(0, made);
            return StubServer.ok("领取成功", null);
        });

        srv.route("coupon/page.do", q -> {
            Account a = s.customer(q);
            List<Coupon> mine = new ArrayList<>();
            for (Coupon c : s.coupons) {
                if (c.customerId.equals(a.customerId)) {
                    if (c.status.equals("0") && c.endTime < s.now()) {
                        c.status = "2";
                    }
                    mine.add(c);
                }
            }
            return StubServer.ok(ParkingApi.page(mine, q.get("pageIndex"), 10));
        });

        srv.route("coupon/validBycustomerId.do", q -> {
            Account a = s.customer(q);
            double money = Store.num(q.get("money"));
            List<Coupon> out = new ArrayList<>();
            for (Coupon c : s.coupons) {
                if (c.customerId.equals(a.customerId) && c.status.equals("0") && c.endTime >= s.now() && c.minMoney <= money) {
                    out.add(c);
                }
            }
            return StubServer.ok(out);
        });

        srv.route("chargeRules/queryChargeRules.do", q -> {
            Park p = s.park(q.get("parkId", ""));
            if (p == null) {
                throw StubServer.fail("停车场不存在");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("price", p.monthlyPrice);
            List<Object> out = new ArrayList<>();
            out.add(m);
            return StubServer.ok(out);
        });

        srv.route("park/quryAllPark.do", q -> {
            List<Object> out = new ArrayList<>();
            for (Park p : s.parks) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("parkId", p.parkId);
                m.put("parkName", p.parkName);
                out.add(m);
            }
            return StubServer.ok(out);
        });

        srv.route("monthlyOrder/lineLease.do", q -> monthly(s, q, null));

        srv.route("monthlyOrder/renew.do", q -> {
            Account a = s.customer(q);
            for (Monthly m : s.monthlies) {
                if (m.monthlyOrderId.equals(q.get("monthlyOrderId")) && m.customerId.equals(a.customerId)) {
                    return monthly(s, q, m);
                }
            }
            throw StubServer.fail("包月订单不存在");
        });

        srv.route("monthlyOrder/page.do", q -> {
            Account a = s.customer(q);
            List<JsonObject> out = new ArrayList<>();
            for (Monthly m : s.monthlies) {
                if (m.customerId.equals(a.customerId)) {
                    out.add(monthlyJson(s, m));
                }
            }
            return StubServer.ok(out);
        });

        srv.route("message/get.do", q -> {
            List<Store.Msg> mine = new ArrayList<>();
            for (Store.Msg m : s.messages) {
                if (m.receiver.equals(q.get("receiver"))) {
                    mine.add(m);
                }
            }
            return StubServer.ok(ParkingApi.page(mine, q.get("pageIndex"), 10));
        });

        srv.route("feedback/add.do", q -> {
            Account a = s.customer(q);
            if (q.get("content", "").trim().isEmpty()) {
                throw StubServer.fail("请输入反馈内容");
            }
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("customerId", a.customerId);
            f.put("content", q.get("content"));
            f.put("contactInfo", q.get("contactInfo"));
            f.put("contentType", q.get("contentType"));
            f.put("time", s.now());
            s.feedback.add(f);
            return StubServer.ok("反馈成功", null);
        });
    }
}
