package com.telronor.park.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting. Timestamps are milliseconds; all fields are zero-padded.
 */
public class DateUtils {
    public static final String Y_M = "yyyy-MM";
    public static final String Y_M_D = "yyyy-MM-dd";
    public static final String Y_M_D_H_M = "yyyy-MM-dd HH:mm";
    public static final String Y_M_D_H_M_S = "yyyy-MM-dd HH:mm:ss";
    public static final String HOME_Y_M_D_H_M_S = "yyyy.MM.dd HH:mm:ss";
    public static final String MM_DD = "MM-dd";
    public static final String HH_mm = "HH:mm";

    public static String getTimeStampToString(long timeStamp, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(timeStamp));
    }

    public static String getYear(long timeStamp) {
        return getTimeStampToString(timeStamp, "yyyy");
    }

    public static String getMonth(long timeStamp) {
        return getTimeStampToString(timeStamp, "MM");
    }

    /**
     * The start of the date's day, e.g. "2024-03-07 00:00:00".
     */
    public static String getDaysZeroHour(Date date) {
        return new SimpleDateFormat(Y_M_D, Locale.CHINA).format(date) + " 00:00:00";
    }

    public static boolean isToday(long timeStamp) {
        return getTimeStampToString(timeStamp, Y_M_D).equals(getCurrent());
    }

    /**
     * Today as "yyyy-MM-dd", the default format of timeStamp2Date.
     */
    public static String getCurrent() {
        return getTimeStampToString(System.currentTimeMillis(), Y_M_D);
    }

    public static Date stampToDate(String timeStamp) {
        return new Date(Long.parseLong(timeStamp));
    }

    public static Calendar dataToCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Formats a millisecond timestamp given as text; an empty format means "yyyy-MM-dd".
     */
    public static String timeStamp2Date(String timeStamp, String format) {
        if (format == null || format.isEmpty()) {
            format = Y_M_D;
        }
        return getTimeStampToString(Long.parseLong(timeStamp), format);
    }

    /**
     * A duration in milliseconds as hours and minutes, e.g. "2小时5分钟".
     */
    public static String timeStampToHM(long duration) {
        long minutes = duration / 60000;
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }

    /**
     * Time parked from start to end; an end of 0 (still parking) counts up to now.
     */
    public static String getParkingTime(long startTime, long endTime) {
        if (endTime == 0) {
            endTime = System.currentTimeMillis();
        }
        return timeStampToHM(endTime - startTime);
    }
}
