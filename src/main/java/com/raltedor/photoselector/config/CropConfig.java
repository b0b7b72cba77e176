/*
 * Carries the crop aspect ratio (1:1 by default), the 480×480 output size and a cache path that
 * the picker later uses to find the cropped file.
 */
package com.raltedor.photoselector.config;

import java.io.Serializable;

/**
 * 裁剪配置：宽高比例、输出大小，以及裁剪图片的保存路径
 */
public class CropConfig implements Serializable {
    // 裁剪框宽高比例
    private int aspectX = 1;
    private int aspectY = 1;
    // 输出图片宽高
    private int outputX = 480;
    private int outputY = 480;
    // 裁剪图片保存目录；开始裁剪后为本次裁剪的文件路径
    private String cacheDir;

    /**
     * Private, so instances come only from getDefaultConfig. Only cacheDir can change afterwards.
     */
    private CropConfig() {
    }

    public static CropConfig getDefaultConfig() {
        return new CropConfig();
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }
}
