/*
 * Scans barcodes from the camera preview and routes the decoded text, by marker substring, to
 * other screens or presenter calls. onCreate builds the timer, beep and camera helpers and then
 * asks for the camera permission. Only once the permission is held does setupViews bind the views
 * and install the surface callback, after which initCamera opens the camera and creates the decode
 * handler. The handler delivers results to handleDecode, which reports outcomes to a callback
 * registered under the "ZxingActivity" key. onPause quits the handler and closes the camera, and
 * onResume reopens it either directly or through surfaceCreated, depending on hasSurface.
 */
package com.pelnetro.licence.ui.zxing;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.pelnetro.licence.R;
import com.pelnetro.licence.base.BaseActivity;
import com.pelnetro.licence.base.CallbackManager;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.ui.IdentityQrResuitActivity;
import com.pelnetro.licence.ui.windowauth.WindowAuthActivity;
import com.pelnetro.licence.ui.zxing.android.BeepManager;
import com.pelnetro.licence.ui.zxing.android.CaptureActivityHandler;
import com.pelnetro.licence.ui.zxing.android.FinishListener;
import com.pelnetro.licence.ui.zxing.android.InactivityTimer;
import com.pelnetro.licence.ui.zxing.android.IntentSource;
import com.pelnetro.licence.ui.zxing.camera.CameraManager;
import com.pelnetro.licence.ui.zxing.view.ViewfinderView;
import com.pelnetro.licence.util.LogUtil;
import com.pelnetro.licence.view.TitleBar;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Zxing二维码扫描页
 */

