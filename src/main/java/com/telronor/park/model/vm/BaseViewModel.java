/*
 * Base for view models that talk to their screen through three LiveData channels: UI actions such
 * as showing loading or finishing, text tips, and a request status. The getters hand out the
 * mutable objects themselves, so subclasses and observers share and set the same instances.
 */
package com.telronor.park.model.vm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.telronor.park.model.beans.RquestStatus;

/**
 * <p>
 * 描述: 用于在viewmodel中传递上下文状态等动作
 */

public abstract class BaseViewModel extends AndroidViewModel {
    private MutableLiveData<ContextAction> actionMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<String> TipsMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<RquestStatus> requestStatusMutableLiveData = new MutableLiveData<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ContextAction> getActionLiveData() {
        return actionMutableLiveData;
    }

    public MutableLiveData<RquestStatus> getRequestStatusMutableLiveData() {
        return requestStatusMutableLiveData;
    }

    public MutableLiveData<String> getTipsMutableLiveData() {
        return TipsMutableLiveData;
    }
}
