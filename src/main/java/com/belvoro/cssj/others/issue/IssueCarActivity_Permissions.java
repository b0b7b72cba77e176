/*
 * Drives the camera permission flow for IssueCarActivity. requestPermissions either reports the
 * permission as granted, shows the activity's rationale, or asks the system.
 * onRequestPermissionsResult sends the outcome to the granted, denied or never-ask-again callback.
 * Two small helpers hold the activity weakly so they can resume the flow later.
 */
package com.belvoro.cssj.others.issue;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.raltedor.permission.core.listener.PermissionSetting;
import com.raltedor.permission.core.listener.ProceedPermission;
import com.raltedor.permission.core.listener.RequestPermission;
import com.raltedor.permission.core.utils.PermissionUtils;

import java.lang.ref.WeakReference;

public final class IssueCarActivity_Permissions implements RequestPermission<IssueCarActivity> {
  /**
   * Results that arrive with any other request code are ignored.
   */
  private static final int REQUEST_CODE = 666;

  /**
   * Static and overwritten on each requestPermissions call, so onRequestPermissionsResult and
   * proceed reuse the last requested array. requestPermissions must therefore run first.
   */
  private static String[] PERMISSIONS;

  @Override
  public void requestPermissions(IssueCarActivity target, String[] permissions) {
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
  public void onRequestPermissionsResult(IssueCarActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CODE:
        // After a refusal, a rationale flag of true means the user can still be asked, so the
        // refusal counts as a plain denial. A flag of false is treated as never-ask-again and
        // leads to the settings offer.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.permissionGranted();
        } else {
          if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
            target.permissionDenied();
          } else {
            target.neverAskAgain(new PermissionSettingImpl(target));
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * The weak reference keeps a pending dialog callback from holding the activity alive; proceed
   * does nothing if the activity has been collected.
   */
  private static final class ProceedPermissionImpl implements ProceedPermission {
    private final WeakReference<IssueCarActivity> weakTarget;

    private ProceedPermissionImpl(IssueCarActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      IssueCarActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
    }
  }

  private static final class PermissionSettingImpl implements PermissionSetting {
    private final WeakReference<IssueCarActivity> weakTarget;

    private PermissionSettingImpl(IssueCarActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void setting(int requestCode) {
      IssueCarActivity target = weakTarget.get();
      if (target == null) return;
      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      Uri uri = Uri.fromParts("package", target.getPackageName(), null);
      intent.setData(uri);
      target.startActivityForResult(intent, requestCode);
    }
  }
}
