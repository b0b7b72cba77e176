/*
 * Runs the camera-permission flow for AddDepositPaymentActivity and reports the outcome through
 * the activity's permissionGranted, showRationale, permissionDenied and neverAskAgain methods.
 * requestPermissions grants at once, shows a rationale, or asks the system with code 666.
 * onRequestPermissionsResult then sorts a refusal into plain denied or never-ask-again. The
 * requested permissions are kept in a static field shared with the rationale callback, so
 * requestPermissions must run before proceed.
 */
package com.belvoro.cssj.finance.deposit.payment;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.raltedor.permission.core.listener.PermissionSetting;
import com.raltedor.permission.core.listener.ProceedPermission;
import com.raltedor.permission.core.listener.RequestPermission;
import com.raltedor.permission.core.utils.PermissionUtils;

import java.lang.ref.WeakReference;

public final class AddDepositPaymentActivity_Permissions implements RequestPermission<AddDepositPaymentActivity> {
    private static final int REQUEST_CODE = 666;
    /**
     * Static and overwritten on every request, so the result handler and ProceedPermissionImpl
     * always use the most recently requested permissions.
     */
    private static String[] PERMISSIONS;

    @Override
    public void requestPermissions(AddDepositPaymentActivity target, String[] permission) {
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
    public void onRequestPermissionsResult(AddDepositPaymentActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                // A refusal counts as never-ask-again when the system would no longer show a
                // rationale right after denial.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.permissionGranted();
                } else {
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
        /**
         * Holding the activity weakly lets a pending dialog callback do nothing once the activity
         * has been collected, instead of keeping it alive.
         */
        private final WeakReference<AddDepositPaymentActivity> weakTarget;

        private ProceedPermissionImpl(AddDepositPaymentActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            AddDepositPaymentActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, AddDepositPaymentActivity_Permissions.PERMISSIONS, AddDepositPaymentActivity_Permissions.REQUEST_CODE);
        }
    }

    private static final class PermissionSettingImpl implements PermissionSetting {
        private final WeakReference<AddDepositPaymentActivity> weakTarget;

        private PermissionSettingImpl(AddDepositPaymentActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void setting(int requestCode) {
            AddDepositPaymentActivity target = weakTarget.get();
            if (target == null) return;
            // Opens this app's details page in system settings, with the caller's request code, so
            // the result returns to the activity's onActivityResult.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", target.getPackageName(), null));
            target.startActivityForResult(intent, requestCode);
        }
    }
}
