/*
 * Runs the lock requests and maps each response onto its listener's callbacks. Listing locks,
 * raising, lowering and reading a single lock go through LockRepository.get(), while QR decoding
 * and the place lookup call BusinessApi.lockService directly. Each request chain subscribes on the
 * io scheduler and observes on the Android main thread, so results, errors and completion reach
 * the listener on the main thread. Lock actions report through their own start and completed
 * hooks; the other methods use the base network hooks or, for the status check, determine-specific
 * callbacks.
 */
package com.telronor.park.model.lock;

import android.util.Log;

import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.base.http.api.BusinessApi;
import com.telronor.park.base.http.api.StatusCode;
import com.telronor.park.model.beans.BaseArrayResult;
import com.telronor.park.model.beans.BaseResult;
import com.telronor.park.model.beans.Lock;
import com.telronor.park.model.beans.PlaceBean;
import com.telronor.park.model.lock.listener.DecodeLockImeiListener;
import com.telronor.park.model.lock.listener.DetermineLockActionResult;
import com.telronor.park.model.lock.listener.GetLockDatasListener;
import com.telronor.park.model.lock.listener.OnNetLockActionResepondListener;
import com.telronor.park.model.lock.listener.getPlaceByImeiResultListener;
import com.telronor.park.model.repository.LockRepository;
import com.telronor.park.utils.AndroidApiUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LockModelImpl implements LockModel {

    @Override
    public void getUserLockDatas(Lock currLock, GetLockDatasListener mListener) {
        LockRepository.get().getLocks(App.getInstance().getCustomerId(), 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseArrayResult<Lock>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mListener.onNetRequestStart();
                    }

                    @Override
                    public void onNext(BaseArrayResult<Lock> result) {
                        if (result.getCode().equals(StatusCode.SUCCESS)) {
                            // Any exception in this block, such as a null list or a listed lock
                            // with a null imei, is reported as noLockDatas; this also covers
                            // exceptions thrown by the listener calls inside it.
                            try {
                                List<Lock> locklist = result.getResult();
                                if (locklist.size() == 0)
                                    mListener.noLockDatas();
                                else {
                                    // The previously selected lock stays selected when a lock with
                                    // the same imei is in the new list; otherwise, or with no
                                    // current lock, the first lock becomes the default. Example: a
                                    // current imei matching the third lock gives
                                    // hasLockDatas(third, list).
                                    if (currLock != null) {
                                        // The flag stays true until a match is found, so the first
                                        // lock is used only when none matched.
                                        boolean flag = true;
                                        for (Lock lock : locklist) {
                                            if (lock.getImei().equals(currLock.getImei())) {
                                                mListener.hasLockDatas(lock, locklist);
                                                flag = false;
                                                break;
                                            }
                                        }
                                        if (flag)
                                            mListener.hasLockDatas(locklist.get(0), locklist);
                                    } else {
                                        mListener.hasLockDatas(locklist.get(0), locklist);
                                    }
                                }
                            } catch (Exception e) {
                                mListener.noLockDatas();
                            }
                        } else
                            mListener.onNetRequestFail(result.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava does not follow onError with onComplete, so onNetRequestCompleted
                        // is not sent after a network failure.
                        mListener.onNetRequestFail(App.getInstance().getString(R.string.net_error));
                    }

                    @Override
                    public void onComplete() {
                        mListener.onNetRequestCompleted();
                    }
                });
    }

    /**
     * 申请网络锁具指定动作响应
     * @param imei 锁具识别码
     * @param actionType 动作类型 （"0" 上升，其他 下降）
     * @param mListener 请求结果监听
     */
    @Override
    public void requestNetLockAction(String imei, String actionType, OnNetLockActionResepondListener mListener) {
        LockRepository lockRepository = LockRepository.get();
        String phone = App.getInstance().getPhone();
        // Only the exact string "0" raises the lock through openLock; any other value, including
        // "1", lowers it through closeLock. Both requests use the phone number from the
        // application instance, not the customer id.
        if(actionType.equals("0"))
            lockRepository.openLock(phone, imei)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResult<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The start hook carries a progress text for display.
                            mListener.onLockRequestStart("上升中");
                        }

                        @Override
                        public void onNext(BaseResult<String> result) {
                            if (result.isCodeSuccess()) {
                                // A successful raise is reported with status "1", while a
                                // successful lowering is reported with "0".
                                mListener.onLockActionRespond(result.getMsg(),"1");
                            } else
                                mListener.onNetRequestFail(result.getMsg());

                        }

                        @Override
                        public void onError(Throwable e) {
                            // onLockRequestCompleted is called here explicitly because RxJava
                            // sends no onComplete after onError; without it the listener would see
                            // a start but no end.
                            mListener.onNetRequestFail(AndroidApiUtils.getString(R.string.net_error));
                            mListener.onLockRequestCompleted();
                        }

                        @Override
                        public void onComplete() {
                            mListener.onLockRequestCompleted();
                        }
                    });
        else
            lockRepository.closeLock(phone, imei)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResult<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mListener.onLockRequestStart("下降中");
                        }

                        @Override
                        public void onNext(BaseResult<String> result) {
                            if (result.isCodeSuccess()) {
                                // This branch reports status "0" on success, the counterpart of
                                // the raise branch.
                                mListener.onLockActionRespond(result.getMsg(), "0");
                            } else
                                mListener.onNetRequestFail(result.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The request is ended explicitly here for the same reason as in the
                            // raise branch.
                            mListener.onNetRequestFail(AndroidApiUtils.getString(R.string.net_error));
                            mListener.onLockRequestCompleted();
                        }

                        @Override
                        public void onComplete() {
                            mListener.onLockRequestCompleted();
                        }
                    });
    }

    /**
     * 数据刷新判断上次操作是否完成
     * @param lock 锁信息
     * @param actionType　动作类型
     */
    @Override
    public void determineLockAcitonResult(Lock lock, String actionType, DetermineLockActionResult mListener) {
        // Re-reads a single lock by the given lock's imei so that its current status can be
        // compared with actionType.
        LockRepository.get().getLock(lock.getImei())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<Lock>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mListener.onNetRequestStart();
                    }

                    @Override
                    public void onNext(BaseResult<Lock> result) {
                        if (result.getCode().equals(StatusCode.SUCCESS)) {
                            if (result.getResult() != null) {
                                Lock lockData = result.getResult();
                                try {
                                    // Equal values mean the action has taken effect and give
                                    // determineSuccess; different values give determineContinue
                                    // with the requested action. Example: actionType "1" with
                                    // status "1" succeeds, while status "0" continues. A null
                                    // actionType throws here and is reported as determineFail.
                                    if (actionType.equals(lockData.getCurLockStatus()))
                                        mListener.determineSuccess(lockData.getCurLockStatus());
                                    else
                                        mListener.determineContinue(actionType);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mListener.determineFail("锁数据缺失");
                                }
                            } else {
                                Log.e("锁result ----", "null");
                                mListener.determineFail("锁数据缺失");
                            }
                        } else{
                            // A non-success code goes to determineFail rather than
                            // onNetRequestFail, so every failure path of this check reaches the
                            // same callback.
                            mListener.determineFail("刷新数据请求失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // No onComplete follows onError, so onNetRequestCompleted is not sent
                        // after this failure.
                        mListener.determineFail("刷新请求失败");
                    }

                    @Override
                    public void onComplete() {
                        mListener.onNetRequestCompleted();
                    }
                });
    }

    /**
     * 解析锁二维码编码中的锁型号
     * @param qrCode 二维码信息
     * @param mListener 服务器锁型号信息
     */
    @Override
    public void decodeLockImei(String qrCode, DecodeLockImeiListener mListener) {
        String imei = "";
        try {
            // The imei is everything after the first "=". With no "=", indexOf returns -1 and the
            // whole code is used, so "a=b=c" gives "b=c" and "ABC" gives "ABC". Only a null qrCode
            // throws here, and that failure is reported without the start hook.
            imei = qrCode.substring(qrCode.indexOf("=") + 1);
        } catch (Exception e) {
            mListener.onNetRequestFail("二维码数据有误");
            return;
        }

        BusinessApi.lockService.decodeLockImei(imei)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<BaseResult<Lock>>() {
                                   @Override
                                   public void onSubscribe(Disposable d) {
                                       mListener.onNetRequestStart();
                                   }

                                   @Override
                                   public void onNext(BaseResult<Lock> result) {
                                       if (result.isCodeSuccess()) {
                                           // Unlike getPlaceByImei, a success code always reaches
                                           // onDecodeLockImeiSuccess, even when the result is
                                           // null.
                                           mListener.onDecodeLockImeiSuccess(result.getResult());
                                       } else
                                           mListener.onNetRequestFail(result.getMsg());

                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                       // Transport errors give a fixed message, and because no
                                       // onComplete follows, no completed callback is sent.
                                       mListener.onNetRequestFail("网络请求失败");
                                   }

                                   @Override
                                   public void onComplete() {
                                       mListener.onNetRequestCompleted();
                                   }
                               }
                );
    }


    /**
     * 根据锁识别码获取车位信息
     * @param imei 扫码锁信息
     * @param mListener 结果监听
     */
    @Override
    public void getPlaceByImei(String imei, getPlaceByImeiResultListener mListener) {
        BusinessApi.lockService.getPlaceByImei(imei)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<BaseResult<PlaceBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mListener.onNetRequestStart();
                    }

                    @Override
                    public void onNext(BaseResult<PlaceBean> result) {
                        if (result.isCodeSuccess()) {
                            // A success code with a null place is reported as notHaveThisLock
                            // instead of as a failure.
                            if(result.getResult()!=null)
                                mListener.getPlaceSuccess(result.getResult());
                            else
                                mListener.notHaveThisLock();
                        } else
                            mListener.onNetRequestFail(result.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mListener.onNetRequestFail("网络请求失败");
                    }

                    @Override
                    public void onComplete() {
                        mListener.onNetRequestCompleted();
                    }
                }
        );
    }

    @Override
    public void getLockStateByImei(String imei, getPlaceByImeiResultListener listener) {

    }

}
