/*
 * Runs the camera permission request for IssueMortgageActivity and reports the outcome through the
 * activity's four public permission methods. requestPermissions stores the permissions in a static
 * field, then grants at once, shows the rationale, or asks the system under code 666;
 * onRequestPermissionsResult reacts only to that code. The two nested helpers hold the activity
 * weakly and do nothing once it is gone.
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

public final class IssueMortgageActivity_Permissions implements RequestPermission<IssueMortgageActivity> {

  private static final int REQUEST_CODE = 666;

  /**
   * Static, so it is shared by every instance and by ProceedPermissionImpl; it holds the array
   * from the latest requestPermissions call, which the result handler and proceed read back.
   */
  private static String[] PERMISSIONS;

  @Override
  public void requestPermissions(IssueMortgageActivity target, String[] permissions) {
    PERMISSIONS = permissions;
    if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
      target.permissionGranted();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
      target.showRationale(new ProceedPermissionImpl(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
    }
  }

  @Override
  public void onRequestPermissionsResult(IssueMortgageActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CODE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.permissionGranted();
        } else {
          // After a denial, if no rationale would be shown, the user has turned off further
          // prompts, so the activity is offered the route to settings instead of the plain denial
          // message.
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

  private static final class PermissionSettingImpl implements PermissionSetting {
    private final WeakReference<IssueMortgageActivity> weakTarget;

    private PermissionSettingImpl(IssueMortgageActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void setting(int requestCode) {
      IssueMortgageActivity target = weakTarget.get();
      if (target == null) return;
      // Opens the system details screen for this app's package and starts it for a result under
      // the code the activity passes in.
      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      Uri uri = Uri.fromParts("package", target.getPackageName(), null);
      intent.setData(uri);
      target.startActivityForResult(intent, requestCode);
    }
  }

  private static final class ProceedPermissionImpl implements ProceedPermission {
    private final WeakReference<IssueMortgageActivity> weakTarget;

    private ProceedPermissionImpl(IssueMortgageActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      IssueMortgageActivity target = weakTarget.get();
      if (target == null) return;
      // Asks the system again with the stored permissions under the same code, so the answer
      // reaches onRequestPermissionsResult.
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
    }
  }
}
