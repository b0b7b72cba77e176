package com.raltedor.permission.core.listener;

/**
 * Implemented by the generated "<Activity>_Permissions" classes that PermissionManager loads by
 * name.
 */
public interface RequestPermission<T> {

    /**
     * 请求权限
     */
    void requestPermissions(T target, String[] permissions);

    /**
     * 权限请求的结果
     */
    void onRequestPermissionsResult(T target, int requestCode, int[] grantResults);
}
