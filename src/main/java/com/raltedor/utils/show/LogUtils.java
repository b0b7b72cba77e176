/*
 * Wraps android.util.Log so that every call is dropped unless ISDEBUG is true. Plain overloads log
 * under TAG, and tag overloads fall back to TAG when the given tag is empty. Empty messages are
 * replaced by a fixed placeholder text. The Throwable overloads instead build a tag naming the
 * calling class, method and line. ISDEBUG and TAG are read from UtilsManager once, when the class
 * loads; they are public and non-final, so they can be reassigned and later calls follow the new
 * values.
 */
package com.raltedor.utils.show;

import android.text.TextUtils;
import android.util.Log;

import com.raltedor.utils.UtilsManager;

/**
 * 对Log进行封装的工具类
 */

public class LogUtils {

    public static boolean ISDEBUG = UtilsManager.isDebug();
    public static String TAG = UtilsManager.getLogTag();

    /**
     * Creating an instance throws, so the class is used through its static methods.
     */
    public LogUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 生成TAG
     */
    private static String generateTag() {
        // Frame 0 is generateTag and frame 1 is the LogUtils method, so frame 2 is the caller;
        // this holds only when generateTag is called directly from a public method here.
        StackTraceElement caller = (new Throwable()).getStackTrace()[2];
        String callerClazzName = caller.getClassName();
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        String tag = String.format("%s.%s(L:%d)", callerClazzName, caller.getMethodName(), caller.getLineNumber());
        return !TextUtils.isEmpty(TAG) ? TAG + ":" + tag : tag;
    }

    public static void i(String msg) {
        if (ISDEBUG) {
            Log.i(TAG, TextUtils.isEmpty(msg) ? "打印信息为：null" : msg);
        }
    }

    public static void v(String msg) {
        if (ISDEBUG) {
            Log.v(TAG, TextUtils.isEmpty(msg) ? "打印信息为：null" : msg);
        }
    }

    public static final void d(String msg) {
        if (ISDEBUG) {
            Log.d(TAG, TextUtils.isEmpty(msg) ? "打印信息为：null" : msg);
        }
    }

    public static final void e(int str) {
        if (ISDEBUG) {
            // Numeric and boolean values are logged as their String.valueOf text, so no
            // placeholder substitution applies.
            Log.e(TAG, String.valueOf(str));
        }
    }

    public static final void e(double str) {
        if (ISDEBUG) {
            Log.e(TAG, String.valueOf(str));
        }
    }

    public static final void e(long str) {
        if (ISDEBUG) {
            Log.e(TAG, String.valueOf(str));
        }
    }

    public static final void e(boolean str) {
        if (ISDEBUG) {
            Log.e(TAG, String.valueOf(str));
        }
    }

    public static final void e(String msg) {
        if (ISDEBUG) {
            Log.e(TAG, TextUtils.isEmpty(msg) ? "打印信息为：null" : msg);
        }
    }

    public static final void i(String tag, String msg) {
        if (ISDEBUG) {
            Log.i(TextUtils.isEmpty(tag) ? TAG : tag, TextUtils.isEmpty(msg) ? "打印信息为：null" : msg);
        }
    }

    public static final void d(String tag, String msg) {
        if (ISDEBUG) {
            Log.d(TextUtils.isEmpty(tag) ? TAG : tag, TextUtils.isEmpty(msg) ? "打印信息为：null" : msg);
        }
    }

    public static final void v(String tag, String msg) {
        if (ISDEBUG) {
            Log.v(TextUtils.isEmpty(tag) ? TAG : tag, TextUtils.isEmpty(msg) ? "打印信息为：null" : msg);
        }
    }

    public static final void e(String tag, int msg) {
        if (ISDEBUG) {
            Log.e(TextUtils.isEmpty(tag) ? TAG : tag, String.valueOf(msg));
        }
    }

    public static final void e(String tag, double msg) {
        if (ISDEBUG) {
            Log.e(TextUtils.isEmpty(tag) ? TAG : tag, String.valueOf(msg));
        }
    }

    public static final void e(String tag, long msg) {
        if (ISDEBUG) {
            Log.e(TextUtils.isEmpty(tag) ? TAG : tag, String.valueOf(msg));
        }
    }

    public static final void e(String tag, boolean msg) {
        if (ISDEBUG) {
            Log.e(TextUtils.isEmpty(tag) ? TAG : tag, String.valueOf(msg));
        }
    }

    public static final void e(String tag, String msg) {
        if (ISDEBUG) {
            Log.e(TextUtils.isEmpty(tag) ? TAG : tag, TextUtils.isEmpty(msg) ? "打印信息为：null" : msg);
        }
    }

    public static void i(String msg, Throwable e) {
        if (!ISDEBUG) return;
        // Unlike the other overloads, the message is passed through as given, with no placeholder
        // for an empty one.
        Log.i(generateTag(), msg, e);
    }

    public static void d(String msg, Throwable e) {
        if (!ISDEBUG) return;
        Log.d(generateTag(), msg, e);
    }

    public static void v(String msg, Throwable e) {
        if (!ISDEBUG) return;
        Log.v(generateTag(), msg, e);
    }

    public static void w(String msg, Throwable e) {
        if (!ISDEBUG) return;
        Log.w(generateTag(), msg, e);
    }

    public static void e(String msg, Throwable e) {
        if (!ISDEBUG) return;
        Log.e(generateTag(), msg, e);
    }
}
