/*
 * Single callback signalling that a lock state lookup by IMEI succeeded.
 */
package com.telronor.park.model.lock.listener;

public interface GetLockStateByImeiListener {

	void getLockStateSuccess();

}
