/*
 * Builds loggers for the driver app: each get call wraps one shared, lazily built Log4jContext in
 * a new CrashlyticsLogger. The context takes its folder from the app's internal files directory
 * and its file name, patterns, date formats and size limits from app resources, and gets an SD
 * folder name only when the useSdStoringLogs flag is set. The constructor asks MetaHelper to
 * inject prefsProvider, while context comes from MetaHelper as a field initializer, so it is
 * already set when injection runs.
 */
package com.telsaria.taxi.mobile.driver.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.telsaria.china.log.CrashlyticsLogger;
import com.telsaria.china.log.Log4jContext;
import com.telsaria.china.log.Log4jLogger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.taxi.mobile.driver.R;

import org.brooth.jeta.Provider;

public class DriverLoggerProvider implements Provider<Log4jLogger> {
    /**
     * Static and shared by every instance; volatile so the double-checked build in
     * getLoggerContext publishes a fully filled context to other threads.
     */
    private static volatile Log4jContext log4jContext;

    protected Provider<SharedPreferences> prefsProvider;

    protected Context context = MetaHelper.context();

    public DriverLoggerProvider() {
        MetaHelper.inject(this);
    }

    @Override
    public Log4jLogger get() {
        final Log4jContext loggerContext = getLoggerContext();

        // A new logger on every call; only the context behind it is shared.
        return new CrashlyticsLogger(loggerContext);
    }

    public Log4jContext getLoggerContext() {
        if (log4jContext == null) {
            synchronized (DriverLoggerProvider.class) {
                if (log4jContext == null) {
                    final Resources resources = context.getResources();
                    // Filled in a local variable and stored into the static field only at the end,
                    // so no thread sees a half-filled context.
                    final Log4jContext newContext = new Log4jContext();
                    newContext.folderPath = context.getFilesDir().getPath();
                    newContext.fileName = resources.getString(R.string.logger_fileName);
                    if (resources.getBoolean(R.bool.useSdStoringLogs)) {
                        // With the flag false, sdFolderName is left at its default.
                        newContext.sdFolderName = context.getPackageName() + ".logs";
                    }
                    newContext.pattern = resources.getString(R.string.logger_pattern);
                    newContext.messageFormat = resources.getString(R.string.logger_messageFormat);
                    newContext.dateFormat = resources.getString(R.string.logger_dateFormat);
                    newContext.shortDateFormat = resources.getString(R.string.logger_shortDateFormat);
                    newContext.maxFileSize = resources.getInteger(R.integer.logger_maxFileSize);
                    newContext.maxBackupFiles = resources.getInteger(R.integer.logger_maxBackupFiles);
                    newContext.maxLogLength = resources.getInteger(R.integer.logger_maxLogLength);
                    log4jContext = newContext;
                }
            }
        }

        return log4jContext;
    }
}
