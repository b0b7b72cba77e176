/*
 * Runs a runtime-permission request for JoinVIPActivity and hands each outcome back to the
 * activity as a call to permissionGranted, showRationale, permissionDenied or neverAskAgain.
 * requestPermissions stores the requested names in a static array and then reports an immediate
 * grant, asks for a rationale, or goes to the system dialog. onRequestPermissionsResult reads that
 * array again to tell a repeatable denial from a permanent one. The two nested helpers hold the
 * activity weakly and continue the flow later, either by asking again or by opening the app's
 * system settings page.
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

public final class JoinVIPActivity_Permissions implements RequestPermission<JoinVIPActivity> {
    /**
     * Only results that carry this code reach the grant and denial logic; any other request code
     * falls through to the default branch and is ignored.
     */
    private static final int REQUEST_CODE = 666;

    /**
     * Static and shared by every call and by both helpers, so the most recent requestPermissions
     * call decides which names a later proceed or result check uses.
     */
    private static String[] PERMISSIONS;

    @Override
    public void requestPermissions(JoinVIPActivity target, String[] permission) {
        PERMISSIONS = permission;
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
    public void onRequestPermissionsResult(JoinVIPActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.permissionGranted();
                } else {
                    // After a denial, a false rationale flag means the system will not show its
                    // dialog again, so the activity is offered a route to settings instead of a
                    // plain denial.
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

    /**
     * Created only when a rationale is due; proceed sends the stored names to the system dialog
     * with the same request code, so the answer comes back through onRequestPermissionsResult.
     */
    private static final class ProceedPermissionImpl implements ProceedPermission {

        private final WeakReference<JoinVIPActivity> weakTarget;

        private ProceedPermissionImpl(JoinVIPActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            JoinVIPActivity target = weakTarget.get();
            // The activity may already have been collected by the time the user answers; then
            // nothing happens.
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
        }

    }

    /**
     * Opens this app's details page in system settings, using the request code supplied by the
     * caller, so the activity can react in its own onActivityResult.
     */
    private static final class PermissionSettingImpl implements PermissionSetting {

        private final WeakReference<JoinVIPActivity> weakTarget;

        private PermissionSettingImpl(JoinVIPActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void setting(int requestCode) {
            JoinVIPActivity target = weakTarget.get();
            if (target == null) return;
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", target.getPackageName(), null);
            intent.setData(uri);
            target.startActivityForResult(intent, requestCode);
        }
    }

}
