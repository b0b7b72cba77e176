/*
 * Runs the camera-permission flow for ChoiceBuyerActivity. requestPermissions calls
 * permissionGranted if access is already held, shows the rationale if the system advises one, and
 * otherwise opens the system dialog. onRequestPermissionsResult then sends the answer to
 * permissionGranted, neverAskAgain or permissionDenied. The two inner helpers hold the activity
 * weakly and do nothing once it is gone.
 */
package com.belvoro.cssj.finance.deposit.choice;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import com.raltedor.permission.core.listener.PermissionSetting;
import com.raltedor.permission.core.listener.ProceedPermission;
import com.raltedor.permission.core.listener.RequestPermission;
import com.raltedor.permission.core.utils.PermissionUtils;

import java.lang.ref.WeakReference;

public final class ChoiceBuyerActivity_Permissions implements RequestPermission<ChoiceBuyerActivity> {
  /**
   * This static array is shared by every instance and overwritten on each request.
   * onRequestPermissionsResult and proceed read it, so requestPermissions must run first.
   */
  private static String[] PERMISSIONS;

  /**
   * Differs from the picker code (111) and the settings code (660) that the activity uses in
   * onActivityResult.
   */
  private static final int REQUEST_CODE = 666;

  @Override
  public void requestPermissions(ChoiceBuyerActivity $this, String[] permissions) {
    PERMISSIONS = permissions;
    if (PermissionUtils.hasSelfPermissions($this, PERMISSIONS)) {
      $this.permissionGranted();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale($this, PERMISSIONS)) {
      $this.showRationale(new ProceedPermissionImpl($this));
    } else {
      ActivityCompat.requestPermissions($this, PERMISSIONS, REQUEST_CODE);
    }
  }

  @Override
  public void onRequestPermissionsResult(ChoiceBuyerActivity $this, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CODE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          $this.permissionGranted();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale($this, PERMISSIONS)) {
          $this.neverAskAgain(new PermissionSettingImpl($this));
        } else {
          $this.permissionDenied();
        }
        break;
      default:
        break;
    }
  }

  private static final class PermissionSettingImpl implements  PermissionSetting{
    private final WeakReference<ChoiceBuyerActivity> weakTarget;

    private PermissionSettingImpl(ChoiceBuyerActivity target) {
      this.weakTarget = new WeakReference<ChoiceBuyerActivity>(target);
    }

    @Override
    public void setting(int requestCode) {
      ChoiceBuyerActivity target = weakTarget.get();
      if (target == null) return;
      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      Uri uri = Uri.fromParts("package", target.getPackageName(), null);
      intent.setData(uri);
      // The result comes back to the activity's onActivityResult under the code given, which is
      // 660 from neverAskAgain.
      target.startActivityForResult(intent, requestCode);
    }
  }

  private static final class ProceedPermissionImpl implements ProceedPermission {
    private final WeakReference<ChoiceBuyerActivity> weakTarget;

    private ProceedPermissionImpl(ChoiceBuyerActivity target) {
      this.weakTarget = new WeakReference<ChoiceBuyerActivity>(target);
    }

    @Override
    public void proceed() {
      ChoiceBuyerActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSIONS, REQUEST_CODE);
    }
  }
}
