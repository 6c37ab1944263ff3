/*
 * Answers whether the driver app has every permission and system setting it relies on, and lists
 * which runtime permissions are still missing. isRequiredPermissionsGranted combines the runtime
 * list from getDangerousPermissionsToRequest with the install-packages and background-restriction
 * checks. It adds the Do Not Disturb check only when voice control is switched on in the default
 * shared preferences. Each check is gated on the API level where its permission or setting exists.
 * Below that level the install, background and Do Not Disturb checks count as granted, while the
 * overlay check counts as not granted.
 */
package com.telsaria.taxi.mobile.driver.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.common.collect.Lists;
import com.telsaria.taxi.mobile.driver.R;

import java.util.ArrayList;

public class PermissionsUtils {


    public static boolean isRequiredPermissionsGranted(Context context) {
        boolean result = getDangerousPermissionsToRequest(context).isEmpty() &&
                PermissionsUtils.isPackageInstallsPermissionGranted(context) &&
                PermissionsUtils.isBackgroundRestrictionsDisabled(context);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The ternary binds after &&. When the base checks pass and the voice-control preference
        // (default false) is on, the answer becomes the Do Not Disturb check; otherwise the base
        // result is returned as is.
        return result && prefs.getBoolean(context.getString(R.string.settings_voice_control_key), false)?
                isDoNotDisturbAccessGranted(context) : result;
    }

    /**
     * Returns a new list of the runtime permissions not yet granted, in request order; an empty
     * list means nothing is missing. Background location is checked only from API 29, notification
     * posting only from API 33, and audio recording only when the prefsVoiceControlUsing resource
     * is true.
     */
    public static ArrayList<String> getDangerousPermissionsToRequest(Context context) {
        ArrayList<String> permsToRequest = Lists.newArrayList();
        checkPermission(context, permsToRequest, Manifest.permission.ACCESS_FINE_LOCATION);
        checkPermission(context, permsToRequest, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            checkPermission(context, permsToRequest, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
        checkPermission(context, permsToRequest, Manifest.permission.CALL_PHONE);
        checkPermission(context, permsToRequest, Manifest.permission.READ_PHONE_STATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkPermission(context, permsToRequest, Manifest.permission.POST_NOTIFICATIONS);
        }
        if (context.getResources().getBoolean(R.bool.prefsVoiceControlUsing)) {
            checkPermission(context, permsToRequest, Manifest.permission.RECORD_AUDIO);
        }
        return permsToRequest;
    }

    protected static void checkPermission(Context context, ArrayList<String> permsToRequest, String permission) {
        if (checkPermissionNotGranted(context, permission)) {
            permsToRequest.add(permission);
        }
    }

    public static boolean checkPermissionNotGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isSystemAlertPermissionGranted(Context context) {
        // Below API 23 this always reports not granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }

        // Granted if the overlay setting allows it, or else if the system-alert-window app op for
        // this process uid and package is in allowed mode; noteOpNoThrow returns a mode instead of
        // throwing.
        return Settings.canDrawOverlays(context) ||
                AppOpsManagerCompat.noteOpNoThrow(context, "android:system_alert_window",
                        Process.myUid(), context.getPackageName()) == AppOpsManagerCompat.MODE_ALLOWED;
    }

    public static boolean isPackageInstallsPermissionGranted(Context context) {
        // Before API 26 there is no per-app install permission to check, so it counts as granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
                context.getPackageManager().canRequestPackageInstalls();
    }

    public static boolean isBackgroundRestrictionsDisabled(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Parsed as old API OR (manager present AND not restricted), so on API 28 and later a
        // missing ActivityManager counts as restricted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P ||
                manager != null && !manager.isBackgroundRestricted();
    }

    public static boolean isDoNotDisturbAccessGranted(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Before API 23, or when no NotificationManager is available, access counts as granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                manager == null ||
                manager.isNotificationPolicyAccessGranted();
    }

    /**
     * Returns a boxed Boolean that is the inverse of checkPermissionNotGranted.
     */
    public static Boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static Boolean isShouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
