/*
 * Drives the splash screen's runtime permission flow, plus single-permission checks that resume
 * after the system settings screen. requestAllPermissions asks for phone state, fine location and
 * storage under code 3000. Results passed to onRequestPermissionsResult and onActivityResult come
 * back here. On a denial the code either asks again or, when the system will no longer show the
 * dialog, opens the app's settings page and re-checks on return. Codes 3001 to 3004 each map to
 * one permission and report to a PermissionCallback that openSettingsForResult stores and
 * takeCallback removes on first use. pendingCallback gets status strings, and
 * afterPermissionGranted runs once everything is granted.
 */
package com.pelvedex.xgjc.agreement;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.base.callback.PermissionCallback;
import com.android.base.helper.ToastHelper;
import com.android.base.callback.Callback2;
import com.android.base.util.StringUtil2;
import com.pelvedex.xgjc.business.about_cocos.base.BaseAdaptActivity;
import com.pelvedex.xgjc.business.about_cocos.pager.SplashActivity;
import com.pelvedex.xgjc.business.utils.ExceptionReporter;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    /**
     * Callbacks waiting for a return from the settings page, keyed by request code; one entry per
     * code, and a later put replaces it.
     */
    private static SparseArray<PermissionCallback> requestCallbacks = new SparseArray<>();
    /**
     * Notified with status strings during the 3000 flow. It is cleared once all permissions are
     * granted, but kept after a failure so a later success still reaches it.
     */
    private static Callback2<String> pendingCallback;
    /**
     * Counts empty grant arrays seen for code 3000 across the process.
     */
    private static int resultRetries;

    public static boolean hasPermissions(BaseAdaptActivity context, String... permissions) {
        if (context == null) {
            return false;
        }
        // A null array and empty permission names are skipped, so hasPermissions(activity) with
        // nothing to check is true; only a null activity gives false.
        if (permissions != null) {
            for (String permission : permissions) {
                if (StringUtil2.isNotEmpty(permission) && ContextCompat.checkSelfPermission
                        (context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Removes the entry as it reads it, so each registered callback fires at most once; returns
     * null when none was stored.
     */
    private static PermissionCallback takeCallback(int requestCode) {
        PermissionCallback callback = requestCallbacks.get(requestCode);
        requestCallbacks.delete(requestCode);
        return callback;
    }

    private static void checkPermission(BaseAdaptActivity activity, int requestCode, String
            permission) {
        // 第三方回调
        PermissionCallback callback = takeCallback(requestCode);
        if (null != callback) {
            if (hasPermissions(activity, permission)) {
                callback.onGranted();
            } else {
                // The second argument true marks a denial found after returning from settings,
                // unlike the false passed by handleResult.
                callback.onDenied(ActivityCompat.shouldShowRequestPermissionRationale
                        (activity, permission), true);
            }
        }
    }

    private static void handleResult(int requestCode, int[] grantResults, boolean
            shouldShowRequestPermissionRationale) {
        // 第三方回调
        PermissionCallback callback = takeCallback(requestCode);
        // Only the first grant result is read; an empty array, as when the request is interrupted,
        // counts as a denial.
        if (grantResults.length <= 0 || (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            if (null != callback) {
                callback.onDenied(shouldShowRequestPermissionRationale, false);
            }
        } else {
            if (null != callback) {
                callback.onGranted();
            }
        }
    }

    public static void requestPermissions(SplashActivity activity) {
        requestAllPermissions(activity, false);  // 请求权限
    }

    public static void requestAllPermissions(SplashActivity activity, boolean toNotify) {
        // Below API 23 permissions are granted at install, so the flow goes straight to
        // afterPermissionGranted without notifying pendingCallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            List<String> permissionList = new ArrayList<String>();

            // Only missing permissions are requested: with location already granted, the dialog
            // asks for phone state and storage alone.
            for (String permission : permissions) {
                if (!hasPermissions(activity, permission)) {
                    permissionList.add(permission);              // 添加还未授予的权限
                }
            }

            if (permissionList.isEmpty()) {                      // 申请的权限全部允许
                // The success string is sent only on a re-check (toNotify true, as from
                // onActivityResult), so the first call from requestPermissions stays silent.
                if (toNotify) { if (null != pendingCallback) {
                        pendingCallback.back("成功");
                }}
                pendingCallback = null;
                activity.afterPermissionGranted();
            } else {
                // The answer arrives in onRequestPermissionsResult under code 3000.
                ActivityCompat.requestPermissions(activity, permissionList.toArray(
                        new String[permissionList.size()]), 3000);
            }
        } else {
            activity.afterPermissionGranted();
            pendingCallback = null;
        }
    }

    public static void onActivityResult(SplashActivity activity, int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 3000:
                // Back from settings for the bulk request: re-check all three and notify
                // pendingCallback if they are now granted.
                requestAllPermissions(activity, true);
                break;
            case 3001:
                // Codes 3001 to 3004 check the one permission that code stands for and report to
                // the callback stored for it.
                checkPermission(activity, requestCode, Manifest.permission.READ_CONTACTS);
                break;
            case 3002:
                checkPermission(activity, requestCode, Manifest.permission.WRITE_CALENDAR);
                break;
            case 3003:
                checkPermission(activity, requestCode, Manifest.permission.CAMERA);
                break;
            case 3004:
                checkPermission(activity, requestCode, Manifest.permission.ACCESS_FINE_LOCATION);
                break;
            default:
                break;
        }
    }

    public static void onRequestPermissionsResult(SplashActivity activity, int requestCode,
                                                  @NonNull String[] permissions,
                                                  @NonNull int[] grantResults) {

        switch (requestCode) {
            case 3000:
                if (grantResults.length > 0) {
                    boolean granted = true;
                    // Stops at the first denied entry. If the dialog may still be shown it asks
                    // again, otherwise it opens settings, so each result triggers at most one
                    // follow-up action.
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            continue;
                        }
                        boolean isShouldShow =
                                ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                        if (isShouldShow) {                                                 // 用户取消
                            requestPermissions(activity);
                        } else {                                                                   // 点击不再提醒
                            openSettings(activity, requestCode);
                            ToastHelper.show("点击权限并打开\"电话\"、\"存储\"、\"位置\"权限");
                            // pendingCallback gets the settings string here and then the failure
                            // string below, since granted becomes false either way.
                            if (null != pendingCallback) {
                                pendingCallback.back("设置");
                            }
                        }
                        granted = false;
                        break;
                    }

                    if (granted) {                                                                 // 允许
                        if (null != pendingCallback) {
                            pendingCallback.back("成功");
                        }
                        pendingCallback = null;
                        activity.afterPermissionGranted();
                    } else {                                                                       // 失败
                        if (null != pendingCallback) {
                            pendingCallback.back("失败");
                        }
                    }
                } else {
                    // An empty array re-asks up to three times; counts 1, 2 and 3 re-ask, while
                    // count 4 and later open settings and report an exception instead.
                    resultRetries++;
                    if (resultRetries > 3) {
                        openSettings(activity, requestCode);
                        ToastHelper.show("点击权限并打开\"电话\"、\"存储\"、\"位置\"权限");
                        ExceptionReporter.reportException(new Exception("permission " +
                                "resultToRequestTimes > 3"));
                    } else {
                        requestPermissions(activity);
                    }
                }
                break;
            case 3001:
                // The rationale flag is read for the permission that belongs to each code and
                // passed with the grant array to handleResult.
                handleResult(requestCode, grantResults, ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.READ_CONTACTS));
                break;
            case 3002:
                handleResult(requestCode, grantResults, ActivityCompat.shouldShowRequestPermissionRationale(
                        activity, Manifest.permission.WRITE_CALENDAR));
                break;
            case 3003:
                handleResult(requestCode, grantResults, ActivityCompat.shouldShowRequestPermissionRationale(
                        activity, Manifest.permission.CAMERA));
                break;
            case 3004:
                handleResult(requestCode, grantResults, ActivityCompat.shouldShowRequestPermissionRationale(
                        activity, Manifest.permission.ACCESS_FINE_LOCATION));
                break;
            default:
                break;
        }
    }

    public static void openSettings(BaseAdaptActivity activity, int requestCode) {
        openSettingsForResult(activity, requestCode, null);
    }

    public static void openSettingsForResult(BaseAdaptActivity activity, int requestCode,
            PermissionCallback callback) {
        if (null == activity) {
            return;
        }

        // A null callback leaves any callback already stored for this code in place.
        if (null != callback) {
            requestCallbacks.put(requestCode, callback);
        }

        // Opens this app's own details page in system settings; the activity's onActivityResult
        // receives the same request code when the user comes back.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }
}
