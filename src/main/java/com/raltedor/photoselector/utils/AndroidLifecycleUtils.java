/*
 * Decides whether an image load may start for a Context: a destroyed or finishing Activity refuses
 * it, a wrapper is judged by the context it wraps, and anything else, null included, allows the
 * load.
 */
package com.raltedor.photoselector.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

/**
 * 页面已关闭时不再加载图片（Glide 不能给已销毁的 Activity 加载）
 */
public class AndroidLifecycleUtils {

    public static boolean canLoadImage(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // isDestroyed exists only from API 17, so older devices rely on the isFinishing check
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return false;
            }
            return !activity.isFinishing();
        }
        // 包装过的 Context（如主题包装）按它包着的 Activity 判断
        if (context instanceof ContextWrapper) {
            Context base = ((ContextWrapper) context).getBaseContext();
            // The base != context check stops endless recursion on a wrapper whose base is itself.
            if (base != null && base != context) {
                return canLoadImage(base);
            }
        }
        return true;
    }
}
