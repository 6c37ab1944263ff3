package com.telsaria.china.prefs;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.telsaria.china.meta.MetaHelper;

/**
 * Fills the application's preferences at start: the constant ones when the installed version
 * changed (first start, update), the variable ones on every start. Subclasses add their own in
 * both hooks.
 */
public class SharedPreferencesInitializer {

    public static final String APP_VERSION_NAME = "APP_VERSION_NAME";
    public static final String APP_VERSION_CODE = "APP_VERSION_CODE";
    public static final String APP_BUILD_NUMBER = "APP_BUILD_NUMBER";
    /** Present only during the first start after installation or clearing data. */
    public static final String FIRST_RUN = "FIRST_RUN";
    /** The phone's own id ({@link Settings.Secure#ANDROID_ID}). */
    public static final String ANDROID_ID = "ANDROID_ID";

    protected SharedPreferences prefs;

    protected Application application;

    public SharedPreferencesInitializer() {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

    /**
     * Runs the hooks on one editor and commits it.
     */
    public void init() {
        SharedPreferences.Editor editor = prefs.edit();
        if (prefs.getInt(APP_VERSION_CODE, -1) != getPackageInfo().versionCode) {
            initConstSharedPreferences(editor);
        }
        initVarSharedPreferences(editor);
        editor.commit();
    }

    /**
     * Values that hold for a whole installed version: its name, code and build number.
     */
    protected void initConstSharedPreferences(SharedPreferences.Editor editor) {
        PackageInfo info = getPackageInfo();
        editor.putString(APP_VERSION_NAME, info.versionName);
        editor.putInt(APP_VERSION_CODE, info.versionCode);
        editor.putLong(APP_BUILD_NUMBER, info.versionCode);
    }

    /**
     * Values set on every start: the phone's id and the first-run mark, present only when no
     * version was stored yet.
     */
    protected void initVarSharedPreferences(SharedPreferences.Editor editor) {
        editor.putString(ANDROID_ID, Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID));
        if (prefs.contains(APP_VERSION_CODE)) {
            editor.remove(FIRST_RUN);
        } else {
            editor.putBoolean(FIRST_RUN, true);
        }
    }

    private PackageInfo getPackageInfo() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
