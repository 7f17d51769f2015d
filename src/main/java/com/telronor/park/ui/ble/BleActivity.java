/*
 * A Bluetooth LE test screen that finds a device whose advertised name equals the IMEI, connects,
 * and authenticates with a connection code. After that it sends text commands and logs every step
 * into binding.tvLog. Pressing search checks Bluetooth, location permission and GPS, and only then
 * starts the scan; a name match stops the scan and connects. On connect, sendConnectCode writes
 * the code on the ffc0 service and listens there for a one-byte reply; reply 0 sets
 * isSendConnectCode and opens the ffe0 notification channel. Command buttons then write a plain
 * "1" and, 500 ms later, an encoded command through encryptMsg; decodeMsg reverses the hex framing
 * for incoming ffe0 data.
 */
package com.telronor.park.ui.ble;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.telronor.park.App;
import com.telronor.park.R;
import com.telronor.park.base.BaseDBActivity;
import com.telronor.park.databinding.ActivityBleBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the shared connection state (bleDevice, gatt, isSendConnectCode) that the scan and connect
 * callbacks fill in and the command buttons read; all writes and notifications go through the
 * BleManager singleton.
 */
public class BleActivity extends BaseDBActivity<ActivityBleBinding> {
    /* 需要传递的参数Key*/
    public static String PARAM_IMEI_NUMBER   = "PARAM_IMEI_NUMBER";
    /**
     * Extra keys read in initView; a caller must supply all three as strings or the screen wires
     * no listeners.
     */
    public static String PARAM_CONNECTION_CODE = "PARAM_CONNECTION_CODE";
    public static String PARAM_CHECK_CODE  = "PARAM_CHECK_CODE";
    /**
     * Prefix and suffix that encryptMsg wraps around every command before encoding it, e.g.
     * "15,1," becomes "AT15,1,TA".
     */
    private static String AT = "AT";
    private static String TA = "TA";
    private static String enter = "\r\n";
    /**
     * Lookup table for bin2HexStr: index n gives the uppercase hex digit for the nibble value n.
     */
    private static String hexStr = "0123456789ABCDEF";



    /**
     * Compared to each scanned device's name; only an exact, case-sensitive match triggers a
     * connection. The IMEI text field overwrites it on every edit.
     */
    private String imei = "";
    private String connectionCode = "";
    private String checkCode = "";
    private BleDevice bleDevice ;
    private BluetoothGatt gatt;
    /**
     * Count sent in the self-check command "17,<n>,"; the button does nothing while it is 0.
     */
    private int checkSelfTimes = 2;

    /**
     * Short UUIDs are matched against the first four hex digits of a UUID's most significant 64
     * bits. For 0000ffc0-0000-1000-8000-00805f9b34fb, toHexString drops the leading zeros to give
     * "ffc000001000", so the prefix is "ffc0". This service carries the connection-code write and
     * its reply notification.
     */
    private String SecretServiceUUID = "ffc0";
    private String SecretUUIDWrite = "ffc1";
    private String SecretUUIDNotify = "ffc2";

    /**
     * Data channel: commands are written to ffe5/ffe9 and device messages arrive as notifications
     * on ffe0/ffe4.
     */
    private String WriteServiceUUID = "ffe5";
    private String WriteCharacticUUID = "ffe9";
    private String NotifyServiceUUID = "ffe0";
    private String NotifyCharacticUUID = "ffe4";

    /**
     * Set only when the device answers the connection code with byte 0, and cleared on answer 1.
     * The up, down and check-code buttons require it; the self-check button does not.
     */
    private boolean isSendConnectCode = false;

    @Override
    protected ActivityBleBinding setContent() {
        return  DataBindingUtil.setContentView(this, R.layout.activity_ble);
    }

    @Override
    protected String getCustomerTitle() {
        return "BLE";
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Values from the intent seed the fields; the text watchers installed later can replace
        // them.
        imei = getIntent().getStringExtra(PARAM_IMEI_NUMBER);
        connectionCode = getIntent().getStringExtra(PARAM_CONNECTION_CODE);
        checkCode = getIntent().getStringExtra(PARAM_CHECK_CODE);
        setCustomTitleButton(TITLE_TYPE.RIGHT, "RxBle");


        // All three extras must be present. Otherwise only a snackbar is shown and neither BLE
        // setup nor any click handler is installed, so the screen stays inert.
        if(imei != null && connectionCode != null && checkCode != null){
            initBLE();
            subscribeUI();
        }else{
            showSnack("页面参数错误，请返回重试");
        }
    }

