/*
 * Requests the current customer's cars and turns the response into one of the listener's outcomes.
 * The request uses the customer id held by the application instance and is handed, with an
 * anonymous observer, to BusinessApi.setSubscribe; the observer's subscribe, next, error and
 * complete steps map onto the listener's start, result, failure and completed callbacks.
 */
package com.telronor.park.model.car;

import android.util.Log;

import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.base.http.api.BusinessApi;
import com.telronor.park.base.http.api.StatusCode;
import com.telronor.park.model.beans.BaseArrayResult;
import com.telronor.park.model.beans.CarBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class CarModelImpl implements CarModel {


    /**
     * 请求车辆信息
     * @param mListener 请求车辆信息结果监听器
     */
    @Override
    public void getCarInfo(GetCarInfoResultListener mListener) {
        BusinessApi.setSubscribe(BusinessApi.business.getCarInfo(App.getInstance().getCustomerId()),
                new Observer<BaseArrayResult<CarBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mListener.onNetRequestStart();
                    }

                    @Override
                    public void onNext(BaseArrayResult<CarBean> result) {
                        if (result.getCode().equals(StatusCode.SUCCESS)) {
                            ArrayList<CarBean> carlist = result.getResult();
                            // Only cars whose order is null are kept, and the first kept car
                            // becomes the default. Example: three cars, two with orders, give a
                            // one-element list with that car as default.
                            ArrayList<CarBean> validlist = new ArrayList<>();
                            if (carlist != null) {
                                for (CarBean car : carlist) {
                                    if (car.getOrder() == null)
                                        validlist.add(car);
                                }
                            }
                            if (validlist.size() > 0)
                                mListener.hasCarsInfo(validlist.get(0), validlist);
                            else {
                                // With no car lacking an order, noCarsInfo(true) means the list
                                // had cars but every one had an order; an empty or null list gives
                                // false.
                                if(carlist!=null){
                                    mListener.noCarsInfo(carlist.size()>0?true:false);
                                }else {
                                    mListener.noCarsInfo(false);
                                }
                            }
                        } else if (result.getCode().equals(StatusCode.FAIL)) {
                            mListener.noCarsInfo(false);
                        } else
                            mListener.onNetRequestFail(result.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava does not follow onError with onComplete, so onNetRequestCompleted
                        // is not sent after a network error.
                        Log.e("getCarInfo---", "fail");
                        e.printStackTrace();
                        mListener.onNetRequestFail(App.getInstance().getString(R.string.net_error));
                    }

                    @Override
                    public void onComplete() {
                        mListener.onNetRequestCompleted();
                    }
                });
    }
}
