/*
 * Maps bank identifiers for wallet screens. getBankName turns a bank code into a display name, and
 * getBankIcon turns a display name into a drawable, so the two can be chained.
 */
package com.telronor.park.utils;

import android.graphics.drawable.Drawable;

import com.telronor.park.R;

public class WalletUtils {
    /**
     * Matching is by exact display name. A null bankName throws NullPointerException from the
     * String switch. Any other unmatched name, including the fallback text from getBankName, gets
     * the default icon.
     */
    public static Drawable getBankIcon(String bankName) {
        switch (bankName) {
            case "招商银行":
                // Three names that getBankName can return have no case here, so chaining the two
                // methods shows the default icon for them. One name here is never produced by
                // getBankName.
                return AndroidApiUtils.getDrawable(R.drawable.ic_zsyh);
            case "中信银行":
                return AndroidApiUtils.getDrawable(R.drawable.ic_zxyh);
            case "兴业银行":
                return AndroidApiUtils.getDrawable(R.drawable.ic_xyyh);
            case "民生银行":
                return AndroidApiUtils.getDrawable(R.drawable.ic_msyh);
            case "浦发银行":
                return AndroidApiUtils.getDrawable(R.drawable.ic_pfyh);
            case "中国银行":
                return AndroidApiUtils.getDrawable(R.drawable.ic_zgyh);
            case "建设银行":
                return AndroidApiUtils.getDrawable(R.drawable.ic_jsyh);
            case "交通银行":
                return AndroidApiUtils.getDrawable(R.drawable.ic_jtyh);
            case "农业银行":
                return AndroidApiUtils.getDrawable(R.drawable.ic_nyyh);
            case "光大银行":
                return AndroidApiUtils.getDrawable(R.drawable.ic_gdyh);
            case "广发银行":
                return AndroidApiUtils.getDrawable(R.drawable.ic_gfyh);
            case "华夏银行":
                return AndroidApiUtils.getDrawable(R.drawable.ic_hxyh);
            case "平安银行":
                return AndroidApiUtils.getDrawable(R.drawable.ic_payh);
            case "成都银行":
                return AndroidApiUtils.getDrawable(R.drawable.ic_cdyh);
            case "工商银行":
                return AndroidApiUtils.getDrawable(R.drawable.ic_gsyh);
            default:
                return AndroidApiUtils.getDrawable(R.drawable.ic_defaultbank);
        }
    }


    /**
     * Codes are matched case-sensitively. A null code throws NullPointerException, and an unknown
     * code returns a "not supported" message instead of a bank name, so callers cannot tell the
     * two apart by type.
     */
    public static String getBankName(String bankCode) {
        switch (bankCode) {
            case "ICBC":
                return "工商银行";
            case "CCB":
                return "建设银行";
            case "BOC":
                return "中国银行";
            case "ABC":
                return "农业银行";
            case "BOCO":
                return "交通银行";
            case "PSBC":
                return "邮政储蓄";
            case "CEB":
                return "光大银行";
            case "CMBC":
                return "民生银行";
            case "SPDB":
                return "浦发银行";
            case "CIB":
                return "兴业银行";
            case "SZPA":
                return "平安银行";
            case "HXB":
                return "华夏银行";
            case "GDB":
                return "广发银行";
            case "CMBCHINA":
                return "招商银行";
            case "ECITIC":
                return "中信银行";
            case "BCCB":
                return "北京银行";
            case "SHB":
                return "上海银行";
            default:
                return "暂不支持该行银行卡";
        }
    }
}
