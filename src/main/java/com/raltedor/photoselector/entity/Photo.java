/*
 * Tracks one picked image through the pipeline, holding its original path, the results of crop and
 * compression, and upload state. Identity is the original path alone, through equals and hashCode.
 * Lists of Photo objects therefore treat two instances with the same path as the same image, which
 * the selection code relies on.
 */
package com.raltedor.photoselector.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 选择的图片：原图路径，以及裁剪、压缩后的路径和上传后的网络地址
 * Two photos are equal when their original paths are.
 */
public class Photo implements Serializable {

    // 原图路径（本地文件或 http 地址）
    private String originalPath;
    // 裁剪后的路径
    private String cropPath;
    // 压缩后的路径
    private String compressPath;
    // 上传后的网络地址
    private String netPhotoUrl;
    // 是否已上传
    private boolean uploaded;
    // 所属分组（页面用请求码区分几组图片）
    private int group;

    /**
     * Private, so instances come from with or create.
     */
    private Photo(String originalPath) {
        this.originalPath = originalPath;
    }

    /**
     * 本地图片
     */
    public static Photo with(String path) {
        return new Photo(path);
    }

    /**
     * 网络图片：地址即网络地址
     */
    public static Photo create(String url) {
        // A network photo uses its URL as both the original path and the net URL, so it matches by
        // URL and is already known as a network image.
        Photo photo = new Photo(url);
        photo.setNetPhotoUrl(url);
        return photo;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getCropPath() {
        return cropPath;
    }

    public void setCropPath(String cropPath) {
        this.cropPath = cropPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getNetPhotoUrl() {
        return netPhotoUrl;
    }

    public void setNetPhotoUrl(String netPhotoUrl) {
        this.netPhotoUrl = netPhotoUrl;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Photo)) return false;
        // TextUtils.equals makes two photos with null paths equal.
        return TextUtils.equals(originalPath, ((Photo) o).originalPath);
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, so Photos behave correctly as set or map
        // keys.
        return originalPath != null ? originalPath.hashCode() : 0;
    }
}
