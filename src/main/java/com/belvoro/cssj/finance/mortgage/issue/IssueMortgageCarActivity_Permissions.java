/*
 * Decides how a permission request for the activity goes on. If the permission is already held,
 * permissionGranted runs; if a rationale is due, showRationale gets a callback that asks again;
 * otherwise the system dialog opens under code 666. The result handler sends a refusal to
 * neverAskAgain when no rationale would be shown any more, and to permissionDenied otherwise.
 */
package com.belvoro.cssj.finance.mortgage.issue;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.raltedor.permission.core.listener.PermissionSetting;
import com.raltedor.permission.core.listener.ProceedPermission;
import com.raltedor.permission.core.listener.RequestPermission;
import com.raltedor.permission.core.utils.PermissionUtils;

import java.lang.ref.WeakReference;

public final class IssueMortgageCarActivity_Permissions implements RequestPermission<IssueMortgageCarActivity> {
  private static final int REQUEST_CODE = 666;

  /**
   * Static, and holds the last requested array. The result handler and the proceed callback read
   * it later, so requestPermissions must run first.
   */
  private static String[] PERMISSIONS;

  @Override
  public void requestPermissions(IssueMortgageCarActivity target, String[] permissions) {
    PERMISSIONS = permissions;
    if(PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
      target.permissionGranted();
    } else if(PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)){
      target.showRationale(new ProceedPermissionImpl(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
    }
  }

  @Override
  public void onRequestPermissionsResult(IssueMortgageCarActivity target, int requestCode, int[] grantResults) {
    switch (requestCode){
      case REQUEST_CODE:
      if(PermissionUtils.verifyPermissions(grantResults)) {
        target.permissionGranted();
      }else {
        // After a refusal, a missing rationale means the system will not ask again, so the user is
        // pointed to settings.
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
     * A weak reference, so a pending dialog callback does not keep the activity alive. If the
     * activity has been collected, proceed does nothing.
     */
    private final WeakReference<IssueMortgageCarActivity> weakTarget;

    private ProceedPermissionImpl(IssueMortgageCarActivity target) {
      this.weakTarget = new WeakReference<IssueMortgageCarActivity>(target);
    }

    @Override
    public void proceed() {
      IssueMortgageCarActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
    }
  }
  private static final class PermissionSettingImpl implements PermissionSetting {
    private final WeakReference<IssueMortgageCarActivity> weakTarget;

    private PermissionSettingImpl(IssueMortgageCarActivity target) {
      this.weakTarget = new WeakReference<IssueMortgageCarActivity>(target);
    }

    @Override
    public void setting(int defineRequestCode) {
      IssueMortgageCarActivity target = weakTarget.get();
      if (target == null) return;

      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      Uri uri = Uri.fromParts("package",target.getPackageName(),null);
      intent.setData(uri);
      // Started for a result with the caller's code (660 from the activity), so returning from
      // settings reaches onActivityResult.
      target.startActivityForResult(intent, defineRequestCode);
    }
  }
}
