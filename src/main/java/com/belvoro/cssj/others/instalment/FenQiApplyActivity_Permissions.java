/*
 * Runs the runtime-permission flow for FenQiApplyActivity and reports the outcome through the
 * activity's permissionGranted, showRationale, neverAskAgain and permissionDenied callbacks.
 * requestPermissions stores the requested array in the static PERMISSIONS. If everything is
 * already held it reports success at once; otherwise it either shows a rationale or asks the
 * system directly under REQUEST_CODE. onRequestPermissionsResult sorts the system's answer into
 * granted, denied, or permanently refused. The two nested helpers hold the activity only weakly
 * and do nothing once it has been collected.
 */
package com.belvoro.cssj.others.instalment;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import com.raltedor.permission.core.listener.PermissionSetting;
import com.raltedor.permission.core.listener.ProceedPermission;
import com.raltedor.permission.core.listener.RequestPermission;
import com.raltedor.permission.core.utils.PermissionUtils;

import java.lang.ref.WeakReference;

public final class FenQiApplyActivity_Permissions implements RequestPermission<FenQiApplyActivity>{


    /**
     * Ties the system request to its answer; results arriving with any other code fall through the
     * switch untouched.
     */
    private static final int REQUEST_CODE = 666;

    /**
     * Static, so it is shared by every instance and overwritten on each requestPermissions call;
     * the proceed helper and the result handler both read it, so requestPermissions must run
     * first.
     */
    private static String[] PERMISSIONS;

    private static final class PermissionSettingImpl implements PermissionSetting {
        private final WeakReference<FenQiApplyActivity> weakTarget;

        private PermissionSettingImpl(FenQiApplyActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void setting(int requestCode) {
            FenQiApplyActivity target = weakTarget.get();
            if (target == null) {
                return;
            }

            // Opens this app's system details screen, found by the package name. The caller's
            // requestCode is passed on so the activity can recognise the return from settings.
            Intent intent = new Intent(
                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", target.getPackageName(), null);
            intent.setData(uri);
            target.startActivityForResult(intent, requestCode);
        }
    }

    private static final class ProceedPermissionImpl implements ProceedPermission {
        private final WeakReference<FenQiApplyActivity> weakTarget;

        private ProceedPermissionImpl(FenQiApplyActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            FenQiApplyActivity target = weakTarget.get();
            if (target == null) {
                return;
            }

            // Issues the deferred system request after the user has accepted the rationale, using
            // the same static array and code as the direct path.
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
        }
    }

    @Override
    public void requestPermissions(FenQiApplyActivity target, String[] permissionArrays) {
        PERMISSIONS = permissionArrays;

        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.permissionGranted();
            return;
        }

        if (PermissionUtils.shouldShowRequestPermissionRationale(target,
                PERMISSIONS)) {
            target.showRationale(new ProceedPermissionImpl(target));
            return;
        }
        ActivityCompat.requestPermissions(target, PERMISSIONS,
                REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(FenQiApplyActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)){
                    target.permissionGranted();
                    return;
                }
                // On Android the rationale flag is false after a denial when the user has chosen
                // not to be asked again, so that case offers the settings screen instead of a
                // plain denial.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                    target.neverAskAgain(new PermissionSettingImpl(target));
                } else {
                    target.permissionDenied();
                }
                break;
            default:
                break;
        }
    }
}
