/*
 * Saves a bitmap as a full-quality JPEG into the shared Pictures folder and toasts the outcome.
 * From Android 10 it inserts a MediaStore row and writes into that row's stream; before that it
 * writes a file into the public Pictures directory and asks the media scanner to index it. Both
 * paths use one millisecond-based name, and a thrown IOException or SecurityException is turned
 * into a false result.
 */
package com.raltedor.photoselector.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 保存图片到系统相册，并提示结果
 */
public class SaveImage2Gallery {

    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        boolean saved = false;
        if (bitmap != null) {
            // e.g. "IMG_1552024000000.jpg", used as the MediaStore display name or as the file
            // name.
            String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
            try {
                // RELATIVE_PATH exists only from API 29 (Q), so older versions take the direct
                // file branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saved = saveToMediaStore(context, bitmap, fileName);
                } else {
                    saved = saveToPictures(context, bitmap, fileName);
                }
            } catch (IOException | SecurityException e) {
                saved = false;
            }
        }
        // A null bitmap also reaches this line and shows the failure toast; Toast needs a thread
        // with a Looper, so call this from the main thread.
        Toast.makeText(context, saved ? "图片已保存到相册" : "保存图片失败", Toast.LENGTH_SHORT).show();
        return saved;
    }

    private static boolean saveToMediaStore(Context context, Bitmap bitmap, String fileName) throws IOException {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // insert returns null when the provider does not create the row; nothing has been written
        // then.
        if (uri == null) {
            return false;
        }
        OutputStream out = resolver.openOutputStream(uri);
        if (out == null) {
            return false;
        }
        try {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
    }

    private static boolean saveToPictures(Context context, Bitmap bitmap, String fileName) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder has to exist or be created before the file can be opened in it.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, fileName);
        FileOutputStream out = new FileOutputStream(file);
        boolean saved;
        try {
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
        // 通知相册
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return saved;
    }
}
