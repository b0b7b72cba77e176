// Stand-in for the zxing scanner library (com.zxing.library.utils.InactivityTimer): closes the scan
// screen after five minutes without a scan while it is resumed.
package com.zxing.library.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask;
    private boolean resumed;

    public InactivityTimer(Activity activity) {
        this.finishTask = activity::finish;
    }

    /**
     * A scan happened: the five minutes start again.
     */
    public void onActivity() {
        handler.removeCallbacks(finishTask);
        if (resumed) {
            handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
        }
    }

    public void onResume() {
        resumed = true;
        onActivity();
    }

    public void onPause() {
        resumed = false;
        handler.removeCallbacks(finishTask);
    }

    public void shutdown() {
        onPause();
    }
}
