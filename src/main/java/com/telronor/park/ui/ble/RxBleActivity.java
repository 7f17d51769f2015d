/*
 * Screen for reaching a parking lock over Bluetooth. It reads the IMEI, connection code and check
 * code from the launching Intent, and its search button passes through a chain of checks before
 * startConnect runs. The chain runs checkPermissions (Bluetooth on, fine location granted or
 * requested), then onRequestPermissionsResult, then onPermissionGranted (GPS on, or a settings
 * dialog), then onActivityResult after the settings screen. encryptMsg turns outgoing text into
 * hex bytes and decodeMsg turns incoming hex bytes back into text, and both log each step to
 * tvLog.
 */
package com.telronor.park.ui.ble;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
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
import android.view.View;
import android.widget.Toast;

import com.telronor.park.R;
import com.telronor.park.base.BaseDBActivity;
import com.telronor.park.databinding.ActivityRxBleBinding;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RxBleActivity extends BaseDBActivity<ActivityRxBleBinding> {
    public static String PARAM_IMEI_NUMBER = "PARAM_IMEI_NUMBER";
    public static String PARAM_CONNECTION_CODE = "PARAM_CONNECTION_CODE";
    public static String PARAM_CHECK_CODE = "PARAM_CHECK_CODE";
    private String imei = "";
    private String connectionCode = "";
    private String checkCode = "";
    private String SecretServiceUUID = "ffc0";
    private String SecretUUIDWrite = "ffc1";
    private String SecretUUIDNotify = "ffc2";
    private String WriteServiceUUID = "ffe5";
    private String WriteCharacticUUID = "ffe9";
    private String NotifyServiceUUID = "ffe0";
    private String NotifyCharacticUUID = "ffe4";
    private LockBleDevice lockBleDevice;
    private boolean isSendConnectCode = false;
    private boolean isSendCheckCode = false;
    /**
     * AT and TA wrap every outgoing message, since encryptMsg sends AT + msg + TA.
     */
    private static String AT = "AT";
    private static String TA = "TA";
    private static String enter = "\r\n";

    @Override
    protected String getCustomerTitle() {
        return null;
    }

    @Override
    protected ActivityRxBleBinding setContent() {
        return DataBindingUtil.setContentView(this, R.layout.activity_rx_ble);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // If any of the three extras is absent, the message is shown and the method returns before
        // the device object is made or any click listener is set. The search button then does
        // nothing.
        imei = getIntent().getStringExtra(PARAM_IMEI_NUMBER);
        connectionCode = getIntent().getStringExtra(PARAM_CONNECTION_CODE);
        checkCode = getIntent().getStringExtra(PARAM_CHECK_CODE);

        if (imei == null || connectionCode == null || checkCode == null) {
            showSnack("页面参数错误，请返回重试");
            return;
        }

        lockBleDevice = new LockBleDevice();
        binding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissions();
            }
        });

        binding.tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        binding.tvDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Returns early with a toast when Bluetooth is off. Each listed permission that is already
     * granted goes straight to onPermissionGranted. The rest are requested together, and the
     * answer arrives in onRequestPermissionsResult under REQUEST_CODE_PERMISSION_LOCATION.
     */
    private void checkPermissions() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            Toast.makeText(this, getString(R.string.please_open_blue), Toast.LENGTH_LONG).show();
            return;
        }
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION};
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(permission);
            } else {
                onPermissionGranted(permission);
            }
        }
        if (!needRequestPermissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this,
                    needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]),
                    REQUEST_CODE_PERMISSION_LOCATION);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grants for this request code are routed, and denied entries are skipped. A refusal
        // therefore leaves the screen idle until search is tapped again.
        if (requestCode == REQUEST_CODE_PERMISSION_LOCATION) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted(permissions[i]);
                }
            }
        }
    }

    private void onPermissionGranted(String permission) {
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
                // Location services are checked only on API 23 and above; older versions go
                // straight to startConnect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkGPSIsOpen()) {
                    // The dialog cannot be dismissed by back or by an outside tap. Cancel closes
                    // the screen, while settings opens the system location settings and comes back
                    // through onActivityResult with REQUEST_CODE_OPEN_GPS.
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.notifyTitle)
                            .setMessage(R.string.gpsNotifyMsg)
                            .setNegativeButton(R.string.cancel,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    })
                            .setPositiveButton(R.string.setting,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(
                                                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                            startActivityForResult(intent, REQUEST_CODE_OPEN_GPS);
                                        }
                                    })

                            .setCancelable(false)
                            .show();
                } else {
                    //GPS已经开启了
                    startConnect();
                }
                break;
        }
    }

    private boolean checkGPSIsOpen() {
        // Reports false when the location service is unavailable, which is treated the same as GPS
        // being off.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private static final int REQUEST_CODE_OPEN_GPS = 1;
    private static final int REQUEST_CODE_PERMISSION_LOCATION = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_OPEN_GPS:
                // GPS is checked again on return because the user may leave the settings screen
                // without enabling it; in that case nothing happens.
                if (checkGPSIsOpen()) {
                    //GPS已经开启了
                    startConnect();
                }
                break;
        }
    }

    private Disposable scanDisposable;

    /**
     * Only writes a line to tvLog. This is the single point reached once the Bluetooth, permission
     * and GPS checks pass.
     */
    private void startConnect() {
        binding.tvLog.append("开始搜索连接并发送connectCode\n");
    }

    /**
     * 用于加密发送给硬件的数据，数据加密规则为每个字符  ASCII+0x11
     */
    public byte[] encryptMsg(String msg) {
        // Worked example: msg "1" gives "AT1TA". 'A' (0x41) becomes 0x52, 'T' (0x54) becomes 0x65
        // and '1' (0x31) becomes 0x42, so finalCode is "5265426552" and ten ASCII bytes are
        // returned.
        String orgCode = AT + msg + TA;
        binding.tvLog.append("code: " + orgCode + "\n");
        char[] keyCode = orgCode.toCharArray();
        char[] encrptCode = new char[keyCode.length];
        String finalCode = "";
        for (int i = 0; i < keyCode.length; i++) {
            encrptCode[i] = (char) (keyCode[i] + 0x11);
            // Integer.toHexString gives lowercase digits with no padding. Characters from 0x00 to
            // 0xEE shift into 0x11 to 0xFF, so each yields exactly two hex characters.
            finalCode += Integer.toHexString(keyCode[i] + 0x11);
        }
        binding.tvLog.append("format code: " + finalCode + "|length : " + finalCode.getBytes().length + "\n");
        // The bytes are hex digit characters, so each digit becomes one byte.
        return finalCode.getBytes();
    }

    /**
     * 解密硬件传来的数据，主要用于查询指令返回信息，数据解密规则为每个字符  ASCII-0x16
     */

    public String decodeMsg(byte[] msg) {
        // Input is read as text made of hex digit pairs, and each pair is reduced by 0x16. For
        // example, the bytes "57" give 0x57 = 87, minus 22 = 65, which is 'A'.
        String code = new String(msg);
        StringBuilder sb = new StringBuilder();
        StringBuilder sbchar = new StringBuilder();
        // Steps by two and stops before a lone trailing character, so an odd-length input drops
        // its last digit. A non-hex pair makes parseInt throw NumberFormatException.
        for (int i = 0; i < code.length() - 1; i += 2) {
            //每两位一组进行分拆
            String chari = code.substring(i, i + 2);
            // A pair from 0x80 to 0xFF turns negative in the byte cast, so byteToInt masks it back
            // to 128..255 before 0x16 is subtracted.
            int ii = byteToInt((byte) Integer.parseInt(chari, 16)) - 0x16;//转换成ascii码
            sb.append((char) ii);
            sbchar.append(ii);
        }
        binding.tvLog.append("decode Msg: " + sb.toString() + "\n");

        return sb.toString();
    }

    /**
     * byte转为int，主要用于解密硬件传来的数据
     *
     * @param b
     * @return
     */
    public static int byteToInt(byte b) {
        // Undoes sign extension: (byte) 0xC8 is -56, and -56 & 0xFF is 200.
        return b & 0xFF;
    }

}
