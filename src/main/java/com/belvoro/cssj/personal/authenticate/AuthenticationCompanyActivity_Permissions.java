/*
 * Runs the camera-style permission flow for AuthenticationCompanyActivity and reports each outcome
 * back to that activity. requestPermissions grants at once if everything is already held, shows
 * the activity's rationale if one is needed, or otherwise asks the system with code 666.
 * onRequestPermissionsResult handles only that code and calls permissionGranted, neverAskAgain or
 * permissionDenied. The static PERMISSIONS array is written by requestPermissions and read by the
 * result handler and the proceed callback, so requestPermissions must run before either of them.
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

public final class AuthenticationCompanyActivity_Permissions implements RequestPermission<AuthenticationCompanyActivity> {
  /**
   * Static, so one array is shared by every instance and each requestPermissions call overwrites
   * the previous one.
   */
  private static String[] PERMISSIONS;

  /**
   * Results with any other request code are ignored by onRequestPermissionsResult, so every system
   * request made here must use this value.
   */
  private static final int REQUEST_CODE = 666;

  @Override
  public void requestPermissions(AuthenticationCompanyActivity target, String[] permissions) {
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
  public void onRequestPermissionsResult(AuthenticationCompanyActivity target, int requestCode,
      int[] grantResults) {
    if (requestCode != REQUEST_CODE) {
      return;
    }
    if (PermissionUtils.verifyPermissions(grantResults)) {
        target.permissionGranted();
    } else {
      // A denial with no rationale to show is treated as the never-ask-again case, which offers
      // the settings screen instead of a plain denial message.
      if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
        target.neverAskAgain(new PermissionSettingImpl(target));
      } else {
        target.permissionDenied();
      }
    }
  }

  private static final class ProceedPermissionImpl implements ProceedPermission {
    /**
     * Held weakly so a pending rationale dialog does not keep the activity alive; once it is
     * collected, proceed does nothing.
     */
    private final WeakReference<AuthenticationCompanyActivity> weakTarget;

    private ProceedPermissionImpl(AuthenticationCompanyActivity target) {
      this.weakTarget = new WeakReference<AuthenticationCompanyActivity>(target);
    }

    @Override
    public void proceed() {
      AuthenticationCompanyActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      // Issues the same system request that requestPermissions would have made without a
      // rationale, reusing the shared PERMISSIONS and REQUEST_CODE.
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
    }
  }

  private static final class PermissionSettingImpl implements PermissionSetting {
    private final WeakReference<AuthenticationCompanyActivity> weakTarget;

    private PermissionSettingImpl(AuthenticationCompanyActivity target) {
      this.weakTarget = new WeakReference<AuthenticationCompanyActivity>(target);
    }

    @Override
    public void setting(int requestCode) {
      AuthenticationCompanyActivity target = weakTarget.get();
      if (target == null) {
        return;
      }
      // Opens this app's details page in system settings, and the given requestCode comes back
      // through the activity's onActivityResult.
      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      Uri uri = Uri.fromParts("package", target.getPackageName(), null);
      intent.setData(uri);
      target.startActivityForResult(intent, requestCode);
    }
  }
}
