/*
 * Carries one monthly pass between screens as a Parcelable. writeToParcel writes six Strings, then
 * two floats, then two longs. CREATOR reads them back in exactly that order and type. Adding,
 * removing or moving a field on one side only shifts every later read and corrupts the copy.
 */
package com.telronor.park.model.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A monthly pass of the user (monthlyOrder/page.do); passed to the renew screen as a Parcelable.
 */
public class MonthlyPayment implements Parcelable {
    private String monthlyOrderId;
    private String parkId;
    private String parkName;
    private String plateNo;
    private String duration;
    private String durationDay;
    private float unitPrice;
    private float totalPrice;
    private long startTime;
    private long endTime;

    /**
     * Android finds this public static CREATOR by name to rebuild the object. Because it lives
     * inside the class, it can set the private fields of a fresh no-argument instance directly.
     */
    public static final Creator<MonthlyPayment> CREATOR = new Creator<MonthlyPayment>() {
        @Override
        public MonthlyPayment createFromParcel(Parcel in) {
            MonthlyPayment p = new MonthlyPayment();
            // Parcel.writeString accepts null and readString returns it, so a null String such as
            // a missing parkName survives the round trip.
            p.monthlyOrderId = in.readString();
            p.parkId = in.readString();
            p.parkName = in.readString();
            p.plateNo = in.readString();
            p.duration = in.readString();
            p.durationDay = in.readString();
            // Floats and longs come after all six Strings; reading unitPrice any earlier would
            // interpret String bytes as a float.
            p.unitPrice = in.readFloat();
            p.totalPrice = in.readFloat();
            p.startTime = in.readLong();
            p.endTime = in.readLong();
            return p;
        }

        @Override
        public MonthlyPayment[] newArray(int size) {
            // Used when a Parcel holds an array of passes; the elements stay null until filled.
            return new MonthlyPayment[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(monthlyOrderId);
        dest.writeString(parkId);
        dest.writeString(parkName);
        dest.writeString(plateNo);
        dest.writeString(duration);
        dest.writeString(durationDay);
        dest.writeFloat(unitPrice);
        dest.writeFloat(totalPrice);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    public String getMonthlyOrderId() {
        return monthlyOrderId;
    }

    public String getParkId() {
        return parkId;
    }

    public String getParkName() {
        return parkName;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getDuration() {
        return duration;
    }

    public String getDurationDay() {
        return durationDay;
    }

    /**
     * durationDay is the only field with a setter, so it is the only value a receiver can change
     * after unparcelling.
     */
    public void setDurationDay(String durationDay) {
        this.durationDay = durationDay;
    }

    public float getUnitPrice() {
        return unitPrice;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
