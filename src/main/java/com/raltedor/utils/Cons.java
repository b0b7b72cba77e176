package com.raltedor.utils;

import android.os.Environment;

import java.io.File;

/**
 * 常量：preference keys, storage folders (each ends with a separator) and durations.
 */
public class Cons {
    /**
     * PreferencesUtils key of the login token sent as x-token.
     */
    public static final String AUTH_TOKEN = "auth_token";

    /**
     * Milliseconds, the length of a short toast.
     */
    public static final int TOAST_SHORT = 2000;

    private static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "cssj" + File.separator;
    //数据库
    public static final String DB_DIR = ROOT_DIR + "db" + File.separator;
    //图片缓存
    public static final String IMAGES_DIR = ROOT_DIR + "images" + File.separator;
    //崩溃日志
    public static final String CRASH_DIR = ROOT_DIR + "crash" + File.separator;
    //下载
    public static final String DOWNLOAD_DIR = ROOT_DIR + "download" + File.separator;
    //安装包
    public static final String SAVE_APK_PATH = ROOT_DIR + "apk" + File.separator;

    private Cons() {
    }
}
