/*
 * Runs the camera permission flow for PersonalActivity. If access is already held it calls
 * permissionGranted at once. Otherwise it shows the rationale or asks the system directly with
 * code 666. When the answer arrives, it routes to granted, denied or never-ask-again, treating "no
 * rationale after a denial" as the never-ask-again case. The static PERMISSIONS array is shared
 * between the request and the later callbacks, so requestPermissions must run before them. The
 * helper callbacks hold the activity only weakly and do nothing once it is gone.
 */
package com.belvoro.cssj.personal.my;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.raltedor.permission.core.listener.PermissionSetting;
import com.raltedor.permission.core.listener.ProceedPermission;
import com.raltedor.permission.core.listener.RequestPermission;
import com.raltedor.permission.core.utils.PermissionUtils;

import java.lang.ref.WeakReference;

public final class PersonalActivity_Permissions implements RequestPermission<PersonalActivity> {

    /**
     * Set on each request and read again by the result handler and by ProceedPermissionImpl.
     */
    private static String[] PERMISSIONS;

    /**
     * The same value that PersonalActivity accepts as a photo result code.
     */
    private static final int REQUEST_CODE = 666;

    @Override
    public void requestPermissions(PersonalActivity target, String[] permissions) {
        PERMISSIONS = permissions;
        // If everything is already granted, the system request is skipped.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.permissionGranted();
        } else {
            // If a rationale is due, the activity decides when to continue through proceed().
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                target.showRationale(new PersonalActivity_Permissions.ProceedPermissionImpl(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(PersonalActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.permissionGranted();
                } else {
                    // A refusal with no rationale due means the user chose not to be asked again,
                    // so the user is sent toward app settings.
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
     * Passed to showRationale. A weak reference keeps a pending dialog from holding a destroyed
     * activity.
     */
    private static final class ProceedPermissionImpl implements ProceedPermission {
        private final WeakReference<PersonalActivity> weakTarget;

        private ProceedPermissionImpl(PersonalActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            // The activity may already be collected, in which case nothing is requested.
            PersonalActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
        }
    }

    private static final class PermissionSettingImpl implements PermissionSetting {
        private final WeakReference<PersonalActivity> weakTarget;

        private PermissionSettingImpl(PersonalActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void setting(int requestCode) {
            PersonalActivity target = weakTarget.get();
            if (target == null) return;
            // Opens this app's system details page. The caller's request code returns through
            // onActivityResult.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", target.getPackageName(), null));
            target.startActivityForResult(intent, requestCode);
        }
    }
}
