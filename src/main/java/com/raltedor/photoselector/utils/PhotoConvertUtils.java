/*
 * Converts between photo lists and the comma-separated URL string sent as a request parameter: one
 * direction joins each photo's network URL, skipping photos that have none, and the other builds
 * photos already marked as uploaded from URL strings.
 */
package com.raltedor.photoselector.utils;

import android.text.TextUtils;

import com.raltedor.photoselector.entity.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片列表与接口参数（逗号分隔的网络地址）互转
 */
public class PhotoConvertUtils {

    /**
     * 逗号分隔的网络地址，如 "http://a/1.jpg,http://a/2.jpg"；没有上传的本地图片不在其中，没有图片时为 ""
     */
    public static String photoStringParams(List<Photo> photos) {
        StringBuilder builder = new StringBuilder();
        if (photos == null) {
            return "";
        }
        for (Photo photo : photos) {
            String url = photo.getNetPhotoUrl();
            // A photo without a network URL still counts when its original path is itself a URL
            // starting with "http", e.g. a photo loaded from the server.
            if (TextUtils.isEmpty(url) && photo.getOriginalPath() != null && photo.getOriginalPath().startsWith("http")) {
                url = photo.getOriginalPath();
            }
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            // Commas go only between kept entries, so [a, local, b] gives "a,b" with no empty
            // slot.
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(url);
        }
        return builder.toString();
    }

    /**
     * 网络地址转为已上传的图片，空串跳过
     */
    public static ArrayList<Photo> images2Photos(String[] urls) {
        ArrayList<Photo> photos = new ArrayList<>();
        if (urls == null) {
            return photos;
        }
        for (String url : urls) {
            // Whitespace-only strings such as "  " are skipped as well, and kept URLs are stored
            // trimmed.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim())) {
                continue;
            }
            Photo photo = Photo.create(url.trim());
            photo.setUploaded(true);
            photos.add(photo);
        }
        return photos;
    }
}
