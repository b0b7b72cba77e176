/*
 * Scans a QR code or barcode from the camera preview, or from an image picked in the album, and
 * uses it to join a dealer as a sub-account. onResume starts the scan: it rebuilds the inactivity
 * timer, beep manager and camera manager. It opens the camera at once if the preview surface
 * exists, otherwise it waits for surfaceCreated. onPause tears the same objects down again. The
 * decode handler reads the crop rect, handler and camera manager back through the CaptureCallback
 * getters and reports results to handleDecode. Decoded text is parsed as JSON into QrCodeVO; its
 * dealer id drives a sub-account lookup, which may end in a create request.
 */
package com.belvoro.cssj.others.scan;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.raltedor.butterknife.core.ButterKnife;
import com.raltedor.http.core.HttpHelper;
import com.raltedor.utils.app.PhoneUtils;
import com.raltedor.utils.sd.PreferencesUtils;
import com.raltedor.utils.show.ToastUtils;
import com.google.zxing.Result;
import com.belvoro.cssj.common.base.BaseActivity;
import com.belvoro.cssj.common.model.BaseEntity;
import com.belvoro.cssj.common.utils.BeepManager;
import com.belvoro.cssj.common.utils.CommonUtils;
import com.belvoro.cssj.common.utils.HttpBiz;
import com.belvoro.cssj.common.utils.VersionUtils;
import com.belvoro.cssj.common.utils.ZxingUtils;
import com.belvoro.cssj.common.views.CommonToolbar;
import com.belvoro.cssj.others.R;
import com.belvoro.cssj.others.api.Interface_v2;
import com.belvoro.cssj.others.helper.Http2Biz;
import com.belvoro.cssj.others.model.QrCodeVO;
import com.umeng.analytics.MobclickAgent;
import com.zxing.library.CaptureCallback;
import com.zxing.library.camera.CameraManager;
import com.zxing.library.utils.CaptureActivityHandler;
import com.zxing.library.utils.InactivityTimer;

import java.io.IOException;
import java.util.HashMap;

/**
 * @description 扫描二维码
 */
public class ScanActivity extends BaseActivity implements SurfaceHolder.Callback, CaptureCallback {
    /**
     * Assigned by ScanActivity_ViewBinding inside ButterKnife.bind.
     */
    CommonToolbar toolbar;

    private Activity activity;
    private Context context;

    /**
     * These three are rebuilt on every startScan; handler stays null until initCamera opens the
     * camera.
     */
    private CameraManager cameraManager;
    private CaptureActivityHandler handler;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    /**
     * True while the preview surface exists; set in surfaceCreated and cleared in
     * surfaceDestroyed, it decides whether startScan opens the camera now or waits for the
     * callback.
     */
    private boolean isHasSurface = false;

    private TextView tvLight;

    private ObjectAnimator objectAnimator;

    private SurfaceView scanPreview = null;
    private RelativeLayout scanContainer;
    private RelativeLayout scanCropView;
    /**
     * Tells startScan whether the scan-line animator was paused before, so it resumes instead of
     * starting over.
     */
    private boolean isPause = false;

    /**
     * Stays null until initCrop runs after the camera opens; handed to the decoder through
     * getCropRect.
     */
    private Rect mCropRect = null;

    private Interface_v2 service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        context = this;
        activity = this;
        toolbar.setTitleContent("扫描二维码");
        initBackClickListener(toolbar);
        // API client used by both network calls below; it must exist before any decode result can
        // arrive.
        service = retrofit.createService(Interface_v2.class);

