/*
 * Handles the camera permission for AddCheckOutVehicleActivity. If the permission is already held
 * it calls permissionGranted at once; otherwise it shows a rationale or asks the system. It maps
 * the system's answer onto permissionGranted, neverAskAgain or permissionDenied. Two small helpers
 * hold the activity weakly, one to retry the request and one to open its settings page.
 */
package com.belvoro.cssj.finance.deposit.checkout;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.raltedor.permission.core.listener.PermissionSetting;
import com.raltedor.permission.core.listener.ProceedPermission;
import com.raltedor.permission.core.listener.RequestPermission;
import com.raltedor.permission.core.utils.PermissionUtils;

import java.lang.ref.WeakReference;

/**
 * 注解实现的权限申请辅助类
 */
public final class AddCheckOutVehicleActivity_Permissions implements RequestPermission<AddCheckOutVehicleActivity> {
    // 创建相应权限的数组
    private static String[] PERMISSIONS;
    // 请求码
    private static final int REQUEST_CODE = 666;

    /**
     * PERMISSIONS is static and overwritten on every call, so the retry helper and the result
     * handling use the array from the latest request. Order of checks: already held calls
     * permissionGranted, rationale needed calls showRationale, otherwise the system is asked with
     * code 666.
     */
    @Override
    public void requestPermissions(AddCheckOutVehicleActivity target, String[] permissions) {
        PERMISSIONS = permissions;
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.permissionGranted();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                target.showRationale(new ProceedPermissionImpl(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
            }
        }
    }

    /**
     * Only results carrying REQUEST_CODE are acted on; any other code falls through to default and
     * is ignored.
     */
    @Override
    public void onRequestPermissionsResult(AddCheckOutVehicleActivity target, int requestCode, int[] grantResults) {
        // 请求码匹配
        switch (requestCode) {
            case REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // 授权通过
                    target.permissionGranted();
                } else {
                    // 授权不通过
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                        // 此方法返回false的情况:用户勾选不再提示时或者用户禁用应用权限时
                        // 做一些处理:弹出对话框提示用户进入App权限界面自行授权
                        target.neverAskAgain(new PermissionSettingImpl(target));
                    } else {
                        // 此方法返回true的情况:用户拒绝了授权但没有勾选不再提示的选项
                        // 做一些处理:弹出对话框提示用户必须授权,否则不能执行相关操作
                        target.permissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 实现 ProceedPermission 接口,重新请求权限
     */
    private static final class ProceedPermissionImpl implements ProceedPermission {

        /**
         * Held weakly so a pending rationale dialog does not keep a closed activity alive; proceed
         * does nothing once the activity is gone.
         */
        private final WeakReference<AddCheckOutVehicleActivity> weakTarget;

        private ProceedPermissionImpl(AddCheckOutVehicleActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            AddCheckOutVehicleActivity target = weakTarget.get();
            // 如果宿主不存在,直接返回
            if (target == null) {
                return;
            }
            // 如果宿主存在,重新请求
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
        }
    }

    /**
     * 实现 PermissionSetting 接口,跳转至App权限界面
     */
    private static final class PermissionSettingImpl implements PermissionSetting {

        private final WeakReference<AddCheckOutVehicleActivity> weakTarget;

        private PermissionSettingImpl(AddCheckOutVehicleActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        /**
         * requestCode comes from the activity (660 in neverAskAgain) and is passed to
         * startActivityForResult, so the activity can recognise the return from settings and
         * request the permission again.
         */
        @Override
        public void setting(int requestCode) {
            AddCheckOutVehicleActivity target = weakTarget.get();
            // 如果宿主不存在直接返回
            if (target == null) {
                return;
            }
            // 如果宿主存在使用Intent跳转到App权限界面,重新获取权限
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // 使用Intent跳转到App权限界面为path=package:XXXXXX格式
            Uri uri = Uri.fromParts("package", target.getPackageName(), null);
            intent.setData(uri);
            target.startActivityForResult(intent, requestCode);
        }
    }
}
