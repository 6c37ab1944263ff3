package com.telsaria.taxi.mobile.driver.actions.update;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Records which update is preloaded: the version name and code read from the APK, its build
 * number and the time of recording, under the PREUPLOAD_* preferences that the device info sent
 * to the server reports. Run only after the APK's checksum matched. The build number is the one
 * in the file name ("preload_&lt;build&gt;_update.apk"), the one the server announced; for another
 * name it is the APK's version code, the way the installed build number is kept.
 */
public class UpdatePreloadMetaAction extends Action<Boolean> {

    private static final Pattern PRELOAD_NAME = Pattern.compile("preload_(\\d+)_update\\.apk");

    protected Application application;
    protected SharedPreferences prefs;
    protected TimeProvider time;
    protected Logger logger;

    protected File apk;

    public UpdatePreloadMetaAction(File apk) {
        this.apk = apk;
    }

    /**
     * @return false when the file is not a readable APK; nothing is recorded then
     */
    @Override
    protected Boolean execute() {
        Preconditions.checkNotNull(apk);

        PackageInfo info = apk.exists()
                ? application.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), 0)
                : null;
        if (info == null) {
            logger.w("can't read package info of preloaded update '%s'", apk.getName());
            return false;
        }

        Matcher matcher = PRELOAD_NAME.matcher(apk.getName());
        long buildNumber = matcher.matches() ? Long.parseLong(matcher.group(1)) : info.versionCode;

        // the name key marks a recorded preload (the device info reports one only when it is
        // there), so an APK without a version name records an empty one
        prefs.edit()
                .putString("PREUPLOAD_VERSION_NAME", info.versionName != null ? info.versionName : "")
                .putInt("PREUPLOAD_VERSION_CODE", info.versionCode)
                .putLong("PREUPLOAD_BUILD_NUMBER", buildNumber)
                .putLong("PREUPLOAD_TS", time.getTimeMillis())
                .apply();
        logger.i("preloaded update recorded: version %s (%d), build %d", info.versionName, info.versionCode, buildNumber);
        return true;
    }
}
