/*
 * Describes one park on the map, with its counts and charge rules, as read-only fields filled by
 * deserialization. Numeric fields such as dis, sum and free read as 0 when the reply omits them.
 * Serializable lets a ParkBean be passed between screens along with its rules.
 */
package com.telronor.park.model.beans;

import java.io.Serializable;
import java.util.List;

/**
 * A park on the map (park/listAll.do); x is the longitude, y the latitude, dis the distance in metres.
 */
public class ParkBean implements Serializable {
    private String parkId;
    private String parkName;
    private String address;
    private String parkType;
    private double x;
    private double y;
    private double dis;
    private int sum;
    private int free;
    private int sharecount;
    private int leasecount;
    /**
     * May be null when the reply has no rules. Serializing the bean also needs each ParkRuleBean,
     * which is Serializable, and a runtime list class that is serializable.
     */
    private List<ParkRuleBean> rules;

    public String getParkId() {
        return parkId;
    }

    public String getParkName() {
        return parkName;
    }

    public String getAddress() {
        return address;
    }

    public String getParkType() {
        return parkType;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getDis() {
        return dis;
    }

    public int getSum() {
        return sum;
    }

    public int getFree() {
        return free;
    }

    public int getSharecount() {
        return sharecount;
    }

    public int getLeasecount() {
        return leasecount;
    }

    public List<ParkRuleBean> getRules() {
        return rules;
    }
}
