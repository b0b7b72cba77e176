/*
 * Reports the device's maker and model from Build as one space-separated string.
 */
package com.raltedor.utils.app;

import android.os.Build;

/**
 * 手机信息
 */
public class PhoneUtils {

    /**
     * Throwing keeps the class static-only, even if the constructor is reached by reflection.
     */
    private PhoneUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 设备型号，e.g. "Xiaomi MI 8".
     */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
