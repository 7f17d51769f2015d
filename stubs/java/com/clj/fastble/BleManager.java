// Stand-in for FastBle's BleManager, with a stand-in parking lock as the only device around.
// The lock (name LOCK_NAME) has the secret service ffc0 (write ffc1, notify ffc2) and the data
// services ffe5 (write ffe9) and ffe0 (notify ffe4). Written to ffc1, the connect password twice
// ("123456123456") is answered on ffc2 with byte 0 (right) or 1 (wrong). After that, encrypted
// commands on ffe9 (hex of each char of "AT<cmd>TA" plus 17) are answered on ffe4 (hex of each char
// of "AT<reply>,TA" plus 22): "10,<check code>," -> "AT11,1" (check code 000000000000) or "AT11,0";
// once checked, "15,<1 raise|0 lower>," sets the lock and "17,<n>," (self-check) asks for it, both
// answered "AT16,<state>"; unchecked they get "AT11,0". Plain writes get no answer. Callbacks run
// on the main looper. The BluetoothGatt handed out is Robolectric's, given the lock's services.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BleManager {
    public static final String LOCK_NAME = "866203040003413";
    public static final String LOCK_MAC = "A4:C1:38:03:34:13";
    private static final String CONNECT_CODE = "123456";
    private static final String CHECK_CODE = "000000000000";
    /** The lock's state as the lock reports it: 1 raised, 0 lowered. Tests may read or set it. */
    public static int lockState = 1;

    private static final BleManager INSTANCE = new BleManager();

    private Application app;
    private boolean scanning;
    private BleDevice connected;
    private BleGattCallback gattCallback;
    private BluetoothGatt gatt;
    private final Map<String, BleNotifyCallback> notifies = new HashMap<>();
    private boolean passwordOk;
    private boolean checked;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        this.app = app;
    }

    /**
     * Like the other option setters below, this ignores its argument in this stub; in FastBle
     * these set logging, reconnect retries, write splitting and timeouts.
     */
    public BleManager enableLog(boolean enable) {
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        return this;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * A cancelScan before the posted runnable runs drops onScanning, yet onScanFinished still
     * lists the lock.
     */
    public void scan(final BleScanCallback callback) {
        scanning = true;
        final BleDevice lock = new BleDevice(LOCK_NAME, LOCK_MAC);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onScanStarted(true);
                if (scanning) {
                    callback.onScanning(lock);
                }
                scanning = false;
                callback.onScanFinished(Collections.singletonList(lock));
            }
        });
    }

    public void cancelScan() {
        scanning = false;
    }

    /**
     * Never calls onConnectFail: each connect succeeds with status 0 and resets the password and
     * check state, while FastBle can fail and retry.
     */
    public void connect(final BleDevice device, final BleGattCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onStartConnect();
                connected = device;
                gattCallback = callback;
                gatt = openGatt();
                notifies.clear();
                passwordOk = false;
                checked = false;
                callback.onConnectSuccess(device, gatt, 0);
            }
        });
    }

    public void disconnect(BleDevice device) {
        if (connected == null || !connected.getMac().equals(device.getMac())) {
            return;
        }
        final BleGattCallback callback = gattCallback;
        final BluetoothGatt oldGatt = gatt;
        connected = null;
        post(new Runnable() {
            @Override
            public void run() {
                callback.onDisConnected(true, device, oldGatt, 0);
            }
        });
    }

    public void disconnectAllDevice() {
        if (connected != null) {
            disconnect(connected);
        }
    }

    /**
     * Keys the callback by the UUID's short id and ignores the device and service; success is
     * always reported, where FastBle calls onNotifyFailure for a characteristic it cannot notify.
     */
    public void notify(BleDevice device, String serviceUuid, String characteristicUuid, final BleNotifyCallback callback) {
        notifies.put(characteristicUuid.substring(4, 8), callback);
        post(new Runnable() {
            @Override
            public void run() {
                callback.onNotifySuccess();
            }
        });
    }

    /**
     * Reports the whole array as one packet (1 of 1); FastBle by default splits writes into
     * 20-byte packets and reports each one.
     */
    public void write(BleDevice device, String serviceUuid, final String characteristicUuid, final byte[] data,
                      final BleWriteCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onWriteSuccess(1, 1, data);
                answer(characteristicUuid.substring(4, 8), data);
            }
        });
    }

    private void answer(String characteristic, byte[] data) {
        if (characteristic.equals("ffc1")) {
            passwordOk = new String(data).equals(CONNECT_CODE + CONNECT_CODE);
            reply("ffc2", new byte[]{(byte) (passwordOk ? 0 : 1)});
            return;
        }
        String msg = decode(new String(data));
        if (!passwordOk || !msg.startsWith("AT") || !msg.endsWith("TA")) {
            return;
        }
        String[] f = msg.substring(2, msg.length() - 2).split(",");
        if (f[0].equals("10")) {
            checked = f.length > 1 && f[1].equals(CHECK_CODE);
            reply("ffe4", encode("AT11," + (checked ? 1 : 0) + ",TA"));
        } else if (!checked) {
            reply("ffe4", encode("AT11,0,TA"));
        } else if (f[0].equals("15") || f[0].equals("17")) {
            if (f[0].equals("15")) {
                lockState = Integer.parseInt(f[1]);
            }
            reply("ffe4", encode("AT16," + lockState + ",TA"));
        }
    }

    private void reply(String characteristic, byte[] data) {
        BleNotifyCallback callback = notifies.get(characteristic);
        if (callback != null) {
            callback.onCharacteristicChanged(data);
        }
    }

    private static String decode(String hex) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            s.append((char) (Integer.parseInt(hex.substring(i, i + 2), 16) - 17));
        }
        return s.toString();
    }

    private static byte[] encode(String msg) {
        StringBuilder s = new StringBuilder();
        for (char c : msg.toCharArray()) {
            s.append(Integer.toHexString(c + 22));
        }
        return s.toString().getBytes();
    }

    private static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    /** A GATT connection (Robolectric's shadowed BluetoothGatt) that has discovered the lock's services. */
    private BluetoothGatt openGatt() {
        BluetoothGatt g = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(LOCK_MAC)
                .connectGatt(app, false, new BluetoothGattCallback() {
                });
        try {
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow")
                    .getMethod("extract", Object.class).invoke(null, g);
            Method add = shadow.getClass().getMethod("addDiscoverableService", BluetoothGattService.class);
            for (String[] ids : new String[][]{{"ffc0", "ffc1", "ffc2"}, {"ffe5", "ffe9"}, {"ffe0", "ffe4"}}) {
                BluetoothGattService service = new BluetoothGattService(uuid(ids[0]), BluetoothGattService.SERVICE_TYPE_PRIMARY);
                for (int i = 1; i < ids.length; i++) {
                    service.addCharacteristic(new BluetoothGattCharacteristic(uuid(ids[i]),
                            BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                            BluetoothGattCharacteristic.PERMISSION_WRITE));
                }
                add.invoke(shadow, service);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the stand-in lock runs on Robolectric's Bluetooth", e);
        }
        g.discoverServices();
        return g;
    }
}
