package com.telronor.park.model.beans.event;

import com.telronor.park.model.beans.Lock;

/**
 * EventBus: open lock control for this lock after paying.
 */
public class HomeGoLockControlEvent {
    private Lock lock;

    public Lock getLock() {
        return lock;
    }

    public void setLock(Lock lock) {
        this.lock = lock;
    }
}
