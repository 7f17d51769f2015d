/*
 * Singleton front for lock operations. Every method passes its arguments straight to
 * BusinessApi.lockService and returns the resulting Observable without subscribing, so callers
 * choose schedulers and handle results. No state is kept beyond the shared instance.
 */
package com.telronor.park.model.repository;

import com.telronor.park.base.http.api.BusinessApi;
import com.telronor.park.model.beans.BaseArrayResult;
import com.telronor.park.model.beans.BaseResult;
import com.telronor.park.model.beans.Lock;
import com.telronor.park.model.beans.ShareLockResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * 地锁model
 * */
public class LockRepository {
    private static LockRepository INSTANCE;

    public static LockRepository get() {
        if (INSTANCE == null) {
            synchronized (LockRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LockRepository();
                }
            }
        }
        return INSTANCE;
    }

    public Observable<BaseArrayResult<Lock>> getLocks(String userId, int status) {
        return BusinessApi.lockService.getLocks(userId);
    }

    /**
     * Open and close identify the user by phone number rather than by user id, together with the
     * lock id.
     */
    public Observable<BaseResult<String>> openLock(String phone, String lockId) {
        return BusinessApi.lockService.openLock(phone, lockId);
    }

    public Observable<BaseResult<String>> closeLock(String phone, String lockId) {
        return BusinessApi.lockService.closeLock(phone, lockId);
    }

    public Observable<BaseResult<String>> notifyLock(String userId, String lockId, String message) {
        return BusinessApi.lockService.notifyLock(userId, lockId, message);
    }

    public Observable<BaseResult<String>> unbindLock(String userId, String lockId) {
        return BusinessApi.lockService.unbindLock(userId, lockId);
    }

    public Observable<BaseResult<String>> addLock(String userId, String chipNo, String lockName) {
        return BusinessApi.lockService.addLock(userId, chipNo, lockName);
    }

    /**
     * The status comes back as a plain string result, not as a Lock.
     */
    public Observable<BaseResult<String>> getLockStatus(String userId, String lockId) {
        return BusinessApi.lockService.getLockStatus(userId, lockId);
    }

    /**
     * Takes no user id, only the share's duration and the lock.
     */
    public Observable<BaseResult<ShareLockResult>> shareLock(int duration, String lockId) {
        return BusinessApi.lockService.shareLock(duration, lockId);
    }

    /**
     * Grants standing access to each phone number in the list for one lock, in a single request.
     */
    public Observable<BaseResult<String>> shareLockAllways(List<String> phones , String lockId){
        return BusinessApi.lockService.shareLockAllways(phones, lockId);
    }

    /**
     * All eight values are strings passed in this exact order, so coordinates arrive as already
     * formatted text, and a swapped argument still compiles without complaint.
     */
    public Observable<BaseResult<String>> bindLockToCarport(String address, String placeNo, String placeImgPath, String lockId, String lon, String lat, String userId, String shape) {
        return BusinessApi.lockService.bindLockToCarport(address, placeNo, placeImgPath, lockId, lon, lat, userId, shape);
    }

    /**
     * Looks up one lock by its id alone, with no user id.
     */
    public Observable<BaseResult<Lock>> getLock(String lockId) {
        return BusinessApi.lockService.getLock(lockId);
    }
}
