/*
 * Callbacks for a car lookup: a default car with its car list, or no cars with a flag, plus the
 * start, completion and failure hooks re-declared from the base listener.
 */
package com.telronor.park.model.car;

import com.telronor.park.base.BaseNetResultListener;
import com.telronor.park.model.beans.CarBean;

import java.util.ArrayList;

public interface GetCarInfoResultListener extends BaseNetResultListener{

    void hasCarsInfo(CarBean defaultCar, ArrayList<CarBean> carlist);

    void noCarsInfo(boolean atLeastOne);

    @Override
    void onNetRequestStart();

    @Override
    void onNetRequestCompleted();

    @Override
    void onNetRequestFail(String msg);
}
