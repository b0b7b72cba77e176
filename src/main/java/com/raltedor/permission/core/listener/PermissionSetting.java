package com.raltedor.permission.core.listener;

/**
 * Handed to the target's neverAskAgain. setting(requestCode) opens the app's settings screen,
 * whose result comes back with that request code.
 */
public interface PermissionSetting {
    void setting(int requestCode);
}
