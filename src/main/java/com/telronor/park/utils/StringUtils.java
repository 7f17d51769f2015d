package com.telronor.park.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Text helpers: money formatting, styled price text and input checks.
 */
public class StringUtils {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * Two decimals with a dot, whatever the locale: 12.5 gives "12.50".
     */
    public static String formatDouble(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    public static String formatDoubleToOne(double value) {
        return String.format(Locale.US, "%.1f", value);
    }

    public static String getRandomString(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Colours the characters from start (inclusive) to end (exclusive) with the colour resource.
     */
    public static SpannableString getRecharCouponString(String text, int colorId, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(AndroidApiUtils.getColor(colorId)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static boolean isEmailValid(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * A Chinese mobile number: 11 digits starting with 1.
     */
    public static boolean isMobileNum(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * The price followed by the suffix, the price drawn at the given relative size.
     */
    public static SpannableString setPriceSize(String price, String suffix, float size) {
        SpannableString spannable = new SpannableString(price + suffix);
        spannable.setSpan(new RelativeSizeSpan(size), 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
