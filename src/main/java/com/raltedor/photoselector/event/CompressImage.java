/*
 * Compression job started by compress(); results come back as photo lists through
 * CompressListener.
 */
package com.raltedor.photoselector.event;

import com.raltedor.photoselector.entity.Photo;

import java.util.ArrayList;

public interface CompressImage {
    void compress();

    interface CompressListener {
        void onCompressSuccess(ArrayList<Photo> images);

        void onCompressFailed(ArrayList<Photo> images, String error);
    }
}
