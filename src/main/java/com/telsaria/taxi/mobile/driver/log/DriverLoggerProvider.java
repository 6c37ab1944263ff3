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

/**
 * Supplies loggers that all write through one shared Log4jContext; every get() call returns a new
 * CrashlyticsLogger over it.
 */
public class DriverLoggerProvider implements Provider<Log4jLogger> {
    /**
     * Static, so the context is built once per process and shared by every provider instance.
     */
    private static Log4jContext log4jContext;

    protected Provider<SharedPreferences> prefsProvider;

    /**
     * Field initializers run before the constructor body, so context is already set when inject
     * runs.
     */
    protected Context context = MetaHelper.context();

    public DriverLoggerProvider() {
        MetaHelper.inject(this);
    }

    @Override
    public Log4jLogger get() {
        final Log4jContext loggerContext = getLoggerContext();

        return new CrashlyticsLogger(loggerContext);
    }

    /**
     * Builds the context from app resources on the first call; later calls return the same object.
     */
    public Log4jContext getLoggerContext() {
        if (log4jContext == null) {
            synchronized (DriverLoggerProvider.class) {
                if (log4jContext == null) {
                    final Resources resources = context.getResources();
                    log4jContext = new Log4jContext();
                    log4jContext.folderPath = context.getFilesDir().getPath();
                    log4jContext.fileName = resources.getString(R.string.logger_fileName);
                    // When the flag is false, sdFolderName keeps its default.
                    if (resources.getBoolean(R.bool.useSdStoringLogs)) {
                        log4jContext.sdFolderName = context.getPackageName() + ".logs";
                    }
                    log4jContext.pattern = resources.getString(R.string.logger_pattern);
                    log4jContext.messageFormat = resources.getString(R.string.logger_messageFormat);
                    log4jContext.dateFormat = resources.getString(R.string.logger_dateFormat);
                    log4jContext.shortDateFormat = resources.getString(R.string.logger_shortDateFormat);
                    log4jContext.maxFileSize = resources.getInteger(R.integer.logger_maxFileSize);
                    log4jContext.maxBackupFiles = resources.getInteger(R.integer.logger_maxBackupFiles);
                    log4jContext.maxLogLength = resources.getInteger(R.integer.logger_maxLogLength);
                }
            }
        }

        return log4jContext;
    }
}
