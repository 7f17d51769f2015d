/*
 * Singleton access to monthly parking: listing parks, reading a park's monthly prices, placing a
 * monthly order and listing a user's orders. Each method returns the BusinessApi.paymentService
 * Observable unchanged for the caller to subscribe to.
 */
package com.telronor.park.model.repository;

import com.telronor.park.base.http.api.BusinessApi;
import com.telronor.park.model.beans.BaseArrayResult;
import com.telronor.park.model.beans.BaseResult;
import com.telronor.park.model.beans.MonthlyPayment;
import com.telronor.park.model.beans.MonthlyPrice;
import com.telronor.park.model.beans.ParkItem;

import io.reactivex.Observable;

public class MonthlyPaymentRepository {
    private static MonthlyPaymentRepository INSTANCE;

    public static MonthlyPaymentRepository get() {
        if (INSTANCE == null) {
            synchronized (LockRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MonthlyPaymentRepository();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Takes no user or location parameter, so the park list is requested the same way for any
     * caller.
     */
    public Observable<BaseArrayResult<ParkItem>> getAllPark() {
        return BusinessApi.paymentService.getAllPark();
    }

    /**
     * Returns the monthly price options for the one park whose id is given, as an array result.
     */
    public Observable<BaseArrayResult<MonthlyPrice>> queryChargeRules(String parkId) {
        return BusinessApi.paymentService.queryChargeRules(parkId);
    }

    /**
     * payType is an int and totalPrice a float. startTime and duration are sent exactly as the
     * caller formats them.
     */
    public Observable<BaseResult<String>> addMonthlyOrder(String userId, String plateNo, String parkId, String openId, int payType, float totalPrice, String startTime, String duration) {
        return BusinessApi.paymentService.addMonthlyOrder(userId, plateNo, parkId, openId, payType, totalPrice, startTime, duration);
    }

    /**
     * Fetches the user's existing monthly orders, separately from placing one with
     * addMonthlyOrder.
     */
    public Observable<BaseArrayResult<MonthlyPayment>> getMonthlyOrders(String userId) {
        return BusinessApi.paymentService.getMonthlyOrders(userId);
    }

}