        // init and initScan run once here; objectAnimator must exist before onResume calls
        // startScan.
        init();
        initScan();
    }

    /**
     * 描述：初始化
     */
    private void init() {
        tvLight = findViewById(R.id.tv_light);
        ToggleButton tbLight = findViewById(R.id.tb_light);
        // The flash uses whatever cameraManager startScan created last.
        tbLight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tvLight.setText("关灯");
                ZxingUtils.openFlashlight(cameraManager);
            } else {
                tvLight.setText("开灯");
                ZxingUtils.closeFlashlight();
            }
        });

        // The picked image comes back through onActivityResult.
        findViewById(R.id.ll_album).setOnClickListener(v -> ZxingUtils.openAlbum(activity));
    }

    private void initScan() {
        scanPreview = findViewById(R.id.capture_preview);
        scanContainer = findViewById(R.id.capture_container);
        scanCropView = findViewById(R.id.capture_crop_view);
        ImageView scanLine = findViewById(R.id.scan_line);

        // Moves the scan line down from its current offset to 170 dp over 4 s at a constant speed,
        // jumping back to the start forever.
        objectAnimator = ObjectAnimator.ofFloat(scanLine, "translationY", scanLine.getTranslationY(), ZxingUtils.dp2px(this, 170.0F));
        objectAnimator.setDuration(4000);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startScan();
    }

    @Override
    protected void onPause() {
        // The scan is torn down before super.onPause runs.
        pauseScan();
        super.onPause();
    }

    private void startScan() {
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);

        // The first start calls start(); after a pause, resume() continues from the paused
        // position.
        if (isPause) {
            objectAnimator.resume();
            isPause = false;
        } else {
            objectAnimator.start();
        }

        cameraManager = new CameraManager(getApplication());
        // Reset so initCamera builds a new decode handler for the new camera manager.
        handler = null;

        // A surface that survived the pause lets the camera open now; otherwise surfaceCreated
        // will open it.
        if (isHasSurface) {
            initCamera(scanPreview.getHolder());
        } else {
            scanPreview.getHolder().addCallback(this);
        }

        inactivityTimer.onResume();
    }

    private void pauseScan() {
        // The decode handler is stopped and dropped before the camera driver is closed.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }

        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();

        // When a surface exists the callback stays registered, so surfaceDestroyed can still clear
        // isHasSurface.
        if (!isHasSurface) {
            SurfaceHolder surfaceHolder = scanPreview.getHolder();
            surfaceHolder.removeCallback(this);
        }

        objectAnimator.pause();
        isPause = true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A null holder is only logged here; initCamera then throws IllegalStateException.
        if (holder == null) {
            Log.e("dev >>> ", "SurfaceHolder为空");
        }

        // Guards against opening the camera twice if the callback fires again while the surface is
        // marked present.
        if (!isHasSurface) {
            isHasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next startScan will wait for surfaceCreated before opening the camera.
        isHasSurface = false;
    }

    @Override
    public Rect getCropRect() {
        return mCropRect;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public void handleDecode(Result result, Bundle bundle) {
        // The timer is reset and the beep plays on every call, even when result is null; a null
        // result triggers nothing else.
        inactivityTimer.onActivity();
        beepManager.playBeepSoundAndVibrate();

        if (result != null) {
            if (TextUtils.isEmpty(result.getText())) {
                ToastUtils.show(this, "二维码验证失败");
                this.finish();
            } else {
                postCheck(result);
            }
        }
    }

    /**
     * 描述：初始化Camera
     *
     * @param surfaceHolder surfaceHolder
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("surfaceHolder为空");
        }

        // An already open camera returns early, so neither the handler nor the crop rect is
        // rebuilt.
        if (cameraManager.isOpen()) {
            Log.w("dev >>> ", "摄像头已打开");
            return;
        }

        try {
            cameraManager.openDriver(surfaceHolder);

            if (handler == null) {
                // 768: barcode and QR code decode modes
                handler = new CaptureActivityHandler(this, cameraManager, 768);
            }

            // Needs the camera resolution, which is only known once openDriver has succeeded.
            initCrop();
        } catch (IOException e) {
            Log.w("dev >>> ", e);
            ZxingUtils.displayFrameworkBugMessageAndExit(activity);
        } catch (RuntimeException e) {
            Log.e("dev >>> ", "Unexpected error initializing camera", e);
            ZxingUtils.displayFrameworkBugMessageAndExit(activity);
        }
    }

    /**
     * 描述：按扫描框在预览容器中的位置计算相机分辨率下的裁剪区域
     */
    private void initCrop() {
        // The resolution's y becomes the width and its x the height. Example: camera x=1920,
        // y=1080, container 720x1280, crop at left 160, top 320, size 400x400 gives x=240, y=480,
        // width=600, height=600, so Rect(240,480,840,1080).
        int cameraWidth = cameraManager.getCameraResolution().y;
        int cameraHeight = cameraManager.getCameraResolution().x;

        int[] location = new int[2];
        scanCropView.getLocationInWindow(location);

        int cropLeft = location[0];
        // getLocationInWindow counts from the window top, so the status bar height is taken off
        // the y value.
        int cropTop = location[1] - ZxingUtils.getStatusBarHeight(context);

        int cropWidth = scanCropView.getWidth();
        int cropHeight = scanCropView.getHeight();

        int containerWidth = scanContainer.getWidth();
        int containerHeight = scanContainer.getHeight();

        // Multiplies before dividing to keep integer precision; the container must already be laid
        // out, since a zero width or height throws ArithmeticException.
        int x = cropLeft * cameraWidth / containerWidth;
        int y = cropTop * cameraHeight / containerHeight;

        int width = cropWidth * cameraWidth / containerWidth;
        int height = cropHeight * cameraHeight / containerHeight;

        mCropRect = new Rect(x, y, width + x, height + y);
    }

    /**
     * Any parse failure, a null result or a dealer id of 0 shows the failure toast and closes the
     * screen. A null dealer id also fails, because unboxing it throws and lands in the catch.
     */
    private void postCheck(Result result) {
        try {
            QrCodeVO qrCodeVO = JSON.parseObject(result.getText(), QrCodeVO.class);

            if (qrCodeVO != null && qrCodeVO.getDealerId() != 0) {
                findSubaccountsInfo(qrCodeVO);
            } else {
                ToastUtils.show(this, "二维码验证失败");
                this.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, "二维码验证失败");
            this.finish();
        }
    }

    /**
     * Sends the user token and the dealer id; on success it records the analytics event, shows the
     * server's message text and closes the screen.
     */
    private void postSubAccount(QrCodeVO qrCodeVO) {
        addSubscription(HttpHelper.Builder.builder(service.createSubaccounts(CommonUtils.getToken(context)
                , qrCodeVO.getDealerId().toString()))
                .callback(new HttpBiz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> entity) {
                        ScanActivity.this.umeng(qrCodeVO);
                        ToastUtils.show(ScanActivity.this.context, entity.getData());
                        ScanActivity.this.finish();
                    }
                }).toSubscribe());
    }

    /**
     * umeng统计
     */
    private void umeng(QrCodeVO qrCodeVO) {
        // A failing version lookup only leaves out "version_code"; the event is still sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("phone_model", PhoneUtils.getDeviceInfo());
        map.put("main_account", PreferencesUtils.getString(context, "client_name"));
        map.put("sub_account", qrCodeVO.getDealerName());
        try {
            String versionCode = VersionUtils.getApkVersionStr(context);
            map.put("version_code", versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MobclickAgent.onEvent(context, "join_sub_account", map);
    }

    private void findSubaccountsInfo(QrCodeVO qrCodeVO) {
        addSubscription(HttpHelper.Builder.builder(service.findSubaccountsInfo(CommonUtils.getToken(context)
                , qrCodeVO.getDealerId().toString()))
                .callback(new Http2Biz<BaseEntity<String>>() {
                    @Override
                    public void onSuccessful(BaseEntity<String> entity) {
                        // A lookup that does not report success goes straight to the create
                        // request; a successful one first shows its message in a dialog.
                        if (!entity.isSuccess()) {
                            ScanActivity.this.postSubAccount(qrCodeVO);
                        } else {
                            new MaterialDialog.Builder(ScanActivity.this.context)
                                    .content(entity.getData())
                                    .positiveText(android.R.string.ok)
                                    .negativeText(android.R.string.cancel)
                                    .contentGravity(GravityEnum.START)
                                    .contentColorRes(android.R.color.black)
                                    .positiveColorRes(R.color.red)
                                    .negativeColorRes(R.color.black)
                                    .onAny((dialog, which) -> {
                                        // Only the positive button creates the sub-account;
                                        // cancelling or dismissing the dialog closes the screen.
                                        if (which == DialogAction.POSITIVE) {
                                            ScanActivity.this.postSubAccount(qrCodeVO);
                                        }
                                    })
                                    .cancelListener(dialog -> ScanActivity.this.finish())
                                    .dismissListener(dialog -> ScanActivity.this.finish())
                                    .show();
                        }
                    }
                }).toSubscribe());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 / 1002: image picked from the album
        if ((requestCode == 1001 || requestCode == 1002)
                && resultCode == Activity.RESULT_OK) {
            // The empty-text check uses the re-encoded toString() of the result, while postCheck
            // parses the result's own text.
            Uri imageUri = data.getData();
            String path = ZxingUtils.getPath(context, imageUri);
            Result result = ZxingUtils.scanningImage(path);

            if (result == null) {
                ToastUtils.show(context, "未发现二维码/条形码");
            } else {
                String content = result.toString();
                String decodeContent = ZxingUtils.recode(content);

                if (TextUtils.isEmpty(decodeContent)) {
                    ToastUtils.show(this, "二维码验证失败");
                    this.finish();
                } else {
                    postCheck(result);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Assumes onResume has run, since inactivityTimer is first created in startScan.
        inactivityTimer.shutdown();

        if (objectAnimator != null) {
            objectAnimator.end();
        }

        super.onDestroy();
    }

}
