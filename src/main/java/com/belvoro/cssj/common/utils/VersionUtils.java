/*
 * Reads the installed app's versionCode from PackageManager and compares a dotted version string
 * against it.
 */
package com.belvoro.cssj.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * @desc 版本管理类
 */


public class VersionUtils {


    /**
     * 比较apk版本号
     *
     * @param context 上下文
     * @param apkM    被比较的apk版本号, 例如 1.1.8
     * @return true：被比较的版本号大于目前的版本
     */
    public static boolean compareVersion(Context context, String apkM) {

        // The dots are removed and the rest is parsed as a number, e.g. "1.1.8" becomes 118, which
        // is compared with the integer versionCode; a non-numeric string throws
        // NumberFormatException.
        apkM = apkM.replace(".", "");
        long apkVersion = 1;

        try {
            // If the lookup throws, apkVersion stays 1.
            apkVersion = getApkVersion(context);

        } catch (Exception e) {


        }

        return Float.valueOf(apkM) > apkVersion;


    }


    /**
     * 获取初级版本号
     * @param context
     * @return
     * @throws Exception
     */
    private static int getApkVersion(Context context) throws Exception {

        int versionName = -1;
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        versionName = packageInfo.versionCode;

        return versionName;

    }

    /**
     * 获取初级版本号
     * @param context
     * @return
     * @throws Exception
     */
    public static String getApkVersionStr(Context context) throws Exception {

        // Same lookup as getApkVersion, returned as text, e.g. versionCode 12 gives "12".
        int versionName = -1;
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
        versionName = packageInfo.versionCode;

        return String.valueOf(versionName);

    }


}