public final class ZxingActivity extends BaseActivity<ZxingPresenter>
        implements SurfaceHolder.Callback,EasyPermissions.PermissionCallbacks {
    private static final String TAG = ZxingActivity.class.getSimpleName();
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 1000;

    /**
     * True while the preview surface is taken to exist; surfaceCreated and onPermissionsGranted
     * set it and surfaceDestroyed clears it. It decides whether the camera opens at once or waits
     * for surfaceCreated.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    private CameraManager cameraManager;
    /**
     * Decode loop handler, created lazily in initCamera and set to null in onPause, so the next
     * initCamera builds a fresh one.
     */
    private CaptureActivityHandler captureHandler;
    private ViewfinderView viewfinderView;
    private IntentSource sourceType;
    /**
     * decodeFormats, decodeHints and characterSet are handed to the handler when initCamera
     * creates it; setupViews resets formats and charset to null beforehand.
     */
    private Collection<BarcodeFormat> decodeFormats;
    private Map<DecodeHintType, ?> decodeHints;
    private String characterSet;

    /**
     * Null until setupViews runs; onResume checks for null before adding the callback.
     */
    private SurfaceHolder surfaceHolder;
    private TitleBar titleBar;

    /**
     * Sends no "title" extra, so setupViews leaves the title bar as the layout defines it.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ZxingActivity.class);
        activity.startActivity(intent);
    }

    /**
     * setupViews reads the "title" extra and applies it only when it is non-empty.
     */
    public static void startWithTitle(Activity activity, String title) {
        Intent intent = new Intent(activity, ZxingActivity.class);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }


    /**
     * Opens the camera on the given surface and creates the decode handler if none exists. It
     * returns early when the camera is already open, so the repeated calls from setupViews,
     * onResume and surfaceCreated do not reopen it.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            return;
        }

        try {
            cameraManager.openDriver(surfaceHolder);
            if (captureHandler == null) {
                captureHandler = new CaptureActivityHandler(this, decodeFormats, decodeHints, characterSet,
                        cameraManager);
            }
        } catch (IOException ioe) {
            // I/O failures and unexpected runtime failures end in the same dialog, whose OK button
            // and cancel both go to FinishListener.
            Log.w(TAG, ioe);
            showCameraError();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            showCameraError();
        }
    }


    /**
     * setup view
     */
    private void setupViews() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);
        // A handler left over while the camera is closed is dropped, so initCamera creates one
        // bound to the newly opened camera.
        if (!cameraManager.isOpen()) {
            captureHandler = null;
        }
        surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        }
        // Install the callback so surfaceCreated() inits the camera and surfaceDestroyed() clears
        // hasSurface.
        surfaceHolder.addCallback(this);

        // The beep and the inactivity timer are prepared here as well as in onResume, because
        // setupViews can run after onResume once a late permission grant arrives.
        beepManager.prepare();
        inactivityTimer.onResume();
        // Resetting these means a handler created afterwards receives null formats and a null
        // charset.
        sourceType = IntentSource.NONE;
        decodeFormats = null;
        characterSet = null;
    }

    /**
     * Display a friendlier explanation to the user in the case where the camera could not be opened.
     */
    private void showCameraError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.msg_camera_framework_bug));
        builder.setPositiveButton(R.string.button_ok, new FinishListener(this));
        builder.setOnCancelListener(new FinishListener(this));
        builder.show();
    }

    /**
     * Only results that come with a captured bitmap count as live scans; for a null barcode the
     * method only touches the inactivity timer. The markers are tested with contains() in this
     * order and the first match wins, so text holding both "LWA1" and "LWA4" opens the identity
     * screen.
     */
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        if (inactivityTimer != null) {
            inactivityTimer.onActivity();
        }
        boolean fromLiveScan = barcode != null;
        if (fromLiveScan) {
            beepManager.playBeep();
            LogUtil.error("zxing ------------->" + rawResult.getText());
            if(rawResult.getText().contains("LWA0ZZ")){//窗口协议处理////打开窗口授权获取用户签名授权信息
                showLoading();
                presenter.openWindowLicense(rawResult.getText().toString());

            }else if(rawResult.getText().contains("LWA1")){	//身份认证协议处理
                // Branches that open another screen finish this activity and report success at
                // once, while the presenter branches keep it open and report nothing here.
                IdentityQrResuitActivity.start(ZxingActivity.this, rawResult.getText());
                ZxingActivity.this.finish();
                notifySuccess();
            }else if(rawResult.getText().contains("LWA2")){	//打开办事协议处理
                presenter.openLicenseDetails(rawResult.getText());
            }else if(rawResult.getText().contains("LWA3")){		//窗口登录协议处理
                WindowsQrCodeLoginActivity.start(ZxingActivity.this, rawResult.getText());
                ZxingActivity.this.finish();
                notifySuccess();
            }else if(rawResult.getText().contains("LWA4")||rawResult.getText().contains("qr.alipay.com")){		//授权登录与授权获取个人信息协议处理
                WindowAuthActivity.start(ZxingActivity.this, rawResult.getText());
                ZxingActivity.this.finish();
                notifySuccess();

            }else if(rawResult.getText().contains("LWA5")){	//表单填报协议处理
                presenter.openFillForm(rawResult.getText());
            }else if(rawResult.getText().contains("LWA6")){		//材料补正协议处理
                presenter.openMaterialDetail(rawResult.getText());
            }else if(rawResult.getText().contains("LWA7")){//窗口服务协议
                presenter.signQrCode(rawResult.getText());
            }else if (rawResult.getText().contains("LWT1")) { // 会签
                presenter.startMultiSign(rawResult.getText());
            }
            else{
                // Text with no known marker is shown on a separate screen and reported through
                // notifyFailure with error code 7.
                ZxingNoDataActivity.startWithData(this, rawResult.getText());
                finish();
                notifyFailure("协议不支持");
            }
        }

    }
    @Override
    protected int showEmptyView() {
        return R.layout.zxing_activity;
    }
    @Override
    protected void showErrorView() {
        showLoadingView().inject(this);
    }


    /**
     * Looks up the callback registered under "ZxingActivity" and passes it the error with code 7;
     * it does nothing when no callback is registered.
     */
    public void notifyFailure(String errorInfo) {
        DzzzCallback dzzzCallback = CallbackManager.getInstance().getCallback("ZxingActivity");
        if (dzzzCallback != null) {
            dzzzCallback.onFail(new DzzzException(7,errorInfo));
        }
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns null before the camera opens and after onPause, so callers have to check it.
     */
    public Handler getHandler() {
        return captureHandler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }


    /**
     * 通知客户端扫码处理成功
     */
    public void notifySuccess() {
        // Uses the same key as notifyFailure and reports 0; it does nothing if no callback is
        // registered.
        DzzzCallback dzzzCallback = CallbackManager.getInstance().getCallback("ZxingActivity");
        if (dzzzCallback != null) {
            dzzzCallback.onSuccess(0);
        }
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // The helpers are created before the permission request because setupViews, onPause and
        // onResume use beepManager and cameraManager without null checks.
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
        cameraManager = new CameraManager(getApplication());
        requestCameraPermission();

    }

    @Override
    protected void onDestroy() {
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }
        // Uses the same key that notifySuccess and notifyFailure look up, so the callback is not
        // kept once this screen ends.
        CallbackManager.getInstance().unregisterCallback("ZxingActivity");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Quits and drops the handler so that initCamera builds a new one on the next resume.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        if (inactivityTimer != null) {
            inactivityTimer.onPause();
        }
        beepManager.close();
        cameraManager.closeDriver();
        // With no live surface the callback is removed here, and onResume adds it back when
        // surfaceHolder exists.
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps initCamera from running a second time when onPermissionsGranted has
        // already marked the surface as present.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that onResume waits for surfaceCreated instead of opening the camera on a
        // surface that is gone.
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }



    /**
     * The annotation makes EasyPermissions run this method again once request code 1000 is
     * granted; at that point the permission is held and the else branch calls setupViews.
     */
    @AfterPermissionGranted(CAMERA_PERMISSION_REQUEST_CODE)
    private void requestCameraPermission() {
        // Check that we have the camera permission.
        String perm = Manifest.permission.CAMERA;
        if (!EasyPermissions.hasPermissions(ZxingActivity.this, perm)){
            // Ask for one permission
            EasyPermissions.requestPermissions(ZxingActivity.this, getString(R.string.camera_rationale),
                    CAMERA_PERMISSION_REQUEST_CODE, perm);
        } else {
            setupViews();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,ZxingActivity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Marking the surface as present makes setupViews() call initCamera() directly instead of
        // waiting for surfaceCreated().
        hasSurface = true;
        setupViews();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Acts only while the camera permission is still missing. A permanent denial offers the
        // app settings dialog; any other denial finishes the activity.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {

            if (EasyPermissions.permissionPermanentlyDenied(this, Manifest.permission.CAMERA)) {
                // Offer to open the app settings screen.
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    new AppSettingsDialog.Builder(this)
                            .setTitle("必须权限")
                            .setRationale("没有摄像头权限，此应用程序可能无法正常工作。打开应用设置界面以修改应用权限")
                            .build().show();
                }
            }else{
                finish();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // surfaceHolder is null until setupViews() has run, so a resume before the first grant
        // opens no camera.
        beepManager.prepare();
        if (inactivityTimer != null) {
            inactivityTimer.onResume();
        }
        // Without the permission the camera step is skipped, and the grant path through setupViews
        // opens the camera later.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)){
            if (hasSurface) {
                // The activity was paused but not stopped, so the surface still exists. Therefore
                // surfaceCreated() won't be called, so init the camera here.
                initCamera(surfaceHolder);
            } else {
                if (surfaceHolder!=null) {
                    // Install the callback and wait for surfaceCreated() to init the camera.
                    surfaceHolder.addCallback(this);
                }
            }
        }
    }

}
