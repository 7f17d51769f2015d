/*
 * Callbacks for loading lock data, which deliver a Lock with a list of locks or report that there
 * is none.
 */
package com.telronor.park.model.lock.listener;

import com.telronor.park.base.BaseNetResultListener;
import com.telronor.park.model.beans.Lock;

import java.util.List;

public interface GetLockDatasListener extends BaseNetResultListener{

	void hasLockDatas(Lock lock, List<Lock> list);
	void noLockDatas();

}
