/*
 * Callbacks that report how a lock action was decided: success or failure with the real action, or
 * a resetting state.
 */
package com.telronor.park.model.lock.listener;

import com.telronor.park.base.BaseNetResultListener;

public interface DetermineLockActionResult extends BaseNetResultListener {

	void determineSuccess(String realAction);
	void determineFail(String realAction);
	void determineResetting();
	//继续从云端请求确认的结果
	void determineContinue(String str);

}
