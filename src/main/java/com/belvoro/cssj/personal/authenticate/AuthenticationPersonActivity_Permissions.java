/*
 * Routes a runtime permission request for AuthenticationPersonActivity to one of the activity's
 * callbacks. If the permissions are already held, permissionGranted runs at once. If the system
 * says an explanation is due, showRationale runs. Otherwise a system request is made under
 * REQUEST_CODE. onRequestPermissionsResult then maps the outcome to granted, denied or
 * never-ask-again. The requested names live in the static PERMISSIONS, which requestPermissions
 * sets and which the result handler and the rationale's proceed read, so requestPermissions must
 * run first.
 */
package com.belvoro.cssj.personal.authenticate;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.raltedor.permission.core.listener.PermissionSetting;
import com.raltedor.permission.core.listener.ProceedPermission;
import com.raltedor.permission.core.listener.RequestPermission;
import com.raltedor.permission.core.utils.PermissionUtils;

import java.lang.ref.WeakReference;

public final class AuthenticationPersonActivity_Permissions implements RequestPermission<AuthenticationPersonActivity> {
    /**
     * onRequestPermissionsResult ignores results carrying any other code, so this value must match
     * between the request and the result check.
     */
    private static final int REQUEST_CODE = 666;

    /**
     * Static, so every instance and both nested callbacks share it; a later call overwrites the
     * names that an earlier, still pending request is checked against.
     */
    private static String[] PERMISSIONS;

    @Override
    public void requestPermissions(AuthenticationPersonActivity obj, String[] permissions) {
        PERMISSIONS = permissions;
        if (PermissionUtils.hasSelfPermissions(obj, PERMISSIONS)) {
            obj.permissionGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(obj, PERMISSIONS)) {
            obj.showRationale(new ProceedPermissionImpl(obj));
        } else {
            ActivityCompat.requestPermissions(obj, PERMISSIONS, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(AuthenticationPersonActivity obj, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    obj.permissionGranted();
                } else {
                    // After a denial, having no rationale to show means the user has blocked
                    // further prompts, so the activity gets a way to open settings; otherwise it
                    // is a plain denial that may be asked again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(obj, PERMISSIONS)) {
                        obj.neverAskAgain(new PermissionSettingImpl(obj));
                    } else {
                        obj.permissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    private static final class PermissionSettingImpl implements PermissionSetting {
        private final WeakReference<AuthenticationPersonActivity> weakTarget;

        /**
         * Held weakly so that a pending callback does not keep a finished activity alive; once the
         * activity is collected, setting does nothing.
         */
        private PermissionSettingImpl(AuthenticationPersonActivity target) {
            this.weakTarget = new WeakReference<AuthenticationPersonActivity>(target);
        }

        @Override
        public void setting(int requestCode) {
            AuthenticationPersonActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            // Opens the system details screen for this app's own package, where permissions can be
            // switched on by hand; the caller's requestCode comes back with the activity result.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", target.getPackageName(), null);
            intent.setData(uri);
            target.startActivityForResult(intent, requestCode);
        }
    }

    private static final class ProceedPermissionImpl implements ProceedPermission {
        private final WeakReference<AuthenticationPersonActivity> weakTarget;

        private ProceedPermissionImpl(AuthenticationPersonActivity target) {
            this.weakTarget = new WeakReference<AuthenticationPersonActivity>(target);
        }

        @Override
        public void proceed() {
            AuthenticationPersonActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            // Re-issues the request that the rationale interrupted, using the names saved in
            // PERMISSIONS.
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
        }
    }
}
