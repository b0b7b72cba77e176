/*
 * Helpers for the scan screen. The flashlight pair shares one static camera reference:
 * openFlashlight stores the camera it lights and closeFlashlight switches that same camera off and
 * forgets it. Album picking, Uri-to-path lookup and image decoding form one path: openAlbum starts
 * the picker, the returned Uri goes through getPath, and scanningImage decodes the file with
 * ZXing, while recode handles text that came out as ISO-8859-1 characters.
 */
package com.belvoro.cssj.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zxing.library.camera.CameraManager;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.EnumMap;
import java.util.Map;

/**
 * @desc 扫码页用到的工具：闪光灯、相册选图识别、尺寸换算
 */
public class ZxingUtils {

    /**
     * 相册选图的请求码，ScanActivity.onActivityResult按此处理
     */
    public static final int REQUEST_ALBUM = 1001;
    /**
     * Used on KitKat and later, where the document picker is opened instead of ACTION_PICK.
     */
    public static final int REQUEST_ALBUM_DOCUMENT = 1002;

    /**
     * 打开闪光灯的相机，关灯时用
     */
    private static CameraManager torchCamera;

    public static void openFlashlight(CameraManager cameraManager) {
        if (cameraManager == null) {
            return;
        }
        // Stored so closeFlashlight can switch off the same camera without being handed it; a null
        // camera changes nothing.
        torchCamera = cameraManager;
        cameraManager.setTorch(true);
    }

    public static void closeFlashlight() {
        if (torchCamera != null) {
            torchCamera.setTorch(false);
            // Cleared so a second close does nothing.
            torchCamera = null;
        }
    }

    /**
     * 从相册选一张图片，结果回到activity的onActivityResult（1001或1002）
     */
    public static void openAlbum(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            activity.startActivityForResult(intent, REQUEST_ALBUM_DOCUMENT);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, REQUEST_ALBUM);
        }
    }

    /**
     * 相机打不开时提示并关闭界面
     */
    public static void displayFrameworkBugMessageAndExit(final Activity activity) {
        // Both the button and cancelling the dialog, e.g. with the back key, finish the activity,
        // so it never stays open without a camera.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("相机打开出错，请检查是否允许使用相机后重试")
                .setPositiveButton("确定", (dialog, which) -> activity.finish())
                .setOnCancelListener(dialog -> activity.finish())
                .show();
    }

    public static int dp2px(Context context, float dp) {
        // Adds 0.5 to round to nearest: 10dp at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        // Same lookup as BarUtils.getStatusBarHeight, but through the given context's resources.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 相册返回的Uri转成文件路径，取不到时为null
     */
    @SuppressLint("NewApi")
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Document ids look like "primary:DCIM/a.jpg" or "image:42"; the part after the colon
            // is the relative path or the media row id.
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    // Example: "primary:DCIM/a.jpg" becomes the external storage directory plus
                    // "/DCIM/a.jpg"; other volumes give null.
                    return android.os.Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                try {
                    // Here the whole document id must be a numeric row id; a non-numeric id throws
                    // and gives null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                // Looks up the image row whose _id equals the number after the colon.
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        // Plain content and file Uris are handled after document Uris; any other scheme gives
        // null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor; a failed query or a missing column gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 识别图片中的二维码/条形码，没有识别出来时为null
     */
    public static Result scanningImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // 大图先缩小，边长不超过800左右
        int sampleSize = (int) (Math.max(options.outWidth, options.outHeight) / 800f);
        options.inSampleSize = sampleSize <= 0 ? 1 : sampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, laid out row by row with stride width, as RGBLuminanceSource expects.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // TRY_HARDER spends more time searching the image, and the charset hint decodes text as
        // UTF-8.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            return null;
        }
    }

    /**
     * 按ISO-8859-1误解码的中文转回来（先按GB2312，再按UTF-8）；本来就是正常文字时原样返回
     */
    public static String recode(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        try {
            Charset iso = Charset.forName("ISO-8859-1");
            // Only text made entirely of ISO-8859-1 characters can be misread raw bytes; anything
            // else, such as correctly decoded Chinese, is returned unchanged.
            if (iso.newEncoder().canEncode(text)) {
                byte[] bytes = text.getBytes("ISO-8859-1");
                String gb = new String(bytes, "GB2312");
                // U+FFFD is the replacement character, so its absence means GB2312 decoded every
                // byte sequence; pure ASCII passes through unchanged.
                if (!gb.contains("\uFFFD")) {
                    return gb;
                }
                return new String(bytes, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return text;
    }
}
