// Stand-in for Alipay's PayTask: answers every order as Alipay does when the user cancels
// (resultStatus 6001) unless a test sets resultStatus to "9000" (paid); a paid order's notice then goes,
// as Alipay's does, to the notify_url the order string carries.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
    /** Test hook only: the resultStatus every payment answers with. */
    public static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        if ("9000".equals(resultStatus)) {
            notice(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "处理成功" : "用户取消");
        return result;
    }

    private static void notice(String orderInfo) {
        Matcher url = Pattern.compile("notify_url=([^&]+)").matcher(orderInfo);
        Matcher trade = Pattern.compile("\"out_trade_no\":\"([^\"]+)\"").matcher(orderInfo);
        if (!url.find() || !trade.find()) {
            return;
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url.group(1)).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(("trade_status=TRADE_SUCCESS&out_trade_no=" + trade.group(1)).getBytes("UTF-8"));
            c.getResponseCode();
            c.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
