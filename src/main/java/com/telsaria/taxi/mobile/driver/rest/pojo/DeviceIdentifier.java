/*
 * Describes the device and app install to the server, and can be built only through the nested
 * Builder because the constructor is private. The Builder gets its Application, TimeProvider and
 * SharedPreferences by injection. build() reads OS and hardware from Build, most app values from
 * preferences, the Play services version and install times from PackageManager, and the carrier
 * from TelephonyManager. Values missing from preferences fall back to null, 0 or an empty string.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.taxi.mobile.driver.R;

import java.util.Locale;

public class DeviceIdentifier {
    public String OSName;   // "Android"
    public String OSVersion;
    public String deviceModel;
    public String deviceVendor;

    public String deviceId;
    public int apiLevel;
    public long build;
    public String locale;
    public String serverUri;
    public long installTime;
    public long updateTime;
    public String appVersion;

    public String gcmRegId;
    public String packageName;
    public int versionCode;
    public int deviceGmsVersionCode;
    public String deviceGmsVersionName;

    public String preuploadVersionName;
    public Integer preuploadVersionCode;
    public Long preuploadBuildNumber;
    public Long preuploadTime;

    public String carrierName;

    public String androidId;

    private DeviceIdentifier() {
    }

    /**
     * MetaHelper.inject in the constructor sets the three fields below, and build() needs all of
     * them set.
     */
    public static class Builder {

        protected Application application;
        protected TimeProvider time;
        protected SharedPreferences prefs;

        public Builder() {
            MetaHelper.inject(this);
        }

        public DeviceIdentifier build() {
            DeviceIdentifier di = new DeviceIdentifier();
            di.OSName = "Android";
            di.deviceModel = Build.MODEL;
            di.deviceVendor = Build.MANUFACTURER;
            di.OSVersion = Build.VERSION.RELEASE;

            // Missing keys give null for the string ids and 0 for the API level and build number.
            di.deviceId = prefs.getString("DEVICE_ID", null);
            di.androidId = prefs.getString("ANDROID_ID", null);
            di.appVersion = prefs.getString("APP_VERSION_NAME", null);
            di.apiLevel = prefs.getInt("API_LEVEL", 0);
            di.build = prefs.getLong("APP_BUILD_NUMBER", 0);
            di.locale = Locale.getDefault().toString();

            // Unlike the other strings, the push token defaults to an empty string rather than
            // null.
            di.gcmRegId = prefs.getString("FCM_TOKEN", "");
            di.packageName = application.getPackageName();
            di.versionCode = prefs.getInt("APP_VERSION_CODE", 0);
            try {
                // If Play services is not installed, the catch branch records the name as 0.0.0
                // and leaves the code at 0.
                PackageInfo gmsVersion = application.getPackageManager().getPackageInfo("com.google.android.gms", 0);
                if (gmsVersion !=null) {
                    di.deviceGmsVersionCode = gmsVersion.versionCode;
                    di.deviceGmsVersionName = gmsVersion.versionName;
                    // Cuts off a parenthesised suffix and the space before it. For "21.15.16
                    // (150400-1)" the paren is at 9, so substring(0, 8) gives "21.15.16". A paren
                    // at index 0 or 1 leaves the name unchanged.
                    int pos = di.deviceGmsVersionName.indexOf('(');
                    if (pos > 1) {
                        di.deviceGmsVersionName = di.deviceGmsVersionName.substring(0, pos - 1);
                    }
                } else {
                    di.deviceGmsVersionName = "0.0.0";
                }
            } catch (PackageManager.NameNotFoundException ex) {
                di.deviceGmsVersionName = "0.0.0";
            }

            // Install and update times are converted only when TimeProvider reports it is synced;
            // otherwise both stay 0.
            if (time.isSynced()) {
                try {
                    PackageInfo packageInfo = application.getPackageManager().getPackageInfo(di.packageName, 0);
                    di.installTime = time.fromSystemTimeMillis(packageInfo.firstInstallTime);
                    di.updateTime = time.fromSystemTimeMillis(packageInfo.lastUpdateTime);
                } catch (PackageManager.NameNotFoundException ex) {
                    // Failing to find the app's own package ends build() with an unchecked
                    // exception, unlike the Play services fallback above.
                    throw new RuntimeException(ex);
                }
            }

            // The preupload fields are filled only when the name key exists; otherwise they stay
            // null.
            if (prefs.contains("PREUPLOAD_VERSION_NAME")) {
                di.preuploadVersionName = prefs.getString("PREUPLOAD_VERSION_NAME", null);
                di.preuploadVersionCode = prefs.getInt("PREUPLOAD_VERSION_CODE", 0);
                di.preuploadBuildNumber = prefs.getLong("PREUPLOAD_BUILD_NUMBER", 0);
                di.preuploadTime = prefs.getLong("PREUPLOAD_TS", 0);
            }

            String serverUriKey = application.getString(R.string.settings_connection_server_uri_key);
            di.serverUri = prefs.getString(serverUriKey, "");

            // If no telephony service is returned, carrierName stays null.
            TelephonyManager telephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null)
                di.carrierName = telephonyManager.getNetworkOperatorName();

            return di;
        }
    }
}
