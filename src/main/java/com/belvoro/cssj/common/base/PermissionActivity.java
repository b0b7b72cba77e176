/*
 * Sends runtime permission requests through PermissionManager and passes each result back to it
 * after the superclass has handled the callback.
 */
package com.belvoro.cssj.common.base;

import com.raltedor.permission.core.PermissionManager;

/**
 * 权限管理
 */
public class PermissionActivity extends BaseActivity {
    protected void permissions(String[] permissions) {
        PermissionManager.requestPermissions(this, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
