/*
 * Seeds the driver app's shared preferences from resources on top of what the parent initializer
 * writes. Both hooks write through an editor supplied by the caller, and nothing here commits that
 * editor.
 */
package com.telsaria.taxi.mobile.driver.prefs;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.telsaria.china.log.Logger;
import com.telsaria.china.prefs.SharedPreferencesInitializer;
import com.telsaria.taxi.mobile.driver.R;

public class DriverSharedPreferencesInitializer extends SharedPreferencesInitializer {

    /**
     * Set by the generated metacode's applyLogger.
     */
    protected Logger logger;

    /**
     * Injected by the metacode. Every path through both init methods reads it, so it must be set
     * before either one runs.
     */
    protected Resources resources;

    @Override
    protected void initVarSharedPreferences(SharedPreferences.Editor editor) {
        super.initVarSharedPreferences(editor);

        int apiLevelInApp = resources.getInteger(R.integer.API_LEVEL);
        // Written only when the stored level differs from the app's resource value. A missing key
        // reads as 0, so it is also written on first run.
        if (prefs.getInt("API_LEVEL", 0) != apiLevelInApp)
            editor.putInt("API_LEVEL", apiLevelInApp);

        String settings_others_md5Encryption_key = resources.getString(R.string.settings_others_md5Encryption_key);
        // Written only when the key is absent, so a stored value survives here. The constant path
        // below overwrites it regardless.
        if (!prefs.contains(settings_others_md5Encryption_key))
            initMd5Pref(editor);

        // Rewritten on every run from the resource; a resource value of 5 is stored as 5000.
        editor.putInt("DELAY_BEFORE_EXCLUDE_FROM_RANK_ALERT", resources.getInteger(R.integer.delayBeforeExcludeFromRankAlert) * 1000);
    }

    @Override
    protected void initConstSharedPreferences(SharedPreferences.Editor editor) {
        // With readAgain true, the XML defaults are applied again to any key not yet present,
        // before the parent and md5 writes.
        PreferenceManager.setDefaultValues(application, R.xml.prefs__main, true);

        super.initConstSharedPreferences(editor);
        initMd5Pref(editor);
    }

    private void initMd5Pref(SharedPreferences.Editor editor) {
        editor.putBoolean(resources.getString(R.string.settings_others_md5Encryption_key), resources.getBoolean(R.bool.settings_others_md5Encryption_value));
    }
}
