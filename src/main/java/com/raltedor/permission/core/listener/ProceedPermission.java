package com.raltedor.permission.core.listener;

/**
 * Handed to the target's showRationale. proceed() sends the system permission request once the
 * user has read the explanation.
 */
public interface ProceedPermission {
    void proceed();
}
