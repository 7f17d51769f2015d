/*
 * Backs the carport screens: it polls the carport list every 20 seconds, looks up nearby parks,
 * creates and deletes carports and uploads contract and carport photos, all through
 * BusinessApi.carportService. Each request runs on the io scheduler and handles its result on the
 * main thread. The result goes into one of the four LiveData fields, while messages and UI
 * commands go into the tips and action LiveData from BaseViewModel. The new carport's values are
 * held in carportAddition, reached through getCarportAddition and read by addCarPort when it sends
 * the request. Only the polling subscription is kept, so that onCleared can stop it.
 */
package com.telronor.park.model.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.base.http.api.BusinessApi;
import com.telronor.park.model.beans.BaseArrayResult;
import com.telronor.park.model.beans.BaseResult;
import com.telronor.park.model.beans.Carport;
import com.telronor.park.model.beans.Park;
import com.telronor.park.model.beans.UploadPicResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CarportViewModel extends BaseViewModel {

    /**
     * Form state for a new carport, created once in the constructor and read field by field in
     * addCarPort. The same instance is kept, so its values stay set across repeated addCarPort
     * calls.
     */
    private Carport carportAddition;

    /**
     * Replaced by the list from every successful poll in getCarports, so observers get a fresh
     * value about every 20 seconds.
     */
    private MutableLiveData<List<Carport>> pageResultLiveData = new MutableLiveData<>();
    private MutableLiveData<List<Park>> parkLiveData = new MutableLiveData<>();

    /**
     * Holds the server reply for a contract photo upload; a failed upload leaves it unchanged and
     * only posts a tip.
     */
    private MutableLiveData<UploadPicResult> upLoadContractPicLiveData = new MutableLiveData<>();

    /**
     * Holds the server reply for a carport photo upload; a failed upload leaves it unchanged and
     * only posts a tip.
     */
    private MutableLiveData<UploadPicResult> upLoadCarportPicLiveData = new MutableLiveData<>();

    public CarportViewModel(@NonNull Application application) {
        super(application);
        carportAddition = new Carport();
    }


    public MutableLiveData<List<Carport>> getPageResultLiveData() {
        return pageResultLiveData;
    }

    public Carport getCarportAddition() {
        return carportAddition;
    }


    public MutableLiveData<List<Park>> getParkLiveData() {
        return parkLiveData;
    }

    public MutableLiveData<UploadPicResult> getUpLoadContractPicLiveData() {
        return upLoadContractPicLiveData;
    }

    public MutableLiveData<UploadPicResult> getUpLoadCarportPicLiveData() {
        return upLoadCarportPicLiveData;
    }

    //请求列表数据
    private Disposable disposableGetCarport;

    /**
     * Stops any earlier poll first, so only one runs per ViewModel; calling again with another
     * customerId ends polling for the previous one.
     */
    public void getCarports(String customerId) {
        if (disposableGetCarport != null && !disposableGetCarport.isDisposed()) {
            disposableGetCarport.dispose();
        }

        // The first tick fires at 0, so the list is requested at once and then every 20 seconds
        // until the subscription is disposed.
        Observable.interval(0, 20, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Long, ObservableSource<BaseArrayResult<Carport>>>() {
                    @Override
                    public ObservableSource<BaseArrayResult<Carport>> apply(Long aLong) throws Exception {
                        // A failed request is shown and skipped, so it does not end the polling.
                        return BusinessApi.carportService.getCarports(customerId)
                                .doOnError(new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable e) throws Exception {
                                        // This runs off the main thread, so the message goes
                                        // through postValue; LiveData.setValue would throw here.
                                        getTipsMutableLiveData().postValue(e.getMessage());
                                    }
                                })
                                .onErrorResumeNext(Observable.<BaseArrayResult<Carport>>empty());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseArrayResult<Carport>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that the next getCarports call and onCleared can stop the
                        // poll.
                        disposableGetCarport = d;
                    }

                    @Override
                    public void onNext(BaseArrayResult<Carport> data) {
                        // A reply with a failure code shows its message and leaves the last list
                        // in pageResultLiveData in place.
                        if (data.isCodeSuccess()) {
                            pageResultLiveData.setValue(data.getResult());
                        } else {
                            getTipsMutableLiveData().setValue(data.getMsg());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Request errors were already turned into empty streams, so this is
                        // reached only if the outer chain fails, e.g. building the request inside
                        // apply throws; polling then stops until getCarports is called again.
                        getTipsMutableLiveData().setValue(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    //获取附近的停车场
    public void getParkNearby(String longitude, String latitude, int radius) {
        // The location is sent as a point string, e.g. longitude "116.4" and latitude "39.9" give
        // "POINT(116.4+39.9)".
        BusinessApi.carportService.getParkNearBy("POINT(" + longitude + "+" + latitude + ")", radius)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseArrayResult<Park>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseArrayResult<Park> data) {
                        // Replies that fail isDataValid are dropped without a tip, and
                        // parkLiveData keeps its previous value.
                        if (data.isDataValid()) {
                            parkLiveData.setValue(data.getResult());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        getTipsMutableLiveData().postValue(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 创建车位
     */
    public void addCarPort(String customerId) {
        // Sends whatever carportAddition holds at call time; the IMEI is read through
        // getImeiOb().get().
        BusinessApi.carportService.addCarports(customerId, carportAddition.getPlaceNo(),
                carportAddition.getImeiOb().get(),
                carportAddition.getLockName(),
                carportAddition.getParkId(),
                carportAddition.getUrlContratcForUpload(),
                carportAddition.getUrlCarportForUpload())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading is shown on subscribe and hidden in both onNext and onError, so
                        // each outcome clears it.
                        getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_SHOW_LOADING));
                    }

                    @Override
                    public void onNext(BaseResult<String> data) {
                        getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        if (!data.isCodeSuccess()) {
                            getTipsMutableLiveData().setValue(data.getMsg());
                        } else {
                            getTipsMutableLiveData().setValue(App.getInstance().getResources().getString(R.string.success));
                            // ACTION_FINISH is sent only after the success tip has been set, and
                            // only when the code reports success.
                            getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_FINISH));

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure text is prefixed with "失败:", e.g. a timeout message
                        // "timeout" shows as "失败:timeout".
                        getTipsMutableLiveData().postValue("失败:"+e.getMessage());
                        getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                    }

                    @Override
                    public void onComplete() {
                    }
                });


    }


    public void delCarport(String customerId,String carportId){
        BusinessApi.carportService.delCarport(customerId,carportId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult<String> data) {
                        // On success the tip is followed by ACTION_REFRESH so the observer can
                        // reload the list; deletion shows no loading indicator.
                        if (data.isCodeSuccess()) {
                            getTipsMutableLiveData().setValue(App.getInstance().getResources().getString(R.string.success));
                            getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_REFRESH));
                        }else {
                            getTipsMutableLiveData().setValue(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getTipsMutableLiveData().postValue(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void upLoadContractPic(File file){
        // Uses the same upload call as upLoadCarportPic; the two differ only in the LiveData that
        // receives the reply and the error prefix.
        BusinessApi.carportService.upLoadPic(getFileBody(file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadPicResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_SHOW_LOADING));
                    }

                    @Override
                    public void onNext(UploadPicResult data) {
                        getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        // The reply is passed on without checking a code, so observers of
                        // upLoadContractPicLiveData must inspect it themselves.
                        upLoadContractPicLiveData.postValue(data);

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        getTipsMutableLiveData().postValue("合同图片上传失败:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Builds one part named "file" with filename "pic" and content type multipart/form-data, so
     * every upload reaches the server as "pic" whatever the file is called.
     */
    private MultipartBody getFileBody(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("file", "pic", RequestBody.create(MediaType.parse("multipart/form-data"), file));

        return builder.build();
    }

    public void upLoadCarportPic(File file){

        // Mirrors upLoadContractPic, but the reply goes to upLoadCarportPicLiveData and failures
        // are prefixed with "车位图片上传失败:".
        BusinessApi.carportService.upLoadPic(getFileBody(file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadPicResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_SHOW_LOADING));
                    }

                    @Override
                    public void onNext(UploadPicResult data) {
                        getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        upLoadCarportPicLiveData.postValue(data);

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        getTipsMutableLiveData().postValue("车位图片上传失败:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the 20-second poll so it does not keep requesting after the ViewModel is cleared;
        // the other requests are not tracked here.
        if (disposableGetCarport != null && !disposableGetCarport.isDisposed()) {
            disposableGetCarport.dispose();
        }
    }


}
