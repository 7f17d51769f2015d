// Stand-in for the WeChat app behind IWXAPI. It answers as WeChat would, by starting the app's own
// <package>.wxapi.WXEntryActivity (sign-in: errCode 0 and a fresh code "wxcode_N") or
// <package>.wxapi.WXPayEntryActivity (pay: errCode payErrCode) with the answer in intent extras;
// handleIntent there rebuilds it. Pay answers unpaid (user cancelled) unless a test sets payErrCode; a paid
// order's notice then goes, as WeChat Pay's does, to the merchant server (wxpay/notify.do at the park.api.url setting).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class WXApiStandIn implements IWXAPI {
    public static final String EXTRA_TYPE = "wx_type";
    public static final String EXTRA_ERR_CODE = "wx_err_code";
    public static final String EXTRA_CODE = "wx_code";
    public static final String EXTRA_STATE = "wx_state";

    /** Test hook only: the errCode a WeChat Pay answers with (0 = paid). */
    public static int payErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
    private static int codeCount;

    private final Context context;

    WXApiStandIn(Context context) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        final Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String pkg = context.getPackageName();
        intent.putExtra(EXTRA_TYPE, req.getType());
        if (req instanceof SendAuth.Req) {
            intent.setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
            intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            intent.putExtra(EXTRA_CODE, "wxcode_" + (++codeCount));
            intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
        } else {
            intent.setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity");
            intent.putExtra(EXTRA_ERR_CODE, payErrCode);
            if (payErrCode == BaseResp.ErrCode.ERR_OK) {
                notice(((PayReq) req).prepayId);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                context.startActivity(intent);
            }
        });
        return true;
    }

    private static void notice(String trade) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("park.api.url", "http://127.0.0.1:8087/")
                    + "wxpay/notify.do").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "text/xml");
            c.getOutputStream().write(("<xml><return_code>SUCCESS</return_code><result_code>SUCCESS</result_code><out_trade_no>"
                    + trade + "</out_trade_no></xml>").getBytes("UTF-8"));
            c.getResponseCode();
            c.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        BaseResp resp;
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
        case ConstantsAPI.COMMAND_SENDAUTH:
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = intent.getStringExtra(EXTRA_CODE);
            auth.state = intent.getStringExtra(EXTRA_STATE);
            resp = auth;
            break;
        case ConstantsAPI.COMMAND_PAY_BY_WX:
            resp = new PayResp();
            break;
        default:
            return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 0);
        handler.onResp(resp);
        return true;
    }
}
