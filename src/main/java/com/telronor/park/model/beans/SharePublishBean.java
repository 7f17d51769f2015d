/*
 * Describes one shared date range of a place and its daily slots. isDataValid must pass before the
 * bean is sent. It reads the year, month and day by splitting the startTime and endTime texts, and
 * compares each slot's start and end as seconds of the day. Fields without getters, such as
 * shareType and customerId, still reach the JSON because Gson reads the fields themselves.
 */
package com.telronor.park.model.beans;

import java.util.ArrayList;

/**
 * One shared date range of a place with its daily time slots (newSharePublish/*). Sent as JSON by
 * Gson, so the field names are the keys. startTime/endTime are "Y-M-D h:m:s" texts.
 */
public class SharePublishBean {
    private String id;
    private String status;
    private String name;
    private String shareType;
    private String chargeType;
    private String price;
    private String overtimePrice;
    private String customerId;
    private String imei;
    private String sharePlaceId;
    private String startTime;
    private String endTime;
    /**
     * Display texts kept apart from startTime and endTime; isDataValid never reads them.
     */
    private String startTimeForShow;
    private String endTimeForShow;
    /**
     * Starts empty so callers can add slots through getItemList() at once; an empty list fails
     * isDataValid.
     */
    private ArrayList<SharePublishItem> itemList = new ArrayList<>();

    private static int part(String time, int index) {
        // Splits on '-', ' ' or ':', so index 0 to 2 give year, month and day, and 3 to 5 give
        // hour, minute and second. A null time gives 0. A non-numeric or empty part, such as one
        // between two spaces, throws NumberFormatException, and too few parts throw
        // ArrayIndexOutOfBoundsException.
        return time == null ? 0 : Integer.parseInt(time.split("[- :]")[index]);
    }

    public boolean isDataValid() {
        // These checks run first, so the parsing below never sees a null time.
        if (startTime == null || endTime == null || itemList.isEmpty()) {
            return false;
        }
        // Packs each date into one number of the form year*10000 + month*100 + day. For the same
        // year, month 3 day 31 gives ...0331 and month 4 day 1 gives ...0401, so that range
        // passes. A range that starts and ends on the same day also passes; only a start after the
        // end fails.
        if (getsYear() * 10000 + getsMonth() * 100 + getsDay() > geteYear() * 10000 + geteMonth() * 100 + geteDay()) {
            return false;
        }
        for (SharePublishItem item : itemList) {
            // Each slot must start strictly before it ends within one day. 08:30:00 gives 30600
            // and 17:00:00 gives 61200, so that slot passes. Equal times fail, and so does a slot
            // such as 22:00 to 02:00 that would cross midnight. Both display texts must also be
            // set.
            if (item.startHourForShow == null || item.endHourForShow == null
                    || item.sHour * 3600 + item.sMinute * 60 + item.sSecond >= item.eHour * 3600 + item.eMinute * 60 + item.eSecond) {
                return false;
            }
        }
        return true;
    }

    public int getsYear() {
        return part(startTime, 0);
    }

    public int getsMonth() {
        return part(startTime, 1);
    }

    public int getsDay() {
        return part(startTime, 2);
    }

    public int geteYear() {
        return part(endTime, 0);
    }

    public int geteMonth() {
        return part(endTime, 1);
    }

    public int geteDay() {
        return part(endTime, 2);
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOvertimePrice() {
        return overtimePrice;
    }

    public void setOvertimePrice(String overtimePrice) {
        this.overtimePrice = overtimePrice;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getSharePlaceId() {
        return sharePlaceId;
    }

    public void setSharePlaceId(String sharePlaceId) {
        this.sharePlaceId = sharePlaceId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTimeForShow() {
        return startTimeForShow;
    }

    public void setStartTimeForShow(String startTimeForShow) {
        this.startTimeForShow = startTimeForShow;
    }

    public String getEndTimeForShow() {
        return endTimeForShow;
    }

    public void setEndTimeForShow(String endTimeForShow) {
        this.endTimeForShow = endTimeForShow;
    }

    public ArrayList<SharePublishItem> getItemList() {
        return itemList;
    }

    /**
     * A daily time slot: start and end hour, minute and second.
     */
    public static class SharePublishItem {
        /**
         * Default to 0, so a slot whose times were never set is 00:00:00 to 00:00:00 and fails
         * isDataValid.
         */
        private int sHour;
        private int sMinute;
        private int sSecond;
        private int eHour;
        private int eMinute;
        private int eSecond;
        /**
         * Only checked for null by isDataValid; the int fields, not these texts, are compared.
         */
        private String startHourForShow;
        private String endHourForShow;

        public int getsHour() {
            return sHour;
        }

        public void setsHour(int sHour) {
            this.sHour = sHour;
        }

        public int getsMinute() {
            return sMinute;
        }

        public void setsMinute(int sMinute) {
            this.sMinute = sMinute;
        }

        public int getsSecond() {
            return sSecond;
        }

        public void setsSecond(int sSecond) {
            this.sSecond = sSecond;
        }

        public int geteHour() {
            return eHour;
        }

        public void seteHour(int eHour) {
            this.eHour = eHour;
        }

        public int geteMinute() {
            return eMinute;
        }

        public void seteMinute(int eMinute) {
            this.eMinute = eMinute;
        }

        public int geteSecond() {
            return eSecond;
        }

        public void seteSecond(int eSecond) {
            this.eSecond = eSecond;
        }

        public String getStartHourForShow() {
            return startHourForShow;
        }

        public void setStartHourForShow(String startHourForShow) {
            this.startHourForShow = startHourForShow;
        }

        public String getEndHourForShow() {
            return endHourForShow;
        }

        public void setEndHourForShow(String endHourForShow) {
            this.endHourForShow = endHourForShow;
        }
    }
}
