package com.telsaria.china.log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log4jLogger that also leaves each message as a Crashlytics breadcrumb (in the context's
 * messageFormat) and records the throwables of warnings and errors as non-fatal reports.
 */
public class CrashlyticsLogger extends Log4jLogger {

    public CrashlyticsLogger(Log4jContext context) {
        super(context);
    }

    @Override
    protected void log(int priority, String msg, Throwable t, Object... args) {
        super.log(priority, msg, t, args);
        String message = args == null || args.length == 0 ? String.valueOf(msg) : String.format(msg, args);
        if (context.maxLogLength > 0 && message.length() > context.maxLogLength) {
            message = message.substring(0, context.maxLogLength);
        }
        String date = new SimpleDateFormat(context.shortDateFormat, Locale.US).format(new Date());
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.log(String.format(context.messageFormat, date, levelName(priority), name, message));
        if (t != null) {
            crashlytics.recordException(t);
        }
    }
}
