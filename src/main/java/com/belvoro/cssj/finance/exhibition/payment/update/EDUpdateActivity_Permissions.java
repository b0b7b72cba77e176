/*
 * Drives the camera permission request for EDUpdateActivity and routes each outcome to one of its
 * callbacks. requestPermissions stores the requested permissions in the static PERMISSIONS. It
 * then either calls permissionGranted at once, shows the rationale, or asks the system with code
 * 666. onRequestPermissionsResult sorts the answer into granted, denied, or denied with no more
 * prompts. The two inner helpers hold the activity weakly and do nothing if it is gone.
 */
package com.belvoro.cssj.finance.exhibition.payment.update;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import com.raltedor.permission.core.listener.PermissionSetting;
import com.raltedor.permission.core.listener.ProceedPermission;
import com.raltedor.permission.core.listener.RequestPermission;
import com.raltedor.permission.core.utils.PermissionUtils;

import java.lang.ref.WeakReference;

public final class EDUpdateActivity_Permissions implements RequestPermission<EDUpdateActivity> {

    /**
     * Only results carrying this code are handled in onRequestPermissionsResult; any other code
     * falls to the empty default.
     */
    private static final int REQUEST_CODE = 666;
    /**
     * Static, so the latest requested set is shared with both inner helpers and the result
     * handler. requestPermissions must run before either of those uses it.
     */
    private static String[] PERMISSIONS;


    @Override
    public void requestPermissions(EDUpdateActivity target, String[] permission) {
        PERMISSIONS = permission;
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            //执行具体方法
            target.permissionGranted();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
            //用户拒绝过这个权限了，应该提示用户，为什么需要这个权限
            target.showRationale(new ProceedPermissionImpl(target));
        } else {
            //进行权限请求
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(EDUpdateActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE:
                // After a denial, a false rationale check means the user chose not to be asked
                // again, so the settings route is offered; otherwise it is a plain denial.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // Always check the result of granting permissions because it's possible that
                    // multiple permissions are requested in a single dialog.
                    //执行具体方法
                    target.permissionGranted();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                    // 拒绝并勾选了不在提醒
                    target.neverAskAgain(new PermissionSettingImpl(target));
                } else {
                    // 拒绝权限
                    target.permissionDenied();
                }
                break;
            default:
                break;
        }
    }

    private static final class PermissionSettingImpl implements PermissionSetting {

        private final WeakReference<EDUpdateActivity> weakTarget;

        private PermissionSettingImpl(EDUpdateActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void setting(int requestCode) {
            EDUpdateActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Opens this app's system details page; the activity receives requestCode back in
            // onActivityResult.
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", target.getPackageName(), null);
            intent.setData(uri);
            target.startActivityForResult(intent, requestCode);
        }
    }

    private static final class ProceedPermissionImpl implements ProceedPermission {

        private final WeakReference<EDUpdateActivity> weakTarget;

        private ProceedPermissionImpl(EDUpdateActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            EDUpdateActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Repeats the system request with the same stored permissions and request code.
            ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
        }
    }
}
