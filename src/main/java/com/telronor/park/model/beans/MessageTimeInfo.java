/*
 * Holds each part of a message timestamp as separate text. Nothing is parsed or checked, so
 * padding such as "07" versus "7" stays exactly as the caller set it.
 */
package com.telronor.park.model.beans;

/**
 * Date parts of a message time, used to group messages.
 */
public class MessageTimeInfo {
    private String year;
    private String month;
    private String day;
    /**
     * Hours and minutes are Strings like the date parts, so any arithmetic on them needs parsing
     * first.
     */
    private String hours;
    private String minutes;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }
}
