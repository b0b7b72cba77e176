// Stand-in for the zxing scanner library (com.zxing.library.CaptureCallback): the screen a scan
// runs in, which gives the crop rectangle, its decode handler and camera, and takes the result.
package com.zxing.library;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;

import com.google.zxing.Result;
import com.zxing.library.camera.CameraManager;

public interface CaptureCallback {

    Rect getCropRect();

    Handler getHandler();

    CameraManager getCameraManager();

    void handleDecode(Result result, Bundle bundle);
}
