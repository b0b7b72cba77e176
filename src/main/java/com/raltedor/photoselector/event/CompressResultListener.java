/*
 * Per-path compression callbacks; failure also passes an error message.
 */
package com.raltedor.photoselector.event;

public interface CompressResultListener {

    /**
     * on photo compress listener
     */
    void onCompressSuccess(String imgPath);

    void onCompressFailed(String imgPath, String error);

}
