/*
 * Decides how to get a runtime permission for CompanyActivity and routes the outcome to the
 * activity's callbacks. requestPermissions stores the requested list in a static field, then calls
 * permissionGranted if the permissions are already held, showRationale if a rationale is due, or
 * otherwise asks the system with code 666. onRequestPermissionsResult reads that same static list
 * when picking permissionGranted, neverAskAgain or permissionDenied, so requestPermissions must
 * have run first. Both handles passed to the activity hold it weakly and do nothing once it has
 * been collected.
 */
package com.belvoro.cssj.personal.my_org;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.raltedor.permission.core.listener.PermissionSetting;
import com.raltedor.permission.core.listener.ProceedPermission;
import com.raltedor.permission.core.listener.RequestPermission;
import com.raltedor.permission.core.utils.PermissionUtils;

import java.lang.ref.WeakReference;

public final class CompanyActivity_Permissions implements RequestPermission<CompanyActivity> {
    private static final int REQUEST_CODE = 666;

    /**
     * Static, so it is shared by all instances and holds whatever list the latest request stored.
     */
    private static String[] PERMISSIONS;

    @Override
    public void requestPermissions(CompanyActivity target, String[] permission) {
        PERMISSIONS = permission;
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.permissionGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
            target.showRationale(new ProceedPermissionImpl(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(CompanyActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            // Results with any other request code are ignored.
            default:
                break;
            case REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.permissionGranted();
                    return;
                }
                // A denial with no rationale due is treated as "don't ask again", so the settings
                // route is offered.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                    target.neverAskAgain(new PermissionSettingImpl(target));
                    return;
                }
                target.permissionDenied();
                break;
        }
    }

    private static final class ProceedPermissionImpl implements ProceedPermission {
        private final WeakReference<CompanyActivity> weakTarget;

        private ProceedPermissionImpl(CompanyActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            CompanyActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
        }
    }

    private static final class PermissionSettingImpl implements PermissionSetting {
        private final WeakReference<CompanyActivity> weakTarget;

        private PermissionSettingImpl(CompanyActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void setting(int requestCode) {
            CompanyActivity target = weakTarget.get();
            if (target == null) return;
            // Opens this app's details page in system settings; the result returns to the activity
            // under the given request code.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", target.getPackageName(), null);
            intent.setData(uri);
            target.startActivityForResult(intent, requestCode);
        }
    }
}
