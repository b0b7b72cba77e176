package com.raltedor.utils;

/**
 * Read-only access to the settings of the utils library (log switch and tag, toast switch),
 * written through Opration. LogUtils and ToastUtils read them once when they load, so set them
 * first, e.g. in Application.onCreate.
 */
public class UtilsManager {
    public static boolean isDebug() {
        return Opration.isDebug;
    }

    public static String getLogTag() {
        return Opration.logTag;
    }

    public static boolean isToastShow() {
        return Opration.isToastShow;
    }

    /**
     * Static setters. Each call replaces the previous value for the whole process.
     */
    public static class Opration {
        private static boolean isDebug = false;
        private static String logTag = "raltedor";
        private static boolean isToastShow = true;

        public static void setDebug(boolean debug) {
            isDebug = debug;
        }

        public static void setLogTag(String tag) {
            logTag = tag;
        }

        public static void setToastShow(boolean toastShow) {
            isToastShow = toastShow;
        }

        private Opration() {
        }
    }
}
