/*
 * Builds the upper-case MD5 signature for a client payment request. The WxPayBean fields and
 * Constants.WX_APP_KEY are joined into one query-style string, and that string is hashed.
 */
package com.telronor.park.utils;

import com.telronor.park.model.beans.WxPayBean;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class WxPayUtils {


    public static String genAppSign(WxPayBean weixinAppInfo) {
        StringBuilder sb = new StringBuilder();
        // The keys are appended in ascending alphabetical order, and the key entry comes last. The
        // string being signed depends on this exact order and format.
        sb.append("appid").append('=').append(weixinAppInfo.getAppid()).append('&');
        sb.append("noncestr").append('=').append(weixinAppInfo.getNoncestr()).append('&');
        sb.append("package").append('=').append("Sign=WXPay").append('&');
        sb.append("partnerid").append('=').append(weixinAppInfo.getPartnerid()).append('&');
        sb.append("prepayid").append('=').append(weixinAppInfo.getPrepayid()).append('&');
        sb.append("timestamp").append('=').append(weixinAppInfo.getTimestamp()).append('&');
        sb.append("key=").append(Constants.WX_APP_KEY);
        String appSign = null;
        try {
            appSign = MD5TOE(sb.toString()).toUpperCase();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // This is null only if UTF-8 encoding is unsupported. The JVM always provides UTF-8, so in
        // practice the signature is returned.
        return appSign;
    }

    /**
     * Returns 32 lower-case hex characters, two per digest byte, or the initial empty value if MD5
     * is unavailable.
     */
    public static String MD5TOE(String s) throws UnsupportedEncodingException {

        String backvalue = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes("UTF-8"));
            byte[] bytes = digest.digest();

            StringBuffer buf = new StringBuffer("");
            for (int i = 0; i < bytes.length; i++) {
                // Bytes are signed, so negative values are shifted into 0..255 and values below 16
                // get a leading zero. For example, byte -1 becomes 255, written "ff", and byte 10
                // is written "0a".
                int c = bytes[i];
                if (c < 0)
                    c += 256;
                if (c < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(c));
            }
            backvalue = buf.toString();
        } catch (NoSuchAlgorithmException nsae) {

        }
        return backvalue;
    }
}
