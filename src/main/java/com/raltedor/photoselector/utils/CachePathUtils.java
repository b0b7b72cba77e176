/*
 * Gives the cache locations for cropped, compressed and camera images, each in its own subfolder
 * (crop, compress, camera) under the external cache directory, or the internal one when external
 * is unavailable; each getter creates its folder when it is missing before returning.
 */
package com.raltedor.photoselector.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * 裁剪、压缩、拍照图片的缓存位置
 */
public class CachePathUtils {

    private static final String CROP_FILE_NAME = "crop_photo.jpg";

    /**
     * 裁剪图片文件。cacheDir 为空时用缓存目录下的 crop；cacheDir 已是上次裁剪的文件路径时用它所在目录。
     * The name is fixed, so calls with the same cacheDir give the same file.
     */
    public static File getCropCacheFile(Context context, String cacheDir) {
        File dir;
        if (TextUtils.isEmpty(cacheDir)) {
            dir = new File(getCacheRoot(context), "crop");
        } else {
            File file = new File(cacheDir);
            // e.g. "/x/crop/crop_photo.jpg" ends in .jpg, so its folder "/x/crop" is used;
            // "/x/out" is taken as the folder itself.
            dir = file.getName().endsWith(".jpg") ? file.getParentFile() : file;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, CROP_FILE_NAME);
    }

    /**
     * 压缩图片目录
     */
    public static File getCompressCacheDir(Context context) {
        File dir = new File(getCacheRoot(context), "compress");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 拍照图片文件，每次一个新文件
     */
    public static File getCameraCacheFile(Context context) {
        File dir = new File(getCacheRoot(context), "camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name comes from the current millisecond, e.g. "IMG_1552024000000.jpg", so each call
        // within a new millisecond gets a new file.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    private static File getCacheRoot(Context context) {
        // getExternalCacheDir returns null when shared storage is not available, hence the
        // fallback to internal cache.
        File root = context.getExternalCacheDir();
        return root != null ? root : context.getCacheDir();
    }
}
