/*
 * Contract for parking-lock operations: listing the customer's locks, raising or lowering a lock,
 * checking a lock's status after an action, resolving a QR code to a lock, and looking up a place
 * by imei.
 */
package com.telronor.park.model.lock;

import com.telronor.park.model.beans.Lock;
import com.telronor.park.model.lock.listener.DecodeLockImeiListener;
import com.telronor.park.model.lock.listener.DetermineLockActionResult;
import com.telronor.park.model.lock.listener.GetLockDatasListener;
import com.telronor.park.model.lock.listener.OnNetLockActionResepondListener;
import com.telronor.park.model.lock.listener.getPlaceByImeiResultListener;

public interface LockModel {

    //    请求当前用户的所有锁信息
    void getUserLockDatas(Lock currLock, GetLockDatasListener mListener);

    void requestNetLockAction(String imei, String actionType, OnNetLockActionResepondListener listener);

    void determineLockAcitonResult(Lock lock, String actionType, DetermineLockActionResult listener);

    void decodeLockImei(String qrCode, DecodeLockImeiListener listener);

    void getPlaceByImei(String imei, getPlaceByImeiResultListener listener);


    /**
     * Takes the same listener type as getPlaceByImei.
     */
    void getLockStateByImei(String imei,getPlaceByImeiResultListener listener);

}
