/*
 * Compresses a list of photos one by one on a background thread and then calls the listener once
 * on the main thread. Each photo is downsampled on decode, scaled so its long side fits maxPixel,
 * rotated upright from its EXIF orientation, and re-encoded as JPEG at falling quality until it
 * fits maxSize. The result goes to the compress cache directory. Success stores the new path on
 * the Photo through a per-photo callback, while failures are collected into one error text. A
 * photo already small enough keeps its original path as its compress path.
 */
package com.raltedor.photoselector.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import com.raltedor.photoselector.config.CompressConfig;
import com.raltedor.photoselector.entity.Photo;
import com.raltedor.photoselector.event.CompressImage;
import com.raltedor.photoselector.event.CompressResultListener;
import com.raltedor.photoselector.utils.CachePathUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 图片压缩：长边缩到 maxPixel 以内，JPEG 质量逐步降低到 maxSize 以内；在后台线程进行，结果回到主线程。
 * A photo that fails keeps no compressPath, so callers fall back to its original file.
 */
public class CompressImageImpl implements CompressImage {

    private final Context context;
    private final CompressConfig config;
    private final ArrayList<Photo> images;
    private final CompressListener listener;
    /**
     * Posts the final listener call onto the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CompressImageImpl(Context context, CompressConfig config, ArrayList<Photo> images, CompressListener listener) {
        // The application context is kept so the background thread holds no Activity reference.
        this.context = context.getApplicationContext();
        this.config = config != null ? config : CompressConfig.getDefaultConfig();
        this.images = images;
        this.listener = listener;
    }

    public static CompressImage of(Context context, CompressConfig config, ArrayList<Photo> images, CompressListener listener) {
        return new CompressImageImpl(context, config, images, listener);
    }

    @Override
    public void compress() {
        // The photos are handled one after another on this single thread, and the listener is
        // called only after all of them.
        new Thread(() -> {
            final StringBuilder errors = new StringBuilder();
            for (final Photo photo : images) {
                // 网络图片和已压缩的图片不再压缩
                if (photo.getOriginalPath() == null || photo.getOriginalPath().startsWith("http")) {
                    continue;
                }
                // A compressed file that still exists is reused, so calling compress again does
                // not redo finished photos.
                if (photo.getCompressPath() != null && new File(photo.getCompressPath()).exists()) {
                    continue;
                }
                // The private compress runs synchronously and calls exactly one of these callbacks
                // before the loop moves on.
                compress(photo.getOriginalPath(), new CompressResultListener() {
                    @Override
                    public void onCompressSuccess(String imgPath) {
                        photo.setCompressPath(imgPath);
                    }

                    @Override
                    public void onCompressFailed(String imgPath, String error) {
                        errors.append(imgPath).append(": ").append(error).append('\n');
                    }
                });
            }
            // If any photo failed, onCompressFailed still receives the whole list. The photos that
            // succeeded already carry their compressPath.
            mainHandler.post(() -> {
                if (errors.length() == 0) {
                    listener.onCompressSuccess(images);
                } else {
                    listener.onCompressFailed(images, errors.toString().trim());
                }
            });
        }, "photo-compress").start();
    }

    private void compress(String path, CompressResultListener resultListener) {
        File source = new File(path);
        if (!source.exists()) {
            resultListener.onCompressFailed(path, "图片不存在");
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Non-positive bounds mean the file could not be decoded as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            resultListener.onCompressFailed(path, "无法读取图片");
            return;
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        // 已经足够小的图片直接使用原图
        if (longSide <= config.getMaxPixel() && source.length() <= config.getMaxSize()) {
            resultListener.onCompressSuccess(path);
            return;
        }
        int sampleSize = 1;
        // Halves until the long side is at most twice maxPixel. With maxPixel 1200 and a 4000 px
        // long side: 4000 > 2400 gives 2, then 2000 <= 2400 stops, so a roughly 2000 px bitmap is
        // decoded and scaled down to 1200 later.
        while (longSide / sampleSize > config.getMaxPixel() * 2) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            resultListener.onCompressFailed(path, "无法读取图片");
            return;
        }
        // EXIF is read from the original file, because the decoded bitmap carries no orientation.
        bitmap = scaleAndRotate(bitmap, readDegree(path));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality steps 90, 80 … down to 10 and stops there, so the output can still be larger
        // than maxSize.
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > config.getMaxSize() && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The bytes are already in the stream, so the bitmap is released before writing the file.
        bitmap.recycle();

        // The name mixes the current time with the source name's hash, so repeated compressions of
        // one file get separate files.
        File target = new File(CachePathUtils.getCompressCacheDir(context),
                "compress_" + System.currentTimeMillis() + "_" + source.getName().hashCode() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(target);
            try {
                out.writeTo(fos);
            } finally {
                fos.close();
            }
            resultListener.onCompressSuccess(target.getAbsolutePath());
        } catch (IOException e) {
            resultListener.onCompressFailed(path, e.getMessage());
        }
    }

    /**
     * 缩放到长边 maxPixel 并按拍摄方向转正
     */
    private Bitmap scaleAndRotate(Bitmap bitmap, int degree) {
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // For example, a 2000 px long side with maxPixel 1200 gives a scale of 0.6. Sides already
        // within the limit keep scale 1.
        float scale = longSide > config.getMaxPixel() ? (float) config.getMaxPixel() / longSide : 1f;
        if (scale == 1f && degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Rotation is applied after scaling, and createBitmap's filter flag smooths both.
        matrix.postRotate(degree);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can return the same bitmap when the matrix changes nothing, which must not
        // be recycled.
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * Only the three plain rotations are mapped. Mirrored orientations, a missing tag or an
     * unreadable file all give 0.
     */
    private static int readDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
