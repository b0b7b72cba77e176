/*
 * Runs the camera permission flow for IssueExhibitionCarActivity and calls its callback methods.
 * requestPermissions calls permissionGranted if the permissions are held, shows a rationale if the
 * system asks for one, and otherwise starts a system request with code 666. The result of that
 * request is routed to permissionGranted, neverAskAgain or permissionDenied. The requested array
 * is kept in a static field so that the result handling and the rationale's proceed action can use
 * the same permissions.
 */
package com.belvoro.cssj.finance.exhibition.issue;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.raltedor.permission.core.listener.PermissionSetting;
import com.raltedor.permission.core.listener.ProceedPermission;
import com.raltedor.permission.core.listener.RequestPermission;
import com.raltedor.permission.core.utils.PermissionUtils;

import java.lang.ref.WeakReference;

@SuppressWarnings("all")
public final class IssueExhibitionCarActivity_Permissions implements RequestPermission<IssueExhibitionCarActivity> {
  private static final int REQUEST_CODE = 666;

  /**
   * This static field is overwritten by every requestPermissions call and read later when the
   * result arrives and by ProceedPermissionImpl.
   */
  private static String[] PERMISSIONS;

  @Override
  public void requestPermissions(IssueExhibitionCarActivity target, String[] permissions) {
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
  public void onRequestPermissionsResult(IssueExhibitionCarActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CODE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.permissionGranted();
      } else {
        // After a denial, if the system no longer asks for a rationale, the user has chosen not to
        // be asked again, so the settings route is offered instead.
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
     * The weak reference lets a dialog that is still pending do nothing once the activity has been
     * collected.
     */
    private final WeakReference<IssueExhibitionCarActivity> weakTarget;

    private ProceedPermissionImpl(IssueExhibitionCarActivity target) {
      this.weakTarget = new WeakReference<IssueExhibitionCarActivity>(target);
    }

    @Override
    public void proceed() {
      IssueExhibitionCarActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, IssueExhibitionCarActivity_Permissions.PERMISSIONS, REQUEST_CODE);
    }
  }

  private static final class PermissionSettingImpl implements PermissionSetting {
    private final WeakReference<IssueExhibitionCarActivity> weakTarget;

    private PermissionSettingImpl(IssueExhibitionCarActivity target) {
      this.weakTarget = new WeakReference<IssueExhibitionCarActivity>(target);
    }

    @Override
    public void setting(int code) {
      IssueExhibitionCarActivity target = weakTarget.get();
      if (target == null) return;
      // Opens this app's details page in system settings, using the code the activity passes in so
      // that its onActivityResult can react on return.
      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      Uri uri = Uri.fromParts("package", target.getPackageName(), null);
      intent.setData(uri);
      target.startActivityForResult(intent, code);
    }
  }
}
