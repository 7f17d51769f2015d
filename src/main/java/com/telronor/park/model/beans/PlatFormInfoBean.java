/*
 * Holds platform-wide settings: int switches whose comments give 0 and 1 meanings, two double
 * revenue shares, and user and time values typed as Object. It only stores values, through plain
 * getters and setters.
 */
package com.telronor.park.model.beans;

public class PlatFormInfoBean {

    private int id;
    /**
     * The setters take any int without a range check, so a value other than 0 or 1 is stored as
     * given, and callers must decide what it means.
     */
    private int parkLock;//地锁是否上抬 0为不上抬 1为上抬
    private int geomagnetism;//地磁是否上传00为不上传 1为上传
    private int roadGate;//是否屏蔽道闸上传信息0为不屏蔽 1为屏蔽
    private int shotMessageFirst;
    private int shotMessageSecond;//是否关闭道闸开闸临时车优惠前短信提示0为关闭
    private int shotMessageThird;//0为不关闭 1为关闭
    private int shotMessageFourth;// 0为不关闭 1为关闭
    /**
     * The two shares are independent doubles; nothing here checks that they add up to a whole or
     * stay in any range.
     */
    private double allotPark;//停车场分成
    private double allotPlatform;//平台分成
    /**
     * For both subscribe switches, 1 turns the booking service off and 0 keeps it on, the reverse
     * of the parkLock and geomagnetism flags, where 1 enables.
     */
    private int subscribePark;//是否关闭车位预约服务0为不关闭 1为关闭
    private int subscribePlatform;//是否关闭全局预约服务 0为不关闭 1为关闭
    /**
     * Typed as Object, so these carry whatever value was assigned; callers must check the runtime
     * type before casting.
     */
    private Object userId;
    private Object createTime;
    private Object updateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParkLock() {
        return parkLock;
    }

    public void setParkLock(int parkLock) {
        this.parkLock = parkLock;
    }

    public int getGeomagnetism() {
        return geomagnetism;
    }

    public void setGeomagnetism(int geomagnetism) {
        this.geomagnetism = geomagnetism;
    }

    public int getRoadGate() {
        return roadGate;
    }

    public void setRoadGate(int roadGate) {
        this.roadGate = roadGate;
    }

    public int getShotMessageFirst() {
        return shotMessageFirst;
    }

    public void setShotMessageFirst(int shotMessageFirst) {
        this.shotMessageFirst = shotMessageFirst;
    }

    public int getShotMessageSecond() {
        return shotMessageSecond;
    }

    public void setShotMessageSecond(int shotMessageSecond) {
        this.shotMessageSecond = shotMessageSecond;
    }

    public int getShotMessageThird() {
        return shotMessageThird;
    }

    public void setShotMessageThird(int shotMessageThird) {
        this.shotMessageThird = shotMessageThird;
    }

    public int getShotMessageFourth() {
        return shotMessageFourth;
    }

    public void setShotMessageFourth(int shotMessageFourth) {
        this.shotMessageFourth = shotMessageFourth;
    }

    public double getAllotPark() {
        return allotPark;
    }

    public void setAllotPark(double allotPark) {
        this.allotPark = allotPark;
    }

    public double getAllotPlatform() {
        return allotPlatform;
    }

    public void setAllotPlatform(double allotPlatform) {
        this.allotPlatform = allotPlatform;
    }

    public int getSubscribePark() {
        return subscribePark;
    }

    public void setSubscribePark(int subscribePark) {
        this.subscribePark = subscribePark;
    }

    public int getSubscribePlatform() {
        return subscribePlatform;
    }

    public void setSubscribePlatform(int subscribePlatform) {
        this.subscribePlatform = subscribePlatform;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }
}
