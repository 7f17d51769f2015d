/*
 * Holds one lock device's connection state and the seven Bluetooth service and characteristic
 * UUIDs used for it, each read and written through plain accessors. State changes go out through
 * an RxJava PublishSubject: callers subscribe via getStateObservable and then receive every state
 * later passed to setmState. The initial unconnected value is never emitted.
 */
package com.telronor.park.ui.ble;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.UUID;

public class LockBleDevice {
    private STATE mState = STATE.STATE_UN_CONNECT;
    /**
     * A PublishSubject replays nothing, so a subscriber that attaches after a setmState call
     * misses that state.
     */
    private Subject<STATE> subjectState = PublishSubject.create();

    /**
     * Returns the subject typed as Observable, so callers see only the stream side.
     */
    public Observable<STATE> getStateObservable() {
        return subjectState;
    }

    /**
     * Emits on every call, even when the new value equals the current state, so subscribers can
     * receive the same state twice in a row.
     */
    public void setmState(STATE mState) {
        this.mState = mState;
        subjectState.onNext(this.mState);
    }

    public UUID getSecretServiceUUID() {
        return SecretServiceUUID;
    }

    public void setSecretServiceUUID(UUID secretServiceUUID) {
        SecretServiceUUID = secretServiceUUID;
    }

    public UUID getSecretUUIDWrite() {
        return SecretUUIDWrite;
    }

    public void setSecretUUIDWrite(UUID secretUUIDWrite) {
        SecretUUIDWrite = secretUUIDWrite;
    }

    public UUID getSecretUUIDNotify() {
        return SecretUUIDNotify;
    }

    public void setSecretUUIDNotify(UUID secretUUIDNotify) {
        SecretUUIDNotify = secretUUIDNotify;
    }

    public UUID getWriteServiceUUID() {
        return WriteServiceUUID;
    }

    public void setWriteServiceUUID(UUID writeServiceUUID) {
        WriteServiceUUID = writeServiceUUID;
    }

    public UUID getWriteCharacticUUID() {
        return WriteCharacticUUID;
    }

    public void setWriteCharacticUUID(UUID writeCharacticUUID) {
        WriteCharacticUUID = writeCharacticUUID;
    }

    public UUID getNotifyServiceUUID() {
        return NotifyServiceUUID;
    }

    public void setNotifyServiceUUID(UUID notifyServiceUUID) {
        NotifyServiceUUID = notifyServiceUUID;
    }

    public UUID getNotifyCharacticUUID() {
        return NotifyCharacticUUID;
    }

    public void setNotifyCharacticUUID(UUID notifyCharacticUUID) {
        NotifyCharacticUUID = notifyCharacticUUID;
    }

    /**
     * These fields are public, static and non-final, so any code can reassign them, and the change
     * is seen everywhere. They hold the same short codes that RxBleActivity keeps in its own
     * fields.
     */
    public static String SecretServiceUUIDFeture = "ffc0";
    public static String SecretUUIDWriteFeture = "ffc1";
    public static String SecretUUIDNotifyFeture = "ffc2";
    public static String WriteServiceUUIDFeture = "ffe5";
    public static String WriteCharacticUUIDFeture = "ffe9";
    public static String NotifyServiceUUIDFeture = "ffe0";
    public static String NotifyCharacticUUIDFeture = "ffe4";

    private UUID SecretServiceUUID;
    private UUID SecretUUIDWrite;
    private UUID SecretUUIDNotify;
    private UUID WriteServiceUUID;
    private UUID WriteCharacticUUID;
    private UUID NotifyServiceUUID;
    private UUID NotifyCharacticUUID;

    /**
     * There are only two states, and a new device starts in STATE_UN_CONNECT.
     */
    public enum STATE {
        STATE_CONNECTED, STATE_UN_CONNECT;
    }
}
