/*
 * Builds the Intents that hand image work to another app: one for the crop action with aspect and
 * output size from CropConfig, one for the camera. Both have the other app write its result into
 * the Uri the caller passes in.
 */
package com.raltedor.photoselector.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.raltedor.photoselector.config.CropConfig;

/**
 * 系统裁剪、拍照的 Intent
 */
public class IntentUtils {

    /**
     * 裁剪 sourceUri 的图片，结果写入 outUri
     */
    public static Intent getCropIntent(CropConfig config, Uri sourceUri, Uri outUri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(sourceUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", config.getAspectX());
        intent.putExtra("aspectY", config.getAspectY());
        intent.putExtra("outputX", config.getOutputX());
        intent.putExtra("outputY", config.getOutputY());
        intent.putExtra("scale", true);
        // With return-data false the cropper writes into EXTRA_OUTPUT instead of putting a bitmap
        // in the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        // sourceUri is the Intent's data, so these flags let the receiving app read it when it is
        // a content Uri, e.g. one from a FileProvider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * 拍照，照片写入 outUri
     */
    public static Intent getCaptureIntent(Uri outUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }
}
