package com.telsaria.china.log;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.TimeZone;

/**
 * Logger that prints to logcat and appends to the log file of its {@link Log4jContext}.
 */
public class Log4jLogger implements Logger {

    protected final Log4jContext context;
    protected String name = "China";

    public Log4jLogger(Log4jContext context) {
        this.context = context;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets the zone the file's dates are written in; it applies to every logger of the context.
     */
    public void setTimeZone(TimeZone timeZone) {
        Log4jFileAppender appender = context.getAppender();
        if (appender != null) {
            appender.setTimeZone(timeZone);
        }
    }

    @Override
    public void v(String msg, Object... args) {
        log(Log.VERBOSE, msg, null, args);
    }

    @Override
    public void d(String msg, Object... args) {
        log(Log.DEBUG, msg, null, args);
    }

    @Override
    public void i(String msg, Object... args) {
        log(Log.INFO, msg, null, args);
    }

    @Override
    public void w(String msg, Object... args) {
        log(Log.WARN, msg, null, args);
    }

    @Override
    public void w(String msg, Throwable t, Object... args) {
        log(Log.WARN, msg, t, args);
    }

    @Override
    public void e(String msg, Object... args) {
        log(Log.ERROR, msg, null, args);
    }

    @Override
    public void e(String msg, Throwable t, Object... args) {
        log(Log.ERROR, msg, t, args);
    }

    protected void log(int priority, String msg, Throwable t, Object... args) {
        String message = args == null || args.length == 0 ? String.valueOf(msg) : String.format(msg, args);
        if (context.maxLogLength > 0 && message.length() > context.maxLogLength) {
            message = message.substring(0, context.maxLogLength);
        }
        if (t != null) {
            StringWriter trace = new StringWriter();
            t.printStackTrace(new PrintWriter(trace));
            message = message + '\n' + trace;
        }
        Log.println(priority, name, message);
        Log4jFileAppender appender = context.getAppender();
        if (appender != null) {
            appender.append(new Date(), levelName(priority), name, Thread.currentThread().getName(), message);
        }
    }

    protected static String levelName(int priority) {
        switch (priority) {
            case Log.VERBOSE:
                return "VERBOSE";
            case Log.DEBUG:
                return "DEBUG";
            case Log.INFO:
                return "INFO";
            case Log.WARN:
                return "WARN";
            default:
                return "ERROR";
        }
    }
}
