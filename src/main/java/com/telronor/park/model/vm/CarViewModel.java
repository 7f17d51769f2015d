/*
 * Holds a user's car list and the brand data for the car screens, loading and changing them
 * through CarRepository. Each request subscribes on the io scheduler and observes on the main
 * thread. It then reports to the screen through the base class channels: loading show and hide,
 * tip text and a finish action. Results land in the cars and brands LiveData, which screens
 * observe, and delCar edits the held list in place rather than fetching it again.
 */
package com.telronor.park.model.vm;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.telronor.park.R;
import com.telronor.park.model.beans.BaseArrayResult;
import com.telronor.park.model.beans.BaseResult;
import com.telronor.park.model.beans.Car;
import com.telronor.park.model.repository.CarRepository;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 车辆 viewmodel
 */
public class CarViewModel extends BaseViewModel {
    /**
     * Created as MediatorLiveData but used only as a plain mutable holder, since no sources are
     * added.
     */
    private MutableLiveData<List<Car>> cars = new MediatorLiveData<>();
    private MutableLiveData<JsonObject> brands = new MediatorLiveData<>();

    public CarViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Exposed as read-only LiveData so observers cannot set the list; changes go through
     * requestCars and delCar.
     */
    public LiveData<List<Car>> getCars() {
        return cars;
    }

    /**
     * Unlike getCars, this hands out the mutable holder.
     */
    public MutableLiveData<JsonObject> getBrands() {
        return brands;
    }

    /**
     * Fetches the full list and replaces the held one; a null response or a null result keeps the
     * previous list.
     */
    public void requestCars(String userId) {
        CarRepository.get().getCars(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseArrayResult<Car>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the thread that calls subscribe, not on the main
                        // scheduler, and setValue must run on the main thread, so requestCars,
                        // modCar, addCar and requestBrand must be called from the main thread.
                        CarViewModel.this.getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_SHOW_LOADING));
                    }

                    @Override
                    public void onNext(BaseArrayResult<Car> carBaseArrayResult) {
                        // Loading is hidden before the result check, so it disappears even when
                        // the result is null.
                        CarViewModel.this.getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        if (carBaseArrayResult != null && carBaseArrayResult.getResult() != null) {
                            // An empty result clears the shown list.
                            cars.setValue(carBaseArrayResult.getResult());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CarViewModel.this.getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        e.printStackTrace();
                        // postValue rather than setValue: the tip is delivered on a later
                        // main-loop pass, after the hide action set just above.
                        getTipsMutableLiveData().postValue("错误" + e.getMessage());
                    }

                    // Nothing to do here, because loading is already hidden in onNext or onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Deletes the car on the server, then removes it locally without fetching the list again. It
     * shows no loading indicator, and context is used only for the failure text.
     */
    public void delCar(Context context, String userId, Car car) {
        CarRepository.get().delCars(userId, car)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<String>>() {
                    @Override
                    public void onNext(BaseResult<String> stringBaseResult) {
                        if (stringBaseResult.isCodeSuccess()) {
                            try {
                                // List.remove matches by Car.equals, so the car must equal an
                                // element of the held list for it to disappear from the screen.
                                if (cars.getValue() != null) {
                                    cars.getValue().remove(car);
                                }
                                // The list was changed in place, which LiveData cannot see, so the
                                // same list is posted again to notify observers; a null list posts
                                // null.
                                cars.postValue(cars.getValue());
                            } catch (Exception e) {
                                // Any failure while editing the list is only printed, and the
                                // server deletion has already succeeded, so screen and server can
                                // differ until the next requestCars.
                                e.printStackTrace();
                            }
                        } else {
                            // A non-success code shows the server's message and leaves the list
                            // unchanged.
                            getTipsMutableLiveData().postValue(stringBaseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Prefixes the localized failure string from resources to the exception
                        // message.
                        getTipsMutableLiveData().postValue(context.getResources().getString(R.string.fail) + ":" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Updates the car on the server only; the held cars list is not touched, so a screen showing
     * it needs requestCars to see the change.
     */
    public void modCar(String userId, Car car) {
        CarRepository.get().modCars(userId, car)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        CarViewModel.this.getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_SHOW_LOADING));
                    }

                    @Override
                    public void onNext(BaseResult<String> stringBaseResult) {
                        CarViewModel.this.getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        if (stringBaseResult != null) {
                            // The server's message is shown on success and failure alike.
                            getTipsMutableLiveData().postValue(stringBaseResult.getMsg());
                        }
                        //操作完成; on a failure code the screen stays open with the user's edits
                        if (stringBaseResult != null && stringBaseResult.isCodeSuccess()) {
                            getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_FINISH));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path shows the message and hides loading but never finishes,
                        // so the user can retry.
                        getTipsMutableLiveData().postValue(e.getMessage());
                        getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Adds the car on the server; like modCar, it does not touch the held cars list.
     */
    public void addCar(String userId, Car car) {
        CarRepository.get().addCars(userId, car)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        CarViewModel.this.getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_SHOW_LOADING));
                    }

                    @Override
                    public void onNext(BaseResult<String> stringBaseResult) {
                        CarViewModel.this.getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        if (stringBaseResult.isCodeSuccess()) {
                            // Success shows a fixed tip instead of the server's message, then asks
                            // the screen to finish.
                            getTipsMutableLiveData().postValue("成功");
                            getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_FINISH));
                        } else {
                            getTipsMutableLiveData().postValue(stringBaseResult.getMsg());
                            getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same error handling as modCar, with the stack trace also printed.
                        getTipsMutableLiveData().postValue(e.getMessage());
                        getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Loads brand data as a raw JsonObject, leaving any parsing to whoever observes brands.
     */
    public void requestBrand() {
        CarRepository.get().getBrand()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        CarViewModel.this.getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_SHOW_LOADING));
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        CarViewModel.this.getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        // A null object leaves any earlier brands in place; otherwise the value is
                        // posted and reaches observers on a later main-loop pass.
                        if (jsonObject != null) {
                            brands.postValue(jsonObject);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getTipsMutableLiveData().postValue(e.getMessage());
                        getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
