// Stand-in for the zxing scanner library (com.zxing.library.camera.CameraManager). No camera device
// is opened: "opening" marks the driver open with a preview the size of the screen in landscape
// (as a back camera reports it); decoded results reach the screen through CaptureActivityHandler.
package com.zxing.library.camera;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraManager {

    private final Context context;
    private boolean open;
    private boolean torch;
    private Point cameraResolution;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized boolean isOpen() {
        return open;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("no preview surface");
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        cameraResolution = new Point(Math.max(metrics.widthPixels, metrics.heightPixels),
                Math.min(metrics.widthPixels, metrics.heightPixels));
        open = true;
    }

    public synchronized void closeDriver() {
        torch = false;
        open = false;
    }

    /**
     * Preview size in camera orientation (x is the long side); null before openDriver.
     */
    public Point getCameraResolution() {
        return cameraResolution;
    }

    /**
     * The flashlight; only while the driver is open.
     */
    public synchronized void setTorch(boolean newSetting) {
        torch = open && newSetting;
    }

    public synchronized boolean isTorchOn() {
        return torch;
    }
}
