/*
 * Holds the compression limits, a 1200 px long side and 200 KB, and offers only these defaults.
 */
package com.raltedor.photoselector.config;

import java.io.Serializable;

/**
 * 压缩配置：长边最大像素和文件最大字节数
 */
public class CompressConfig implements Serializable {
    // 长边最大像素
    private int maxPixel = 1200;
    // 压缩后最大字节数
    private int maxSize = 200 * 1024;

    /**
     * Private, so instances come only from getDefaultConfig.
     */
    private CompressConfig() {
    }

    public static CompressConfig getDefaultConfig() {
        return new CompressConfig();
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public int getMaxSize() {
        return maxSize;
    }
}
