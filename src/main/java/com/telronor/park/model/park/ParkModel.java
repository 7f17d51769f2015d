package com.telronor.park.model.park;

import com.telronor.park.model.park.listener.GetParkPriceRuleListener;
import com.telronor.park.model.park.listener.getParkPositionResultListener;
import com.telronor.park.model.park.listener.getPlatFormInfoResultListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * TYPE_FINDPAKR and TYPE_HOME are the values for mapType in getMapParkDatas; they choose how
 * results are grouped.
 */
public interface ParkModel {

    /**
     * 找车位页查找停车场
     */
    String TYPE_FINDPAKR="findpark_model";

    /**
     * 首页查找停车场
     */
    String TYPE_HOME ="home_model";

    /**
     * 获取地图附近的停车场
     * @param mapType
     * @param lat
     * @param lon
     * @param range
     * @param listener
     */
    void getMapParkDatas(@ParkMapTypeDef final String mapType, double lat, double lon, int range,
                         com.telronor.park.model.park.listener.getMapParksResultListener listener);

    /**
     * 获取某车场下的车位
     * @param parkId
     * @param listener
     */
    void getParkPositions(String parkId, getParkPositionResultListener listener);

    /**
     * 获取预约平台改动信息
     * @param listener
     */
    void getPlatforms(getPlatFormInfoResultListener listener);
    /**
     * 获取车场的价格规则，因为提车和下单都要用到车场的规则
     * @param parkId
     * @param listener
     */
    void getParkPriceRule(String parkId, GetParkPriceRuleListener listener);

    /**
     * Source-only retention, so mapType is never checked at runtime against the TYPE_ values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ParkMapTypeDef{}
}