    @Override
    protected void onClickRight() {
        // Copies the current intent, extras included, and retargets it so RxBleActivity receives
        // the same IMEI and codes.
        startActivity(new Intent(getIntent()).setClass(this, RxBleActivity.class));
    }

    /**
     * Configures the BleManager singleton: one reconnect attempt after 5000 ms, writes split into
     * 20-byte packets, a 10 s connect timeout and a 5 s operation timeout. startScan calls it
     * again before each scan.
     */
    private void initBLE(){
        BleManager.getInstance().init(getApplication());
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(1, 5000)
                .setSplitWriteNum(20)
                .setConnectOverTime(10000)
                .setOperateTimeout(5000);
    }


    private void subscribeUI() {
        binding.inputImei.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the other fields, the IMEI is taken even when empty, so clearing the
                // field makes the name match require an empty device name.
                imei = s.toString();
            }
        });
        binding.inputCheckCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is ignored, so clearing the field keeps the last non-empty check
                // code.
                if(s.toString().length()>0){
                    checkCode = s.toString();
                }
            }
        });
        binding.inputConnectCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length()>0){
                    connectionCode = s.toString();
                }
            }
        });
        binding.inputCheckSelfTimes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().length()>0){
                    // Parsed with Integer.valueOf, so the field must hold a decimal integer; an
                    // empty field keeps the previous count.
                    checkSelfTimes = Integer.valueOf(s.toString());
                }
            }
        });
        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If permission and GPS are already in place, checkPermissions starts the scan
                // synchronously, and startScan already disconnects all devices. The explicit
                // disconnect then runs after the scan has begun.
                checkPermissions();
                if (bleDevice != null) {
                    BleManager.getInstance().disconnect(bleDevice);
                }
            }
        });
        binding.tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires an authenticated connection. A plain "1" goes first, and the encoded
                // "15,1," follows 500 ms later on the app's shared handler.
                if(isSendConnectCode && bleDevice!= null && gatt != null){
                    writeWithourEncrypt(bleDevice,gatt,"1");
                    // The delay separates the unencoded write from the encoded one, so both are
                    // queued on the same characteristic in a fixed order.
                    App.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            write(bleDevice,gatt,"15,1,");
                        }
                    },500);
                }
            }
        });
        binding.tvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isSendConnectCode && bleDevice!= null && gatt != null){
                    writeWithourEncrypt(bleDevice,gatt,"1");
                    App.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            write(bleDevice,gatt,"15,0,");
                        }
                    },500);
                }
            }
        });
        binding.tvSendCheckCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isSendConnectCode && bleDevice!= null && gatt != null){
                    writeWithourEncrypt(bleDevice,gatt,"1");
                    App.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            write(bleDevice,gatt,"10," + checkCode + ",");
                        }
                    },500);
                }
            }
        });

        binding.tvCheckSelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the count and an open connection are checked here; isSendConnectCode is not
                // required for the self-check command.
                if(checkSelfTimes != 0){
                    if(bleDevice!= null && gatt != null){
                        writeWithourEncrypt(bleDevice,gatt,"1");
                        App.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                write(bleDevice,gatt,"17," + checkSelfTimes + ",");
                            }
                        },500);
                    }
                }
            }
        });
    }

    private void startScan(){
        // Drops any earlier connection and reapplies the BleManager settings, so repeated searches
        // start from a clean state.
        BleManager.getInstance().disconnectAllDevice();
        initBLE();
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                binding.tvLog.append("开始扫描\n");
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                // The first device whose name equals imei stops the scan and is connected; devices
                // without a name are skipped.
                if(bleDevice.getName() != null && bleDevice.getName().equals(imei)){
                    binding.tvLog.append("扫描到对应设备:" + bleDevice.getName() + "\n");
                    BleManager.getInstance().cancelScan();
                    connectDevice(bleDevice);
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                binding.tvLog.append("扫描结束\n");
            }
        });
    }

    private void connectDevice(final BleDevice bleDevice){
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                binding.tvLog.append("开始连接\n");
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                binding.tvLog.append("连接失败"  + exception.getDescription() + "|" + exception.toString() + "\n");
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                binding.tvLog.append("连接成功\n");
                // Stored before sending the code so the button handlers, which read these fields,
                // can use this connection once it is authenticated.
                BleActivity.this.bleDevice = bleDevice;
                BleActivity.this.gatt = gatt;
                // Everything later depends on this: the ffe0 notifications open only after the
                // device replies 0 to this code.
                sendConnectCode(bleDevice,gatt,connectionCode);//第一步：发送链接密码
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                binding.tvLog.append("连接中断\n");
            }
        });
    }


    /**
     * Walks every discovered service and characteristic. On ffc0/ffc2 it enables notifications and
     * reacts to the first reply byte; on ffc0/ffc1 it writes the code. There is no early return,
     * so both happen, in the device's discovery order.
     */
    private void sendConnectCode(final BleDevice bleDevice, final BluetoothGatt gatt,final String code){
        for (BluetoothGattService service : gatt.getServices()) {
            // Takes the first four hex digits of the service UUID's high 64 bits for comparison
            // with the short UUID strings.
            String serviceStr = Long.toHexString(service.getUuid().getMostSignificantBits()).substring(0, 4);
            for(final BluetoothGattCharacteristic characteristic : service.getCharacteristics()){
                String characstr  = Long.toHexString(characteristic.getUuid().getMostSignificantBits()).substring(0, 4);
                    if(serviceStr.equals(SecretServiceUUID) && SecretUUIDNotify.equals(characstr)){
                        // The reply is one status byte: 0 means the code was accepted and starts
                        // the ffe0 listener, 1 means it was rejected, 2 means changed, 3 means
                        // cancelled. Other values are ignored.
                        BleManager.getInstance().notify(
                            bleDevice,
                            service.getUuid().toString(),
                            characteristic.getUuid().toString(),
                            new BleNotifyCallback() {

                                @Override
                                public void onCharacteristicChanged(byte[] data) {
                                    binding.tvLog.append("收到ffc0 connectCode通知数据：" + byteToInt(data[0]) + "\n");

                                    // byteToInt reads the byte as unsigned, so values from 128 to
                                    // 255 reach the switch as positive numbers and fall to
                                    // default.
                                    switch (byteToInt(data[0])){
                                        case 0:
                                            binding.tvLog.append("receive 0:提交connectCode密码正确\n");
                                            isSendConnectCode = true;
                                            setNotifyReceiver(bleDevice, gatt);//第二步：开启消息监听，接收设备返回消息
                                            binding.tvLog.append("发送checkCode...\n");
                                            break;
                                        case 1:
                                            binding.tvLog.append("receive 1:提交connectCode密码错误\n");
                                            isSendConnectCode = false;
                                            break;
                                        case 2:
                                            binding.tvLog.append("receive 2:connectCode密码修改成功\n");
                                            break;
                                        case 3:
                                            binding.tvLog.append("receive 3:取消connectCode密码\n");
                                            break;
                                        default:
                                            break;
                                    }
                                }

                                @Override
                                public void onNotifySuccess() {
                                    binding.tvLog.append("打开ffc0 connectCode通知操作成功\n");
                                }

                                @Override
                                public void onNotifyFailure(BleException exception) {
                                    binding.tvLog.append("打开ffc0 connectCode通知操作失败\n");
                                }
                            });
                    }
                    if(serviceStr.equals(SecretServiceUUID) && SecretUUIDWrite.equals(characstr)) {
                        binding.tvLog.append("发送链接密码到设备 connectionCode：" + code + code + "\n");
                        // The code is sent concatenated with itself as raw bytes, e.g. "1234" goes
                        // out as "12341234", with no AT/TA encoding.
                        BleManager.getInstance().write(
                                bleDevice,
                                service.getUuid().toString(),
                                characteristic.getUuid().toString(),
                                (code + code).getBytes(),
                                new BleWriteCallback() {
                                    @Override
                                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                        binding.tvLog.append("发送链接密码到设备成功\n");
                                    }

                                    @Override
                                    public void onWriteFailure(final BleException exception) {
                                        BleActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                binding.tvLog.append("发送链接密码到设备失败:" + exception.getDescription() + "\n");
                                                binding.tvLog.append("已主动断开连接，请重试\n");
                                            }
                                        });
                                        // A failed code write ends the connection, so the user has
                                        // to search again to retry.
                                        BleManager.getInstance().disconnect(bleDevice);
                                    }
                                });
                    }
            }
        }
    }


    /**
     * Encodes text with encryptMsg and writes it to the first ffe5/ffe9 characteristic found.
     * Callbacks post log lines to the UI thread, and if no matching characteristic exists only a
     * failure line is logged.
     */
    private void write(final BleDevice bleDevice, final BluetoothGatt gatt,String text) {
        binding.tvLog.append("发送数据： " + text + "\n");
        for (BluetoothGattService service : gatt.getServices()) {
            String serviceStr = Long.toHexString(service.getUuid().getMostSignificantBits()).substring(0, 4);
            for(BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                String characstr = Long.toHexString(characteristic.getUuid().getMostSignificantBits()).substring(0, 4);
                // Both the service prefix and the characteristic prefix must match; a
                // characteristic ffe9 under another service is ignored.
                if (serviceStr.equals(WriteServiceUUID) && WriteCharacticUUID.equals(characstr)) {
                    BleManager.getInstance().write(
                            bleDevice,
                            service.getUuid().toString(),
                            characteristic.getUuid().toString(),
                            encryptMsg(text),
                            new BleWriteCallback() {
                                @Override
                                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                    BleActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            binding.tvLog.append("发送数据到设备成功\n");
                                        }
                                    });
                                }
                                @Override
                                public void onWriteFailure(final BleException exception) {
                                    BleActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            binding.tvLog.append("发送数据到设备失败:" + exception.toString() + "\n");
                                        }
                                    });
                                }
                            });
                    // Stops after the first match so the command is written only once, even if
                    // several characteristics match.
                    return;
                }
            }
        }
        // Reached only when the loops find no ffe5/ffe9 pair.
        binding.tvLog.append("发送鉴权密码到设备失败\n");
    }


    /**
     * Same lookup and write as write, but it sends the text's raw bytes without AT/TA wrapping or
     * hex encoding; the buttons use it for the "1" that precedes each encoded command.
     */
    private void writeWithourEncrypt(final BleDevice bleDevice, final BluetoothGatt gatt,String text) {
        binding.tvLog.append("发送数据： " + text + "\n");
        for (BluetoothGattService service : gatt.getServices()) {
            String serviceStr = Long.toHexString(service.getUuid().getMostSignificantBits()).substring(0, 4);
            for(BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                String characstr = Long.toHexString(characteristic.getUuid().getMostSignificantBits()).substring(0, 4);
                if (serviceStr.equals(WriteServiceUUID) && WriteCharacticUUID.equals(characstr)) {

                    BleManager.getInstance().write(
                            bleDevice,
                            service.getUuid().toString(),
                            characteristic.getUuid().toString(),
                            text.getBytes(),
                            new BleWriteCallback() {
                                @Override
                                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                    BleActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            binding.tvLog.append("发送数据到设备成功\n");
                                        }
                                    });
                                }
                                @Override
                                public void onWriteFailure(final BleException exception) {
                                    BleActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            binding.tvLog.append("发送数据到设备失败:" + exception.toString() + "\n");
                                        }
                                    });
                                }
                            });
                    return;
                }
            }
        }
        binding.tvLog.append("发送鉴权密码到设备失败\n");
    }


    /**
     * Subscribes to the first ffe0/ffe4 characteristic and parses each notification. The payload
     * is hex-decoded by decodeMsg and then split on commas; the first field selects the handling.
     */
    private void setNotifyReceiver(final BleDevice bleDevice, final BluetoothGatt gatt) {
        binding.tvLog.append("开始添加通知到设备 ffe0 服务\n");
        for (BluetoothGattService service : gatt.getServices()) {
            String serviceStr = Long.toHexString(service.getUuid().getMostSignificantBits()).substring(0, 4);
            for(final BluetoothGattCharacteristic characteristic : service.getCharacteristics()){
                String characstr  = Long.toHexString(characteristic.getUuid().getMostSignificantBits()).substring(0, 4);
                // Returns after subscribing once, so only the first matching characteristic is
                // observed.
                if(serviceStr.equals(NotifyServiceUUID) && NotifyCharacticUUID.equals(characstr)) {
                    BleManager.getInstance().notify(
                            bleDevice,
                            service.getUuid().toString(),
                            characteristic.getUuid().toString(),
                            new BleNotifyCallback() {

                                @Override
                                public void onNotifySuccess() {
                                    binding.tvLog.append("打开通知操作成功\n");
                                }

                                @Override
                                public void onNotifyFailure(BleException exception) {
                                    binding.tvLog.append("打开通知操作失败\n");
                                }

                                @Override
                                public void onCharacteristicChanged(byte[] data) {
                                    binding.tvLog.append("收到设备数据： " + decodeMsg(data) + "\n");
                                    String msg = decodeMsg(data);
                                    // decodeMsg is called twice per notification, once for the log
                                    // and once here, so its own log line appears twice.
                                    String[] strs = msg.split(",");
                                    if(strs.length > 0 && strs[0] != null){
                                        switch (strs[0]){
                                            case "AT11":
                                                // "AT11,1,..." means authentication succeeded; any
                                                // other second field is logged as a failure. The
                                                // message needs at least two comma-separated fields
                                                // for strs[1] to exist.
                                                if(strs[1] != null && strs[1].equals("1")){
                                                    binding.tvLog.append("鉴权正常，可进行通信\n");
                                                    break;
                                                }else{
                                                    binding.tvLog.append("鉴权异常，终止通信流程\n");
                                                    break;
                                                }
                                            // Logs every field, including the "AT16" tag itself,
                                            // one per line.
                                            case "AT16":
                                                int length = strs.length;
                                                for(int i = 0; i < length; i++){
                                                    String s = strs[i];
                                                    binding.tvLog.append("值：" + s + "\n");
                                                }
                                                break;
                                            default:
                                                binding.tvLog.append("未知msg:" + msg + "\n");
                                                break;
                                        }
                                    }
                                }
                            });
                    return;
                }
            }
        }
    }

    private static final int REQUEST_CODE_OPEN_GPS = 1;
    private static final int REQUEST_CODE_PERMISSION_LOCATION = 2;


    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each granted permission is handled on its own; denied ones are dropped with no message,
        // and the user must press search again.
        if (requestCode == REQUEST_CODE_PERMISSION_LOCATION) {
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        onPermissionGranted(permissions[i]);
                    }
                }
            }
        }
    }

    /**
     * Entry point of the search button. Bluetooth must be on; then each permission already granted
     * goes straight to onPermissionGranted, and the rest are requested together.
     */
    private void checkPermissions() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on hardware without Bluetooth, so this line expects an
        // adapter to exist.
        if (!bluetoothAdapter.isEnabled()) {
            Toast.makeText(this, getString(R.string.please_open_blue), Toast.LENGTH_LONG).show();
            return;
        }

        String[] permissions = new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION
        };

        List<String> permissionDeniedList = new ArrayList<>();
        for (String permission : permissions) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted(permission);
            } else {
                permissionDeniedList.add(permission);
            }
        }
        // Only missing permissions are requested; the answer comes back through
        // onRequestPermissionsResult with REQUEST_CODE_PERMISSION_LOCATION.
        if (!permissionDeniedList.isEmpty()) {
            String[] deniedPermissions = permissionDeniedList.toArray(new String[permissionDeniedList.size()]);
            ActivityCompat.requestPermissions(this, deniedPermissions, REQUEST_CODE_PERMISSION_LOCATION);
        }
    }

    /**
     * Only fine location triggers action: it either starts the scan or first asks the user to turn
     * on GPS.
     */
    private void onPermissionGranted(String permission) {
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
                // From Android 6.0 (API 23) on, scanning also needs location services on, so GPS
                // is checked only there; older versions scan directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkGPSIsOpen()) {
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.notifyTitle)
                            .setMessage(R.string.gpsNotifyMsg)
                            .setNegativeButton(R.string.cancel,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Cancelling the GPS prompt closes the whole screen
                                            // rather than returning to it without scanning.
                                            finish();
                                        }
                                    })
                            .setPositiveButton(R.string.setting,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(intent, REQUEST_CODE_OPEN_GPS);
                                        }
                                    })
                            .setCancelable(false)
                            .show();
                } else {
                    // Reached when GPS is already on or the version is below 6.0.
                    startScan();
                }
                break;
        }
    }

    /**
     * Returns false when no location service is available, so callers treat that the same as GPS
     * being off.
     */
    private boolean checkGPSIsOpen() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager == null)
            return false;

        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_OPEN_GPS:
                // Coming back from location settings rescans only if GPS is now on; otherwise
                // nothing happens until search is pressed again.
                if (checkGPSIsOpen()) {
                    startScan();
                }
                break;
        }
    }



    /**
     * Wraps msg in AT/TA, adds 17 to each character code and writes each sum as hex text; the
     * returned bytes are that hex string's characters, so the output is twice the wrapped length
     * when each sum is below 256.
     */
    public byte[] encryptMsg(String msg){
        // Trace for "1": "AT1TA" gives A 65+17=82=0x52, T 84+17=101=0x65, '1' 49+17=66=0x42, so
        // the result is "5265426552", 10 bytes.
        String msg2 = AT + msg + TA;
        binding.tvLog.append("code: " + msg2 + "\n");
        char[] bits = msg2.toCharArray();
        char[] bits2 = new char[bits.length];
        String s = "";
        for (int i = 0; i < bits.length; i++) {
            // bits2 is filled but never read; only the hex string s makes up the result.
            bits2[i] = (char) (bits[i] + 17);
            s += Integer.toHexString(bits[i] + 17);
        }
        binding.tvLog.append("format code: " + s + "|length : " + s.getBytes().length + "\n");
        // With the 20-byte split setting, a long command such as "10,<checkCode>," may be sent in
        // more than one packet.
        return s.getBytes();
    }


    /**
     * Reads the bytes as text, takes two hex digits at a time and subtracts 22 from each value. An
     * odd trailing digit is ignored.
     */
    public String decodeMsg(byte[] src){
        int b;
        String s = new String(src);
        StringBuilder builder = new StringBuilder();
        StringBuilder builder2 = new StringBuilder();
        // Example: incoming "57" parses to 87, and 87-22=65 gives 'A'.
        for (int i = 0; i < s.length() - 1; i += 2) {
            b = Integer.parseInt(s.substring(i, i + 2), 16);
            builder.append((char) (b-22));
            builder2.append(b);
        }
        binding.tvLog.append("decode Msg: " + builder.toString() + "\n");
        return builder.toString();
    }



    /**
     * Converts each byte to two uppercase hex digits, e.g. {0x3A, -1} gives "3AFF".
     */
    public static String bin2HexStr(byte[] bytes)
    {
        String result = "";
        for (int i = 0; i < bytes.length; i++)
        {
            StringBuilder sb = new StringBuilder();
            // Masking with 0xF0 before the shift gives a nibble of 0 to 15 even for negative
            // bytes: -1 & 0xF0 is 0xF0, shifted to 15, which is 'F'.
            sb.append(String.valueOf(hexStr.charAt((bytes[i] & 0xF0) >> 4)));
            sb.append(String.valueOf(hexStr.charAt(bytes[i] & 0xF)));
            result += sb.toString();
        }
        return result;
    }


    /**
     * Each step sets f to f + f + the next character, so the length grows as 2^n - 1. Trace for
     * "ab": after 'a', f is "a"; after 'b', f is "a"+"a"+"b"="aab".
     */
    public static String StringToAscllString(String str){
        char[] a = str.toCharArray();
        String f = "";
        for (int i = 0; i< a.length;i++){
            f += f + a[i];
        }
       return f;
    }


    /**
     * Reads the byte as unsigned, e.g. (byte) 0xFF gives 255 rather than -1, which is how
     * sendConnectCode reads the status byte.
     */
    public static int byteToInt(byte b) {
        return b & 0xFF;
    }


}
