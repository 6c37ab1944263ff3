/*
 * Reports whether the update file for a given build number is already in the app's private files
 * directory.
 */
package com.telsaria.taxi.mobile.driver.actions.update;

import android.app.Application;

import com.telsaria.china.actions.Action;

import java.io.File;

public class CheckUpdateIsPreloaded extends Action<Boolean> {
    protected Application application;
    private long preloadedUpdateBuildNumber;

    public CheckUpdateIsPreloaded(long preloadedUpdateBuildNumber) {
        this.preloadedUpdateBuildNumber = preloadedUpdateBuildNumber;
    }

    @Override
    protected Boolean execute() {
        // Same name pattern that DownloadPreloadUpdateAction writes; build 42 looks for
        // preload_42_update.apk.
        File updateFile = application.getFileStreamPath(
                String.format("preload_%s_update.apk", preloadedUpdateBuildNumber));

        return updateFile != null && updateFile.exists();
    }
}
