/*
 * Handles the camera-permission handshake for VIPLoansActivity and passes each outcome to one of
 * four activity methods: permissionGranted, showRationale, permissionDenied or neverAskAgain. The
 * names given to requestPermissions are kept in a static array that onRequestPermissionsResult and
 * the proceed helper read later, so requestPermissions must run first. The helper objects keep
 * only a weak reference, so a callback that fires after the activity has been collected does
 * nothing.
 */
package com.belvoro.cssj.others.vip;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import com.raltedor.permission.core.listener.PermissionSetting;
import com.raltedor.permission.core.listener.ProceedPermission;
import com.raltedor.permission.core.listener.RequestPermission;
import com.raltedor.permission.core.utils.PermissionUtils;

import java.lang.ref.WeakReference;

public final class VIPLoansActivity_Permissions implements RequestPermission<VIPLoansActivity> {
    /**
     * The system dialog answers under this code; onRequestPermissionsResult ignores any other
     * code.
     */
    private static final int REQUEST_CODE = 666;

    /**
     * Overwritten by each requestPermissions call, so a pending proceed or result check uses the
     * names of the latest request.
     */
    private static String[] PERMISSIONS;

    @Override
    public void requestPermissions(VIPLoansActivity target, String[] permission) {
        PERMISSIONS = permission;
        // If the permission is already held, permissionGranted runs at once with no dialog. If it
        // is not held and a rationale is due, the activity's dialog appears, and its button calls
        // proceed. Otherwise the system dialog opens directly.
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

    @Override
    public void onRequestPermissionsResult(VIPLoansActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.permissionGranted();
                } else {
                    // With the rationale flag false after a denial, the system will not ask again,
                    // so the activity is given a helper that opens settings; otherwise it just
                    // shows its denial message.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                        target.neverAskAgain(new PermissionSettingImpl(target));
                    } else {
                        target.permissionDenied();
                    }
                }
                break;

            default:
                break;
        }
    }

    private static final class ProceedPermissionImpl implements ProceedPermission {

        private final WeakReference<VIPLoansActivity> weakTarget;

        private ProceedPermissionImpl(VIPLoansActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            VIPLoansActivity target = weakTarget.get();
            // Nothing to do if the activity is gone by the time the rationale button is pressed.
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
        }

    }

    private static final class PermissionSettingImpl implements PermissionSetting {

        private final WeakReference<VIPLoansActivity> weakTarget;

        private PermissionSettingImpl(VIPLoansActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void setting(int requestCode) {
            VIPLoansActivity target = weakTarget.get();
            if (target == null) return;
            // The intent targets this app's own details page through a "package" URI; the result
            // returns under the caller's code, 660 for VIPLoansActivity, whose onActivityResult
            // then requests the permission again.
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", target.getPackageName(), null);
            intent.setData(uri);
            target.startActivityForResult(intent, requestCode);
        }
    }

}
