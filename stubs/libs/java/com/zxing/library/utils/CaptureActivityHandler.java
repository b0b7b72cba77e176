// Stand-in for the zxing scanner library (com.zxing.library.utils.CaptureActivityHandler): the scan
// screen's handler. A decoded Result sent to it as a DECODE_SUCCEEDED message (obj = Result,
// data = Bundle) goes to the screen's handleDecode; after quitSynchronously nothing more does.
package com.zxing.library.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.Result;
import com.zxing.library.CaptureCallback;
import com.zxing.library.camera.CameraManager;

public final class CaptureActivityHandler extends Handler {

    public static final int DECODE_SUCCEEDED = 0x7a01;

    private final CaptureCallback callback;
    private boolean done;

    /**
     * cameraManager and decodeMode (what to look for) are those of the screen; the stand-in decodes
     * nothing itself.
     */
    public CaptureActivityHandler(CaptureCallback callback, CameraManager cameraManager, int decodeMode) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message message) {
        if (!done && message.what == DECODE_SUCCEEDED) {
            callback.handleDecode((Result) message.obj, message.getData());
        }
    }

    public void quitSynchronously() {
        done = true;
        removeMessages(DECODE_SUCCEEDED);
    }
}
