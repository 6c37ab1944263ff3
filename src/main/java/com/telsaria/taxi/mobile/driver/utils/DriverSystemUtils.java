package com.telsaria.taxi.mobile.driver.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * File and install helpers for the update APKs, which are kept in the app's private files
 * directory and handed to the package installer through the app's FileProvider.
 */
public class DriverSystemUtils {

    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private DriverSystemUtils() {
    }

    /**
     * A content URI of the manifest's FileProvider ("&lt;package&gt;.fileprovider"), whose paths
     * must cover the file's directory.
     */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * Opens the named file of the app's files directory for writing from its start; an existing
     * file is truncated. Context.getFileStreamPath(name) gives the same file.
     */
    public static FileOutputStream openFileOutput(Context context, String name) throws FileNotFoundException {
        return context.openFileOutput(name, Context.MODE_PRIVATE);
    }

    /**
     * An intent that shows the installer for the APK. The installer gets read access to the URI,
     * and the intent starts a new task, so it also works from the application context.
     */
    public static Intent createUpdateApplicationIntent(Uri apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apk, APK_MIME_TYPE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
