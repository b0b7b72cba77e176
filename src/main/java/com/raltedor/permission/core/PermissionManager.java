/*
 * Dispatches permission requests and their results for an Activity to a companion class found by
 * name. The companion's name is the activity's fully qualified class name with "_Permissions"
 * appended, and it must implement RequestPermission and have a no-argument constructor. A fresh
 * instance is created on each call, so this class carries no state between a request and its
 * result.
 */
package com.raltedor.permission.core;

import android.app.Activity;

import com.raltedor.permission.core.listener.RequestPermission;

public class PermissionManager {

    public static void requestPermissions(Activity activity, String[] permissions) {
        getInternal(activity).requestPermissions(activity, permissions);
    }

    public static void onRequestPermissionsResult(Activity activity,int requestCode,int[] grantResults) {
        getInternal(activity).onRequestPermissionsResult(activity,requestCode,grantResults);
    }

    /**
     * For example, com.app.MainActivity maps to com.app.MainActivity_Permissions; a missing class,
     * failed construction or wrong type all surface as IllegalStateException.
     */
    private static RequestPermission getInternal(Activity activity) {
        String fullClassName = activity.getClass().getName();
        fullClassName += "_Permissions";
        RequestPermission internal = null;
        try {
            Class<?> finderClass = Class.forName(fullClassName);
            internal = (RequestPermission) finderClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + fullClassName, e);
        }
        return internal;
    }

}
