/*
 * Scans a QR code and acts on it by the class type passed in the starting Intent. With type 0 the
 * scanned text goes back to the caller as a result; with any other type the text is decoded into a
 * lock, the lock's place is fetched, and the self-registration screen opens with that lock. The
 * two lookups run in order through LockModel callbacks, with the lock field carrying the first
 * answer into the second. A failed lookup shows a message and resumes the preview so the user can
 * scan again.
 */
package com.telronor.park.ui.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.telronor.park.R;
import com.telronor.park.base.BaseActivity;
import com.telronor.park.model.beans.Lock;
import com.telronor.park.model.beans.PlaceBean;
import com.telronor.park.model.lock.LockModel;
import com.telronor.park.model.lock.LockModelImpl;
import com.telronor.park.model.lock.listener.DecodeLockImeiListener;
import com.telronor.park.model.lock.listener.getPlaceByImeiResultListener;
import com.telronor.park.ui.home.ParkingRegisterBySelfActivity;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanActivity extends BaseActivity implements ZXingScannerView.ResultHandler,
        View.OnClickListener, DecodeLockImeiListener, getPlaceByImeiResultListener {
    public static final String INTENT_CLASS_TYPE_FLAG = "Scan_class_type";
    private FrameLayout scanContainer;
    private ZXingScannerView mScannerView;
    private boolean mFlash;
    private boolean mAutoFocus;
    private int mCameraId = -1;
    private int classType = 0;

    /**
     * Evaluates to 729; it is the result code sent with a type-0 scan in place of RESULT_OK, so
     * callers must check for this value.
     */
    public static final int RESULT_CODE_SUC = 7 * 100 + 29;
    public static final String RESULT_DATA_NAME = "RESULT_DATA_NAME";
    Lock lock;

    @Override
    public int setLayout() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.btn_scan_light).setOnClickListener(this);
        // A missing extra means 0, the mode that returns the text.
        classType = getIntent().getIntExtra(INTENT_CLASS_TYPE_FLAG, 0);
        mScannerView = (ZXingScannerView) findViewById(R.id.scan_container);
        mCameraId = -1;
        mFlash = false;
        mAutoFocus = true;
        // Limits decoding to QR codes; it runs after mScannerView is found, since setupFormats
        // skips the view while it is null.
        setupFormats();
        // Requests camera access when not yet granted, with request code 101.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 101);
        }
    }

    @Override
    protected String getCustomerTitle() {
        return "扫码";
    }

    @Override
    protected void onClickLeft() {
        super.onClickLeft();
        finish();
    }

    @Override
    protected void onClickRight() {
        super.onClickRight();
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initData() {
        // The settings from initView are applied before the camera starts.
        mScannerView.setResultHandler(this);
        mScannerView.setAutoFocus(mAutoFocus);
        mScannerView.setFlash(mFlash);
        mScannerView.startCamera(mCameraId);
        mScannerView.resumeCameraPreview(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_scan_light) {
            // The button's selected state is flipped with the flash so its look follows the torch.
            mScannerView.setFlash(!mScannerView.getFlash());
            findViewById(R.id.btn_scan_light).setSelected(!findViewById(R.id.btn_scan_light).isSelected());
        }
    }

    public void setupFormats() {
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        formats.add(0, BarcodeFormat.QR_CODE);
        if (mScannerView != null) {
            mScannerView.setFormats(formats);
        }
    }

    @Override
    public void handleResult(final Result result) {
        try {
            // A notification tone confirms the scan before the result is acted on.
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
            r.play();

            Log.v("scanResult", result.getText().toString());
            if (classType == 0) {
                // The 500 ms delay lets the tone play before the activity closes with the text
                // under RESULT_DATA_NAME.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 此处必定回传给主界面
                        Intent i = new Intent();
                        i.putExtra(RESULT_DATA_NAME, result.getText().toString());
                        setResult(RESULT_CODE_SUC, i);
                        finish();
                    }
                }, 500);
            } else {
                // The decoded lock arrives in onDecodeLockImeiSuccess, which starts the place
                // lookup.
                lockModel.decodeLockImei(result.getText(), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released whenever the activity leaves the foreground.
        mScannerView.stopCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mScannerView.stopCamera();
    }

    /**
     * Created with the activity, so it exists before any scan result can arrive.
     */
    private LockModel lockModel = new LockModelImpl();

    @Override
    public void onDecodeLockImeiSuccess(Lock lock) {
        // Kept so getPlaceSuccess can fill in place and park details on the same object.
        this.lock = lock;
        lockModel.getPlaceByImei(lock.getImei(), this);
    }

    @Override
    public void onNetRequestStart() {
        showProgressDialog();
    }

    @Override
    public void onNetRequestFail(String errorTip) {
        showToast(errorTip);
        // The scanner pauses its preview after delivering a result, so resuming it here lets the
        // user scan again after an error.
        mScannerView.resumeCameraPreview(this);
        dimissProgressDialog();
    }

    @Override
    public void onNetRequestCompleted() {
        dimissProgressDialog();
    }

    @Override
    public void onNetRequestSuccessNeedRefreshData(String message) {
    }

    @Override
    public void notHaveThisLock() {
        // A lock with no bound place is handled like a failed request: the message is shown and
        // the preview resumed.
        onNetRequestFail("该车位锁未绑定车位");
    }

    @Override
    public void getPlaceSuccess(PlaceBean place) {
        // Place and park details are copied onto the decoded lock so the registration screen
        // receives one Lock with both device and place data.
        lock.setPlaceNo(place.getPlaceNo());
        lock.setPlaceId(place.getPlaceId());
        lock.setParkName(place.getParkName());
        lock.setParkId(place.getParkId());
        Intent intent = new Intent(this, ParkingRegisterBySelfActivity.class);
        intent.putExtra(ParkingRegisterBySelfActivity.INTENT_CLASS_TYPE, ParkingRegisterBySelfActivity.CLASS_TYPE_SCAN_PAY);
        intent.putExtra(ParkingRegisterBySelfActivity.INTENT_LOCK,lock);
        startActivity(intent);
        // The scanner closes only once the place is known; a failure keeps it open to scan again.
        finish();
    }
}
