/*
 * Singleton gateway for a user's cars. Each method forwards to BusinessApi.carBusiness and returns
 * its Observable untouched, so threading, subscription and error handling are left to the caller.
 * The methods that take a Car unpack it into separate request fields.
 */
package com.telronor.park.model.repository;

import com.google.gson.JsonObject;
import com.telronor.park.base.http.api.BusinessApi;
import com.telronor.park.model.beans.BaseArrayResult;
import com.telronor.park.model.beans.BaseResult;
import com.telronor.park.model.beans.Car;

import io.reactivex.Observable;

public class CarRepository {
    private static CarRepository INSTANCE;

    public static CarRepository get() {
        if (INSTANCE == null) {
            synchronized (CarRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CarRepository();
                }
            }
        }
        return INSTANCE;
    }

    public Observable<BaseArrayResult<Car>> getCars(String userId) {
        return BusinessApi.carBusiness.getCarList(userId);
    }

    /**
     * Only the plate number identifies the car to delete.
     */
    public Observable<BaseResult<String>> delCars(String userId, Car car) {
        return BusinessApi.carBusiness.delCar(userId, car.getPlateNo());
    }

    public Observable<BaseResult<String>> modCars(String userId, Car car) {
        // Unlike addCars, the update also sends the car's id, after the other four fields.
        return BusinessApi.carBusiness.modCar(userId, car.getPlateNo(), car.getModel(), car.getBrand(), car.getPlateColor(), car.getId());
    }

    public Observable<BaseResult<String>> addCars(String userId, Car car) {
        return BusinessApi.carBusiness.addCar(userId, car.getPlateNo(), car.getModel(), car.getBrand(), car.getPlateColor());
    }

    public Observable<JsonObject> getBrand() {
        return BusinessApi.carBusiness.getBrand();
    }
}
