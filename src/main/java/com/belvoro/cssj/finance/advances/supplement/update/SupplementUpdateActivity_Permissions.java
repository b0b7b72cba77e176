/*
 * Runs the camera permission flow for SupplementUpdateActivity. If the permissions are already
 * held it calls permissionGranted directly. Otherwise it either shows the rationale, whose proceed
 * triggers the system request, or asks right away. The result callback then calls
 * permissionGranted, permissionDenied or neverAskAgain, and neverAskAgain can open the app
 * settings page.
 */
package com.belvoro.cssj.finance.advances.supplement.update;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.raltedor.permission.core.listener.PermissionSetting;
import com.raltedor.permission.core.listener.ProceedPermission;
import com.raltedor.permission.core.listener.RequestPermission;
import com.raltedor.permission.core.utils.PermissionUtils;

import java.lang.ref.WeakReference;

@SuppressWarnings("ALL")
public final class SupplementUpdateActivity_Permissions implements RequestPermission<SupplementUpdateActivity> {
    /**
     * Request code 666, separate from the picker's 111 and the settings code 660 used by the
     * activity.
     */
    private static final int REQUEST_CODE = 666;
    
    /**
     * The static field holds the permissions of the latest request; the inner classes and the
     * result callback read this field, not a parameter.
     */
    private static String[] PERMISSIONS;
    
    @Override
    public void requestPermissions(final SupplementUpdateActivity target, final String[] permissions) {
        PERMISSIONS = permissions;
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.permissionGranted();
            return;
        }
        // If a rationale is due, the system request is postponed until the user taps through the
        // rationale dialog.
        if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
            target.showRationale(new ProceedPermissionImpl(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
        }
    }
    
    @Override
    public void onRequestPermissionsResult(final SupplementUpdateActivity target, final int requestCode, final int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE: {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.permissionGranted();
                } else {
                    // A denial with no rationale pending is treated as never-ask-again and leads
                    // to the settings prompt; otherwise it is a plain denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                        target.neverAskAgain(new PermissionSettingImpl(target));
                    } else {
                        target.permissionDenied();
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
    }
    
    private static final class ProceedPermissionImpl implements ProceedPermission {
        /**
         * A weak reference, so a pending dialog callback does not keep a destroyed activity alive;
         * proceed and setting do nothing once the activity is gone.
         */
        private final WeakReference<SupplementUpdateActivity> weakTarget;
        
        private ProceedPermissionImpl(SupplementUpdateActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }
        
        @Override
        public void proceed() {
            SupplementUpdateActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
        }
    }
    
    private static final class PermissionSettingImpl implements PermissionSetting {
        private final WeakReference<SupplementUpdateActivity> weakTarget;
        
        private PermissionSettingImpl(SupplementUpdateActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }
        
        @Override
        public void setting(int requestCode) {
            SupplementUpdateActivity target = weakTarget.get();
            if (target == null) return;
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", target.getPackageName(), null);
            intent.setData(uri);
            // Starting with the caller's request code lets the activity recognise the return from
            // settings in onActivityResult.
            target.startActivityForResult(intent, requestCode);
        }
    }
}
