package com.raltedor.photoselector.utils;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 文件转 Uri：7.0 起交给其他应用的文件要用 FileProvider 的 content Uri
 */
public class UriParseUtils {

    /**
     * Uses the FileProvider "<package>.fileprovider" when the app declares one and the file lies
     * under one of its paths, else a file Uri.
     */
    public static Uri getUriForFile(Context context, File file) {
        String authority = context.getPackageName() + ".fileprovider";
        if (context.getPackageManager().resolveContentProvider(authority, 0) != null) {
            try {
                return FileProvider.getUriForFile(context, authority, file);
            } catch (IllegalArgumentException e) {
                // 文件不在 FileProvider 配置的目录中
            }
        }
        return Uri.fromFile(file);
    }
}
