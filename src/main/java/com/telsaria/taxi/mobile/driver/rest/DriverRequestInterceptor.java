/*
 * Adds a User-Agent header to every Retrofit request. The header is built on first use from stored
 * app version values, device build fields and the installed Google Play services version. The
 * value is then cached on the instance. The preferences and Application it reads are filled by
 * injection during the constructor.
 */
package com.telsaria.taxi.mobile.driver.rest;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.telsaria.china.meta.MetaHelper;

import retrofit.RequestInterceptor;

public class DriverRequestInterceptor implements RequestInterceptor {

    /**
     * Both fields are set by MetaHelper.inject in the constructor. If the scope does not match,
     * they stay null.
     */
    protected SharedPreferences prefs;
    protected Application application;

    protected String userAgent;

    public DriverRequestInterceptor() {
        MetaHelper.inject(this);
    }

    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("User-Agent", getUserAgent());
    }

    public String getUserAgent() {
        // The string is built once per instance, so later changes to the stored version values are
        // not reflected.
        if (userAgent == null) {
            // If Google Play services is not installed, the NameNotFoundException is swallowed and
            // the fallback "0.0.0" is kept.
            String gmsVersion = "0.0.0";
            try {
                PackageInfo pInfo = application.getPackageManager().getPackageInfo("com.google.android.gms", 0);
                if (pInfo != null)
                    gmsVersion = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // do nothing
            }
            // For example, version "1.4", build 120 and API 21 give "1.4/120 API/21 maker/model
            // Android/5.0 GMS/0.0.0". If no version name is stored, the first part becomes "null".
            userAgent = prefs.getString("APP_VERSION_NAME", null) // APP_VERSION_NAME/APP_BUILD_NUMBER
                    + "/" + prefs.getLong("APP_BUILD_NUMBER", 0) // APP_BUILD_NUMBER
                    + " API/" + prefs.getInt("API_LEVEL", 0) // API_LEVEL
                    + " " + Build.MANUFACTURER // MANUFACTURER/MODEL
                    + "/" + Build.MODEL // MANUFACTURER/MODEL
                    + " Android/" + Build.VERSION.RELEASE // Android/OS_VER
                    + " GMS/" + gmsVersion; // GMS/GMS_VER
        }
        return userAgent;
    }
}
