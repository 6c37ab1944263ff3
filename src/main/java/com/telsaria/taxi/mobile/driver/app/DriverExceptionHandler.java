/*
 * Crash handler that copies the device info returned by GatherDeviceInfoAction into Crashlytics
 * custom keys, then passes the crash on to the handler it wraps.
 */
package com.telsaria.taxi.mobile.driver.app;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.sys.GatherDeviceInfoAction;
import com.telsaria.china.meta.MetaHelper;

import java.util.Collection;
import java.util.Map;

public class DriverExceptionHandler
        implements Thread.UncaughtExceptionHandler
{
    protected ActionExecutor executor;

    protected Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * The wrapped handler is kept for delegation. Injection fills executor, which
     * uncaughtException depends on, so a scope that supplies ActionExecutor has to be present.
     */
    public DriverExceptionHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
        MetaHelper.inject(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // attach device info to the crash report before delegating to the default handler
        Map<String, Object> info = executor.execute(new GatherDeviceInfoAction());
        FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
        for (Map.Entry<String, Object> entry : info.entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            // Collection values become one string with every element followed by a newline, so [a,
            // b] gives "a\nb\n". Null values set no key, and other values use toString.
            if (value instanceof Collection) {
                StringBuilder sb = new StringBuilder();
                for (Object o : ((Collection) value)) {
                    sb.append(o);
                    sb.append('\n');
                }
                firebaseCrashlytics.setCustomKey(key, sb.toString());
            } else if (value != null) {
                firebaseCrashlytics.setCustomKey(key, value.toString());
            }
        }
        defaultHandler.uncaughtException(t, e);
    }
}
