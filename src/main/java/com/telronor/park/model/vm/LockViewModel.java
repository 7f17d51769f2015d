/*
 * Connects lock screens to the network. Each public request method subscribes to a LockRepository
 * or BusinessApi observable on the IO scheduler, observes it on the main thread and turns the
 * outcome into LiveData updates. Two inherited LiveData objects are shared by every request: the
 * action LiveData carries SHOW_LOADING, HIDE_LOADING, REFRESH and FINISH commands, and the tips
 * LiveData carries user-facing messages. Responses that carry a payload go to per-operation fields
 * exposed by getters. A screen should observe the matching getter before it starts a request,
 * because LiveData gives a new observer only its latest value.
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
import com.telronor.park.model.beans.Lock;
import com.telronor.park.model.beans.ShareLockResult;
import com.telronor.park.model.beans.SharePublishBean;
import com.telronor.park.model.beans.UploadPicResult;
import com.telronor.park.model.repository.LockRepository;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LockViewModel extends BaseViewModel {
    /**
     * Holds the latest lock list from requestLocks. It is set only when the server code signals
     * success, so a failed request leaves the previous list in place.
     */
    private MutableLiveData<ArrayList<Lock>> lockData=new MutableLiveData<>();
    /**
     * Share payload from shareLock. It is updated only on a successful code; otherwise the server
     * message goes to tips.
     */
    private MutableLiveData<ShareLockResult> shareResult=new MutableLiveData<>();
    /**
     * Result of shareLockAlways, posted whatever the server code is. Its result field is
     * overwritten with the number of phones shared to.
     */
    private MutableLiveData<BaseResult<String>> shareResultAllways=new MutableLiveData<>();
    /**
     * Raw addLock response, posted before the success check so observers see both accepted and
     * rejected adds.
     */
    private MutableLiveData<BaseResult<String>> addLockResultLiveData=new MutableLiveData<>();
    /**
     * Upload response, posted as returned with no code check. A failed upload goes to tips instead
     * and leaves this value unchanged.
     */
    private MutableLiveData<UploadPicResult> upLoadCarportPicLiveData=new MutableLiveData<>();
    private MutableLiveData<BaseArrayResult<SharePublishBean>> sharePublishBeanResult=new MutableLiveData<>();
    public LockViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ArrayList<Lock>> getLocks() {
        return lockData;
    }

    public MutableLiveData<ShareLockResult> getShareResult() {
        return shareResult;
    }

    public MutableLiveData<BaseResult<String>> getShareResultAllways() {
        return shareResultAllways;
    }

    public MutableLiveData<BaseResult<String>> getAddLockResultLiveData() {
        return addLockResultLiveData;
    }

    public MutableLiveData<UploadPicResult> getUpLoadCarportPicLiveData() {
        return upLoadCarportPicLiveData;
    }

    /**
     * 请求锁数据
     * @param userId
     * @param page
     */
    public void requestLocks(String userId,int page){
        // Callbacks after onSubscribe run on the main thread, so onNext may use setValue.
        // onSubscribe runs on the thread that calls this method, which is why it uses postValue,
        // since postValue is accepted from any thread.
        LockRepository.get().getLocks(userId,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseArrayResult<Lock>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_SHOW_LOADING));
                    }

                    @Override
                    public void onNext(BaseArrayResult<Lock> Locks) {
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        // setValue replaces the held list with this page's list. Nothing here
                        // merges pages, so any accumulation across page numbers is left to the
                        // observer.
                        if(Locks.isCodeSuccess()){
                            lockData.setValue(Locks.getResult());
                        }else{
                            // The server answered but rejected the request, so its own message is
                            // shown as the tip.
                            getTipsMutableLiveData().setValue(Locks.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        // Transport and parsing failures end here instead of onNext. The tip is
                        // the localized fail string, a colon and the exception message, for
                        // example the fail string followed by ":timeout".
                        getTipsMutableLiveData().postValue(App.getInstance().getResources().getString(R.string.fail)+":"+e.getMessage());
                    }

                    // Loading is hidden in onNext or onError, so completion needs no action here
                    // and in the other observers.
                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * 下锁
     */
    public void closeLock(String phone,String lockId){
        // On success, the screen gets a success tip followed by ACTION_REFRESH on the action
        // LiveData. On rejection it gets only the server message. openLock, delLock, addLock and
        // notifyLock follow the same pattern.
        LockRepository.get().closeLock(phone,lockId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_SHOW_LOADING));
                    }

                    @Override
                    public void onNext(BaseResult<String> result) {
                        // Both setValue calls run on the main thread and reach active observers at
                        // once, in order: HIDE_LOADING first, then REFRESH. An observer that is
                        // inactive at that moment sees only REFRESH when it becomes active,
                        // because both share one LiveData.
                        getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        if(result.isCodeSuccess()){
                            getTipsMutableLiveData().setValue(App.getInstance().getResources().getString(R.string.success));
                            getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_REFRESH));
                        }else{
                            getTipsMutableLiveData().setValue(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getTipsMutableLiveData().postValue(App.getInstance().getResources().getString(R.string.fail)+":"+e.getMessage());
                        // A failed call sends no REFRESH, so the screen keeps its current list and
                        // only the tip and HIDE_LOADING arrive.
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 开锁
     * @param phone
     */
    public void openLock( String phone,String lockId){
        // Forwards the phone and lock id unchanged to the repository's open call. Success and
        // failure are handled exactly as in closeLock.
        LockRepository.get().openLock(phone,lockId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_SHOW_LOADING));
                    }
                    @Override
                    public void onNext(BaseResult<String> result) {
                        getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        if(result.isCodeSuccess()){
                            getTipsMutableLiveData().setValue(App.getInstance().getResources().getString(R.string.success));
                            getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_REFRESH));
                        }else{
                            getTipsMutableLiveData().setValue(result.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        e.printStackTrace();
                        getTipsMutableLiveData().postValue(App.getInstance().getResources().getString(R.string.fail)+":"+e.getMessage());
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * 解绑
     * @param userId
     */
    public void delLock(String userId, String lockId){
        // Unbinds the lock from the user through the repository's unbind call.
        LockRepository.get().unbindLock(userId,lockId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_SHOW_LOADING));
                    }

                    @Override
                    public void onNext(BaseResult<String> result) {
                        getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        if(result.isCodeSuccess()){
                            getTipsMutableLiveData().setValue(App.getInstance().getResources().getString(R.string.success));
                            // REFRESH is posted here rather than set. It therefore reaches
                            // observers on a later main-thread pass, after the success tip has
                            // already been delivered synchronously.
                            getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_REFRESH));
                        }else{
                            getTipsMutableLiveData().setValue(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        e.printStackTrace();
                        getTipsMutableLiveData().postValue(App.getInstance().getResources().getString(R.string.fail)+":"+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 添加锁
     * @param userId
     * @param lockId
     * @param lockName
     */
    public void addLock(String userId, String lockId, String lockName){
        // Sends the user id, lock id and chosen name to the repository's add call.
        LockRepository.get().addLock(userId,lockId,lockName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_SHOW_LOADING));
                    }
                    @Override
                    public void onNext(BaseResult<String> result) {
                        getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        // Posted before the branch, so addLockResultLiveData receives the response
                        // on both outcomes. The success tip and REFRESH below are signals on top
                        // of it.
                        addLockResultLiveData.postValue(result);
                        if(result.isCodeSuccess()){
                            getTipsMutableLiveData().setValue(App.getInstance().getResources().getString(R.string.success));
                            getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_REFRESH));
                        }else{
                            getTipsMutableLiveData().setValue(result.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getTipsMutableLiveData().postValue(App.getInstance().getResources().getString(R.string.fail)+":"+e.getMessage());
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                    }
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 下位提醒
     * @param userId
     * @param lockId
     * @param message
     */
    public void notifyLock( String userId, String lockId, String message){
        // Forwards the message text with the user and lock id to the repository's notify call.
        // Results are handled as in closeLock.
        LockRepository.get().notifyLock(userId,lockId,message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_SHOW_LOADING));
                    }

                    @Override
                    public void onNext(BaseResult<String> result) {
                        getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        if(result.isCodeSuccess()){
                            getTipsMutableLiveData().setValue(App.getInstance().getResources().getString(R.string.success));
                            getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_REFRESH));
                        }else{
                            getTipsMutableLiveData().setValue(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getTipsMutableLiveData().postValue(App.getInstance().getResources().getString(R.string.fail)+":"+e.getMessage());
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 分享
     * @param duration
     * @param lockId
     */
    public void shareLock(int duration,String lockId){
        // The duration is passed through as an int without checks, so zero or negative values
        // reach the repository as given.
        LockRepository.get().shareLock(duration,lockId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<ShareLockResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_SHOW_LOADING));
                    }

                    @Override
                    public void onNext(BaseResult<ShareLockResult> result) {
                        // Every update in this observer is posted, so HIDE_LOADING and the share
                        // payload arrive together on a later main-thread pass.
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        if(result.isCodeSuccess()){
                            getShareResult().postValue(result.getResult());
                        }else{
                            getTipsMutableLiveData().postValue(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getTipsMutableLiveData().postValue(App.getInstance().getResources().getString(R.string.fail)+":"+e.getMessage());
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * phones must not be null. Its size is read in onNext after the response arrives, and the same
     * list is handed to the repository.
     */
    public void shareLockAlways(List<String> phones, String lockId){
        LockRepository.get().shareLockAllways(phones,lockId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_SHOW_LOADING));
                    }

                    @Override
                    public void onNext(BaseResult<String> result) {
                        // No isCodeSuccess check is made here. The response is forwarded on both
                        // outcomes, so observers must read its code themselves.
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        getShareResultAllways().postValue(result);
                        // postValue keeps the same object and delivers it on a later main-thread
                        // pass, so this overwrite takes effect before observers read it. With
                        // three phones, observers find "3" as the result rather than the server's
                        // string.
                        result.setResult(phones.size()+"");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getTipsMutableLiveData().postValue(App.getInstance().getResources().getString(R.string.fail)+":"+e.getMessage());
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 绑定车场
     * @param address
     * @param placeNo
     * @param placeImgPath
     * @param lockId
     * @param lon
     * @param lat
     * @param userId
     */
    public void bindToCarprt(String address, String placeNo, String placeImgPath, String lockId, String lon, String lat, String userId,String shape){
        // All eight values are forwarded unchanged to the repository's bind call. This method
        // never checks whether any of them are empty.
        LockRepository.get().bindLockToCarport(address,placeNo, placeImgPath, lockId, lon, lat, userId,shape)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_SHOW_LOADING));
                    }

                    @Override
                    public void onNext(BaseResult<String> result) {
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        if(result.isCodeSuccess()){
                            getTipsMutableLiveData().setValue(App.getInstance().getResources().getString(R.string.success));
                            // The success tip is shown first, and ACTION_FINISH is posted 2000 ms
                            // later through the application's Handler. This keeps the tip visible
                            // for two seconds before the finish command goes out.
                            App.getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_FINISH));
                                }
                            },2000);
                        }else{
                            // Unlike the other methods, a rejected bind prefixes the server
                            // message with the localized fail string.
                            getTipsMutableLiveData().postValue(App.getInstance().getResources().getString(R.string.fail)+":"+result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getTipsMutableLiveData().postValue(App.getInstance().getResources().getString(R.string.fail)+":"+e.getMessage());
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * onSubscribe uses setValue on the calling thread, and LiveData.setValue throws off the main
     * thread. This method must therefore be called from the main thread.
     */
    public void upLoadCarportPic(File file){
        // Posts the file straight to the carport upload service, bypassing LockRepository.
        BusinessApi.carportService.upLoadPic(getFileBody(file)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadPicResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_SHOW_LOADING));
                    }
                    @Override
                    public void onNext(UploadPicResult baseResult) {
                        getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        // Forwarded without a code check, so the observer decides whether the
                        // upload succeeded.
                        upLoadCarportPicLiveData.postValue(baseResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        getActionLiveData().setValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        // Upload failures use a fixed message about the carport picture, followed
                        // by the exception text, rather than the localized fail string.
                        getTipsMutableLiveData().postValue("车位图片上传失败:"+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 封装body
     * @param file
     */
    private MultipartBody getFileBody(File file){
        // Builds a single-part body with the builder's default multipart type.
        MultipartBody.Builder builder=new MultipartBody.Builder();
        // The part's form field is "file" and its filename is "pic", whatever the local name is.
        // OkHttp reads the file only when the body is written, so a missing or unreadable file
        // surfaces as an error in onError.
        builder.addFormDataPart("file","pic", RequestBody.create(MediaType.parse("multipart/form-data"),file));
        return builder.build();
    }
    /**
     * 共享发布
     */
    public void publish(RequestBody body) {
        // Loading is shown before subscribing rather than in onSubscribe, and postValue lets this
        // run from any thread. The same holds in notifyPublish and getSharePublicBeans.
        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_SHOW_LOADING));
        // The caller builds the request body, and it is sent as given.
        BusinessApi.lockService.sharePublish(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult<String> baseResult) {
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        if (baseResult.isCodeSuccess()){
                            getTipsMutableLiveData().postValue("成功");
                            // On success, a fixed tip is posted and ACTION_FINISH follows 1000 ms
                            // later through the application's Handler, half the delay used by
                            // bindToCarprt.
                            App.getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_FINISH));
                                }
                            }, 1000);
                        }else getTipsMutableLiveData().postValue(baseResult.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        e.printStackTrace();
                        // Errors give a fixed failure prefix plus the exception message, not the
                        // localized fail string.
                        getTipsMutableLiveData().postValue("失败："+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * 发布 回执
     * @param body
     */
    public void notifyPublish(RequestBody body){
        // Same flow as publish, against the notify-publish endpoint: success leads to a fixed tip
        // and a delayed FINISH, and rejection shows the server message.
        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_SHOW_LOADING));
        BusinessApi.lockService.notifyPublish(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult<String> baseResult) {
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        if (baseResult.isCodeSuccess()){
                            getTipsMutableLiveData().postValue("成功");
                            App.getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_FINISH));
                                }
                            }, 1000);
                        }else getTipsMutableLiveData().postValue(baseResult.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        e.printStackTrace();
                        getTipsMutableLiveData().postValue("失败："+e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public MutableLiveData<BaseArrayResult<SharePublishBean>> getSharePublishBeanResult() {
        return sharePublishBeanResult;
    }

    /**
     * 获取共享发布的详情
     * @param userId
     * @param lockId
     */
    public void getSharePublicBeans(String userId,String lockId) {
        // Loads the publish details for one user and lock, with loading shown before the call
        // starts.
        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_SHOW_LOADING));
        BusinessApi.lockService.getSharePublishDtail(userId, lockId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseArrayResult<SharePublishBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseArrayResult<SharePublishBean> result) {
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                        // Posted whatever the server code is, so observers must check the response
                        // before reading its list.
                        sharePublishBeanResult.postValue(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Errors only hide the loading indicator. No tip is shown and
                        // sharePublishBeanResult keeps its previous value, so observers receive
                        // nothing new.
                        getActionLiveData().postValue(new ContextAction().setAction(ContextAction.ACTION_HIDE_LOADING));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
