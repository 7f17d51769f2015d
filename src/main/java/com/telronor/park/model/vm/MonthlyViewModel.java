/*
 * Loads parks, monthly charge rules and a user's monthly orders, and submits new monthly orders,
 * through the monthly-payment repository, publishing each outcome to LiveData that screens
 * observe. Every request method follows the same path: the repository call runs on the IO
 * scheduler and its callbacks arrive on the main thread. Subscribing posts a show-loading action.
 * A response then posts hide-loading and either stores the result or pushes the server message to
 * the inherited tips LiveData. All subscriptions are collected in one CompositeDisposable, which
 * onCleared disposes so pending callbacks stop once the ViewModel is gone.
 */
package com.telronor.park.model.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.model.beans.BaseArrayResult;
import com.telronor.park.model.beans.BaseResult;
import com.telronor.park.model.beans.MonthlyPayment;
import com.telronor.park.model.beans.MonthlyPrice;
import com.telronor.park.model.beans.ParkItem;
import com.telronor.park.model.repository.MonthlyPaymentRepository;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MonthlyViewModel extends BaseViewModel {
    /**
     * Holds the latest successful park list; a response with a failure code leaves it unchanged.
     */
    private MutableLiveData<BaseArrayResult<ParkItem>> parkPrice = new MutableLiveData<>();
    private MutableLiveData<BaseArrayResult<MonthlyPrice>> monthlyPrice = new MutableLiveData<>();
    private MutableLiveData<BaseArrayResult<MonthlyPayment>> monthlyPayment = new MutableLiveData<>();
    /**
     * Set to true when an order submission succeeds and to false when the server rejects it; a
     * network error leaves it untouched.
     */
    private MutableLiveData<Boolean> isAdd = new MutableLiveData<>();
    /**
     * Gathers each request's subscription so onCleared can cancel them together; once disposed,
     * any Disposable added later is disposed at once, so a request made after onCleared gets no
     * result.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public MonthlyViewModel(@NonNull Application application) {
        super(application);
    }


    public MutableLiveData<BaseArrayResult<ParkItem>> getParkPrice() {
        return parkPrice;
    }

    /**
     * Replacing the instance redirects later results, and observers already attached to the old
     * LiveData stop receiving updates; the other setters behave the same way.
     */
    public void setParkPrice(MutableLiveData<BaseArrayResult<ParkItem>> parkPrice) {
        this.parkPrice = parkPrice;
    }

    public MutableLiveData<BaseArrayResult<MonthlyPrice>> getMonthlyPrice() {
        return monthlyPrice;
    }

    public void setMonthlyPrice(MutableLiveData<BaseArrayResult<MonthlyPrice>> monthlyPrice) {
        this.monthlyPrice = monthlyPrice;
    }

    public MutableLiveData<Boolean> getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(MutableLiveData<Boolean> isAdd) {
        this.isAdd = isAdd;
    }

    public MutableLiveData<BaseArrayResult<MonthlyPayment>> getMonthlyPayment() {
        return monthlyPayment;
    }

    public void setMonthlyPayment(MutableLiveData<BaseArrayResult<MonthlyPayment>> monthlyPayment) {
        this.monthlyPayment = monthlyPayment;
    }

    public void requestParks() {
        // observeOn puts onNext and onError on the main thread, so setValue is allowed there,
        // while onSubscribe runs on whichever thread calls this method, which is why it posts.
        MonthlyPaymentRepository.get().getAllPark()
                .observeOn(AndroidSchedulers.mainThread())//观察者在主线程
                .subscribeOn(Schedulers.io())//发生在IO线程
                .subscribe(new Observer<BaseArrayResult<ParkItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_SHOW_LOADING));
                    }

                    @Override
                    public void onNext(BaseArrayResult<ParkItem> result) {
                        // The hide action is posted, so it reaches observers after the synchronous
                        // setValue below; the data or tip arrives before the loading indicator
                        // hides.
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        // 拿到数据,写入 Live Data 发射给订阅者
                        if (result.isCodeSuccess()) {
                            parkPrice.setValue(result);
                        } else {
                            getTipsMutableLiveData().setValue(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        // The tip is the localized fail string, a colon, then the exception
                        // message; an exception without a message yields the text null after the
                        // colon.
                        getTipsMutableLiveData().postValue(App.getInstance().getResources().getString(R.string.fail) + ":" + e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same flow as requestParks; parkid goes to the charge-rule query as given, and a successful
     * result lands in monthlyPrice.
     */
    public void requestMonthlyPrice(String parkid) {
        MonthlyPaymentRepository.get().queryChargeRules(parkid)
                .observeOn(AndroidSchedulers.mainThread())//观察者在主线程
                .subscribeOn(Schedulers.io())//发生在IO线程
                .subscribe(new Observer<BaseArrayResult<MonthlyPrice>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_SHOW_LOADING));
                    }

                    @Override
                    public void onNext(BaseArrayResult<MonthlyPrice> result) {
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        // 拿到数据,写入 Live Data 发射给订阅者
                        if (result.isCodeSuccess()) {
                            monthlyPrice.setValue(result);
                        } else {
                            getTipsMutableLiveData().setValue(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        getTipsMutableLiveData().postValue(App.getInstance().getResources().getString(R.string.fail) + ":" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The arguments go to the repository unchanged. Pay type, price and the time strings are not
     * checked here.
     */
    public void addMonthlyPayment(String userId, String plateNo, String parkId, String openId, int payType, float totalPrice, String startTime, String duration) {
        // The single BaseResult carries a String payload that is ignored here; only its success
        // code decides what isAdd receives.
        MonthlyPaymentRepository.get().addMonthlyOrder(userId, plateNo, parkId, openId, payType, totalPrice, startTime, duration)
                .observeOn(AndroidSchedulers.mainThread())//观察者在主线程
                .subscribeOn(Schedulers.io())//发生在IO线程
                .subscribe(new Observer<BaseResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_SHOW_LOADING));
                    }

                    @Override
                    public void onNext(BaseResult<String> result) {
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        // 拿到数据,写入 Live Data 发射给订阅者
                        if (result.isCodeSuccess()) {
                            isAdd.setValue(true);
                        } else {
                            getTipsMutableLiveData().setValue(result.getMsg());
                            // False is published together with the tip so a screen waiting on
                            // isAdd learns the submission has ended.
                            isAdd.setValue(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        getTipsMutableLiveData().postValue(App.getInstance().getResources().getString(R.string.fail) + ":" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Unlike the other loaders, this one publishes the response to monthlyPayment whether or not
     * its code is successful.
     */
    public void getMonthlyOrders(String userId) {
        MonthlyPaymentRepository.get().getMonthlyOrders(userId)
                .observeOn(AndroidSchedulers.mainThread())//观察者在主线程
                .subscribeOn(Schedulers.io())//发生在IO线程
                .subscribe(new Observer<BaseArrayResult<MonthlyPayment>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_SHOW_LOADING));
                    }

                    @Override
                    public void onNext(BaseArrayResult<MonthlyPayment> result) {
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        // 拿到数据,写入 Live Data 发射给订阅者
                        if (result.isCodeSuccess()) {
                            monthlyPayment.setValue(result);
                        } else {
                            getTipsMutableLiveData().setValue(result.getMsg());
                            // Observers therefore also receive failed responses, and the success
                            // code travels with the value for them to check.
                            monthlyPayment.setValue(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        // On error monthlyPayment keeps its previous value and only the tip
                        // changes.
                        getTipsMutableLiveData().postValue(App.getInstance().getResources().getString(R.string.fail) + ":" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels any request still in flight, so no callback of a pending request runs after this
        // point.
        disposables.dispose();
    }
}
