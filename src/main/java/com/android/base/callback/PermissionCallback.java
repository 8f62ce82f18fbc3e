package com.android.base.callback;

/** The answer to a permission request; fromSettings when re-checked after the app settings screen. */
public interface PermissionCallback {
    void onGranted();

    void onDenied(boolean shouldShowRationale, boolean fromSettings);
}
