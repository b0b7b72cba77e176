/*
 * Runs the camera permission check for AdvancesDepositUpdateActivity and routes each outcome to
 * one of its callbacks. requestPermissions calls permissionGranted when every permission is
 * already held; otherwise it shows the rationale or asks the system directly under code 666.
 * onRequestPermissionsResult handles only that code: a grant leads to permissionGranted, a denial
 * with no rationale due leads to neverAskAgain, and any other denial leads to permissionDenied.
 * The nested helpers hold the activity weakly and do nothing once it has been collected.
 */
package com.belvoro.cssj.finance.advances.payment.update;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.raltedor.permission.core.listener.PermissionSetting;
import com.raltedor.permission.core.listener.ProceedPermission;
import com.raltedor.permission.core.listener.RequestPermission;
import com.raltedor.permission.core.utils.PermissionUtils;

import java.lang.ref.WeakReference;

public final class AdvancesDepositUpdateActivity_Permissions implements RequestPermission<AdvancesDepositUpdateActivity> {
  private static final int REQUEST_CODE = 666;
  /**
   * Static and overwritten by every request, so the result handler and the rationale helper work
   * on the most recently requested set, shared across all instances.
   */
  private static String[] PERMISSIONS;

  @Override
  public void requestPermissions(AdvancesDepositUpdateActivity target, String[] permissions) {
    PERMISSIONS = permissions;
    if(PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
      target.permissionGranted();
    } else {
      if(PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
        target.showRationale(new ProceedPermissionImpl(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(AdvancesDepositUpdateActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CODE:
      if(PermissionUtils.verifyPermissions(grantResults)) {
        target.permissionGranted();
      } else {
        // After a denial, a rationale that is no longer due is read as the user having blocked
        // further prompts.
        if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
          target.neverAskAgain(new PermissionSettingImpl(target));
        } else {
          target.permissionDenied();
        }
      }
      break;
      default: break;
    }
  }

  private static final class ProceedPermissionImpl implements ProceedPermission {
    private final WeakReference<AdvancesDepositUpdateActivity> weakTarget;

    private ProceedPermissionImpl(AdvancesDepositUpdateActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      AdvancesDepositUpdateActivity target = weakTarget.get();
      if (target == null) return;
      // Uses the same code as the direct request, so the result reaches
      // onRequestPermissionsResult.
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
    }
  };

  private static final class PermissionSettingImpl implements PermissionSetting {
    private final WeakReference<AdvancesDepositUpdateActivity> weakTarget;

    private PermissionSettingImpl(AdvancesDepositUpdateActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void setting(int requestCode) {
      AdvancesDepositUpdateActivity target = weakTarget.get();
      if (target == null) return;
      // Opens this package's system details page; the request code from the caller brings the
      // return back to its onActivityResult.
      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      Uri uri = Uri.fromParts("package", target.getPackageName(), null);
      intent.setData(uri);
      target.startActivityForResult(intent, requestCode);
    }
  };
}
