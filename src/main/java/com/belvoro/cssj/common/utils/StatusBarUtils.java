/*
 * Sets the status bar to a colour resource or makes it transparent over a drawable window
 * background; both do nothing below Lollipop.
 */
package com.belvoro.cssj.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

/**
 * @desc 状态栏颜色
 */
public class StatusBarUtils {

    /**
     * @param colorId 颜色资源
     */
    public static void setWindowStatusBarColor(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // Clearing the translucent flag and enabling bar-background drawing are both needed for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The resource id is resolved to a colour value first; passing the id itself would be read
        // as a colour.
        window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }

    /**
     * 状态栏透明，窗口背景用图片，图片从状态栏后面露出来（例如渐变色）
     *
     * @param drawableId 图片资源
     */
    public static void setWindowStatusBarDrawable(Activity activity, int drawableId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // With the bar transparent, the window background drawn behind it shows through in the
        // status bar area.
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setBackgroundDrawable(ContextCompat.getDrawable(activity, drawableId));
    }
}
