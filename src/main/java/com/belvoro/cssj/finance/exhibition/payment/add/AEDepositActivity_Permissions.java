/*
 * Drives the camera permission flow for AEDepositActivity. requestPermissions either calls
 * permissionGranted at once, shows the activity's rationale, or asks the system.
 * onRequestPermissionsResult maps the system's answer to permissionGranted, neverAskAgain or
 * permissionDenied. The permissions passed in are kept in a static field that the result handler
 * and both helper classes reuse, so requestPermissions must run before any of them. The helpers
 * hold the activity through weak references and do nothing once it has been collected.
 */
package com.belvoro.cssj.finance.exhibition.payment.add;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.raltedor.permission.core.listener.PermissionSetting;
import com.raltedor.permission.core.listener.ProceedPermission;
import com.raltedor.permission.core.listener.RequestPermission;
import com.raltedor.permission.core.utils.PermissionUtils;

import java.lang.ref.WeakReference;

public final class AEDepositActivity_Permissions implements RequestPermission<AEDepositActivity> {

    /**
     * Every system request here uses this code, and results with any other code are ignored.
     */
    private static final int REQUEST_CODE = 0x29A;

    /**
     * It is overwritten on each call to requestPermissions, so a later result is checked against
     * the most recently requested set.
     */
    private static String[] PERMISSIONS;

    @Override
    public void requestPermissions(AEDepositActivity activity, String[] permissions) {
        PERMISSIONS = permissions;

        if (PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
            activity.permissionGranted();
        } else {
            // On the rationale path the system request waits until the user taps through, which
            // runs ProceedPermissionImpl.proceed.
            if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
                activity.showRationale(new ProceedPermissionImpl(activity));
            } else {
                ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(AEDepositActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.permissionGranted();
                } else {
                    // After a denial, if no rationale is due the user has chosen not to be asked
                    // again, so the settings route is offered; otherwise it is a plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
                        activity.neverAskAgain(new PermissionSettingImpl(activity));
                    } else {
                        activity.permissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class ProceedPermissionImpl implements ProceedPermission {
        private final WeakReference<AEDepositActivity> weakTarget;

        private ProceedPermissionImpl(AEDepositActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            AEDepositActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
        }
    }

    private static final class PermissionSettingImpl implements PermissionSetting {
        private final WeakReference<AEDepositActivity> weakTarget;

        private PermissionSettingImpl(AEDepositActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void setting(int requestCode) {
            AEDepositActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Opens this app's details page in system settings, and the request code chosen by the
            // activity comes back in its onActivityResult.
            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", target.getPackageName(), null);
            i.setData(uri);
            target.startActivityForResult(i, requestCode);
        }
    }
}
