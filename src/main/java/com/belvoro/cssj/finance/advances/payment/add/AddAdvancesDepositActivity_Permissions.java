/*
 * Requests camera permission for the add-deposit screen and reports the outcome through that
 * activity's callbacks. requestPermissions stores the array, then calls permissionGranted if all
 * are held, showRationale if the system asks for an explanation, or else prompts straight away
 * under code 666. onRequestPermissionsResult handles only that code. A grant calls
 * permissionGranted; a denial with no rationale due is passed to neverAskAgain, and any other
 * denial goes to permissionDenied. Both helper classes hold the activity weakly and do nothing
 * once it has been collected.
 */
package com.belvoro.cssj.finance.advances.payment.add;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.raltedor.permission.core.listener.PermissionSetting;
import com.raltedor.permission.core.listener.ProceedPermission;
import com.raltedor.permission.core.listener.RequestPermission;
import com.raltedor.permission.core.utils.PermissionUtils;

import java.lang.ref.WeakReference;

public final class AddAdvancesDepositActivity_Permissions implements RequestPermission<AddAdvancesDepositActivity> {
    private static final int REQUEST_CODE = 666;
    /**
     * Static and overwritten on each request, so proceed and the result handler act on the most
     * recent array; requestPermissions must run before either of them.
     */
    private static String[] PERMISSIONS;

    @Override
    public void requestPermissions(AddAdvancesDepositActivity target, String[] permissions) {
        PERMISSIONS = permissions;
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
    public void onRequestPermissionsResult(AddAdvancesDepositActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.permissionGranted();
                } else {
                    // After a denial, no rationale due is taken as a refusal the system will not
                    // prompt for again.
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
        private final WeakReference<AddAdvancesDepositActivity> weakTarget;

        private ProceedPermissionImpl(AddAdvancesDepositActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            AddAdvancesDepositActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
        }
    }

    private static final class PermissionSettingImpl implements PermissionSetting {
        private final WeakReference<AddAdvancesDepositActivity> weakTarget;

        private PermissionSettingImpl(AddAdvancesDepositActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void setting(int requestCode) {
            AddAdvancesDepositActivity target = weakTarget.get();
            if (target == null) return;
            // Opens this package's system details page using the caller's request code, so the
            // return comes back through the activity's onActivityResult.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", target.getPackageName(), null);
            intent.setData(uri);
            target.startActivityForResult(intent, requestCode);
        }
    }
}
