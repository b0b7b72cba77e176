/*
 * Static checks over Android runtime permissions. They test whether every grant result in a
 * callback is granted, whether the app holds each given permission, and whether any permission
 * should show a rationale. The all-of checks stop at the first failing entry.
 */
package com.raltedor.permission.core.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static boolean verifyPermissions(int... grantResults) {
        //权限通过的判断就是检查回调grantResults中的标志位，GRANTED的值为0，DENIED的值为-1。
        if (grantResults.length == 0) {
            return false;
        } else {
            int[] results = grantResults;
            int length = grantResults.length;

            for(int index = 0; index < length; ++index) {
                int result = results[index];
                // Any value other than 0 (granted), such as -1 for denied, fails the whole check.
                if (result != 0) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * With no permissions passed, the loop does not run and the method returns true.
     */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        String[] permissionArray = permissions;
        int length = permissions.length;

        for(int index = 0; index < length; ++index) {
            String permission = permissionArray[index];
            if (!hasSelfPermission(context, permission)) {
                return false;
            }
        }

        return true;
    }

    private static boolean hasSelfPermission(Context context, String permission) {
        //若是6.0以下，省略动态申请权限步骤，直接返回true
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        } else {
            boolean result1 = false;
            try {
                //检查权限，通过 ContextCompat
                int result = ContextCompat.checkSelfPermission(context, permission);
                //判断有没有权限
                if (result == 0) {
                    result1 = true;
                }
            } catch (RuntimeException e) {
            }
            return result1;
        }
    }

    /**
     * Returns true as soon as any one permission needs a rationale; with none passed it returns
     * false.
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        //检查是否用户拒绝了权限
        String[] permissionArray = permissions;
        int length = permissions.length;

        for(int index = 0; index < length; ++index) {
            String permission = permissionArray[index];
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }

        return false;
    }
}
