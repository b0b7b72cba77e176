/*
 * Runs the Android runtime-permission flow for AdvancesRequestActivity and reports the outcome
 * through callbacks on that activity: permissionGranted, showRationale, neverAskAgain or
 * permissionDenied. requestPermissions stores the permission array in a static field, and both
 * onRequestPermissionsResult and the rationale's proceed callback reuse it, so requestPermissions
 * must run first. Because the field is static, a later call replaces the array for every instance.
 * The first request and the proceed path use the same request code, so both results reach the same
 * branch. The rationale and settings callbacks hold the activity through weak references and do
 * nothing once it has been collected.
 */
package com.belvoro.cssj.finance.advances;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.raltedor.permission.core.listener.PermissionSetting;
import com.raltedor.permission.core.listener.ProceedPermission;
import com.raltedor.permission.core.listener.RequestPermission;
import com.raltedor.permission.core.utils.PermissionUtils;

import java.lang.ref.WeakReference;

public final class AdvancesRequestActivity_Permissions implements RequestPermission<AdvancesRequestActivity> {
    /**
     * Only results that carry this code are handled; the switch ignores any other request code.
     */
    private static final int REQUEST_CODE = 666;
    private static String[] PERMISSIONS;

    @Override
    public void requestPermissions(AdvancesRequestActivity target, String[] permissions) {
        // Saved for the result handler and the proceed callback, which get no permission array of
        // their own.
        PERMISSIONS = permissions;
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.permissionGranted();
        } else {
            // True after an earlier denial without "don't ask again", so the activity decides
            // whether to call proceed before the system dialog is shown.
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                target.showRationale(new ProceedPermissionImpl(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(AdvancesRequestActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.permissionGranted();
                } else {
                    // After a denial, a false rationale means the system will not ask again, so
                    // the user is sent toward app settings instead of just being told of the
                    // denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                        target.neverAskAgain(new PermissionSettingImpl(target));
                    } else {
                       target.permissionDenied();
                    }
                }
                break;
        }
    }

    private static final class ProceedPermissionImpl implements ProceedPermission {
        private final WeakReference<AdvancesRequestActivity> weakTarget;

        private ProceedPermissionImpl(AdvancesRequestActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            AdvancesRequestActivity target = weakTarget.get();
            // If the activity is gone, the request is dropped silently.
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
        }
    }

    private static final class PermissionSettingImpl implements PermissionSetting {
        private final WeakReference<AdvancesRequestActivity> weakTarget;

        private PermissionSettingImpl(AdvancesRequestActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void setting(int requestCode) {
            AdvancesRequestActivity target = weakTarget.get();
            if (target == null) return;
            // Opens this app's details page in system settings; the result comes back under the
            // caller's requestCode, not REQUEST_CODE.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", target.getPackageName(), null);
            intent.setData(uri);
            target.startActivityForResult(intent, requestCode);
        }
    }
}
