/*
 * Writes error-level log lines, only while debug is switched on.
 */
package com.raltedor.utils.logger;

import android.text.TextUtils;
import android.util.Log;

import com.raltedor.utils.UtilsManager;

/**
 * Log output that follows UtilsManager.isDebug() at each call.
 */
public class Logger {

    private Logger() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void e(String tag, String msg) {
        if (UtilsManager.isDebug()) {
            // An empty tag falls back to the configured tag, and an empty message is replaced by a
            // placeholder, so a null message still prints a line.
            Log.e(TextUtils.isEmpty(tag) ? UtilsManager.getLogTag() : tag, TextUtils.isEmpty(msg) ? "打印信息为：null" : msg);
        }
    }
}
