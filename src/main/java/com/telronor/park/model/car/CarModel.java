/*
 * Contract for fetching the customer's car data through a result listener.
 */
package com.telronor.park.model.car;

public interface CarModel {


    void getCarInfo(GetCarInfoResultListener mListener);

}
