/*
 * Decides how SplashActivity's permission request proceeds and reports each outcome through the
 * activity's callbacks. requestPermissions saves the list in the static PERMISSIONS, which
 * onRequestPermissionsResult and ProceedPermissionImpl read later. It therefore has to run first,
 * and the last list requested is the one used. The two nested callbacks hold the activity only
 * weakly and do nothing once it has been collected.
 */
package com.belvoro.cssj;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.raltedor.permission.core.listener.PermissionSetting;
import com.raltedor.permission.core.listener.ProceedPermission;
import com.raltedor.permission.core.listener.RequestPermission;
import com.raltedor.permission.core.utils.PermissionUtils;

import java.lang.ref.WeakReference;

public final class SplashActivity_Permissions implements RequestPermission<SplashActivity> {

    /**
     * Must match the 666 that SplashActivity checks in onActivityResult and passes to the settings
     * callback.
     */
    private static final int REQUEST_CODE = 666;
    private static String[] PERMISSIONS;

    @Override
    public void requestPermissions(SplashActivity activity, String[] permissions) {
        PERMISSIONS = permissions;
        // There are three paths: if already granted, permissionGranted runs at once; if a
        // rationale is needed, the explanation dialog comes first; otherwise the system dialog
        // opens directly.
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
            activity.permissionGranted();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
                activity.showRationale(new ProceedPermissionImpl(activity));
            } else {
                ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(SplashActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                // A denial with no rationale to show is treated as never ask again and leads to
                // the settings dialog; a plain denial only triggers permissionDenied. Result codes
                // other than REQUEST_CODE are ignored.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.permissionGranted();
                } else {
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

    private static final class PermissionSettingImpl implements PermissionSetting {

        private final WeakReference<SplashActivity> weakTarget;

        private PermissionSettingImpl(SplashActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void setting(int requestCode) {
            SplashActivity target = weakTarget.get();
            if (target == null) {
                return;
            }

            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", target.getPackageName(), null);
            intent.setData(uri);
            // The requestCode comes from the caller, 666 from SplashActivity, so the return from
            // settings lands in its onActivityResult.
            target.startActivityForResult(intent, requestCode);
        }
    }

    private static final class ProceedPermissionImpl implements ProceedPermission {

        private final WeakReference<SplashActivity> weakTarget;

        private ProceedPermissionImpl(SplashActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            SplashActivity target = weakTarget.get();
            if (target == null) {
                return;
            }

            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
        }
    }
}
