package com.telsaria.china.app;

import android.content.SharedPreferences;
import android.os.SystemClock;

import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

import java.util.Date;
import java.util.TimeZone;

import org.brooth.jeta.eventbus.BaseMessage;

/**
 * The server's clock. {@link #sync(long, String)} records how far the server's clock is from the
 * device's and which time zone the server works in; "now" is then answered in server time. The
 * last sync is kept in the preferences, so a restarted application still knows it.
 */
public class TimeProvider {

    private static final String PREF_OFFSET = "TIME_PROVIDER_OFFSET";
    private static final String PREF_TIME_ZONE = "TIME_PROVIDER_TIME_ZONE";

    protected Logger logger;
    protected EventBus bus;
    protected SharedPreferences prefs;

    /**
     * Server time minus device time, in milliseconds.
     */
    private volatile long offset;
    private volatile TimeZone timeZone;
    private volatile boolean synced;

    public TimeProvider() {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
        if (prefs.contains(PREF_OFFSET)) {
            offset = prefs.getLong(PREF_OFFSET, 0L);
            String timeZoneId = prefs.getString(PREF_TIME_ZONE, null);
            timeZone = timeZoneId == null ? null : TimeZone.getTimeZone(timeZoneId);
            synced = true;
        }
    }

    /**
     * @param serverMillis the server's current time
     * @param timeZoneId the server's time zone; null keeps the current one
     */
    public synchronized void sync(long serverMillis, String timeZoneId) {
        offset = serverMillis - System.currentTimeMillis();
        synced = true;
        logger.d("synced, offset from device clock: %d ms", offset);
        SharedPreferences.Editor editor = prefs.edit().putLong(PREF_OFFSET, offset);
        if (timeZoneId != null) {
            TimeZone newTimeZone = TimeZone.getTimeZone(timeZoneId);
            editor.putString(PREF_TIME_ZONE, newTimeZone.getID());
            if (!newTimeZone.equals(timeZone)) {
                timeZone = newTimeZone;
                logger.i("time zone changed to %s", newTimeZone.getID());
                bus.publish(new ChangedTimeZoneEvent(newTimeZone));
            }
        }
        editor.apply();
    }

    public boolean isSynced() {
        return synced;
    }

    public long getTimeMillis() {
        return System.currentTimeMillis() + offset;
    }

    public Date getDate() {
        return new Date(getTimeMillis());
    }

    /**
     * @return the server's time zone, or the device's before the first sync
     */
    public TimeZone getTimeZone() {
        TimeZone zone = timeZone;
        return zone != null ? zone : TimeZone.getDefault();
    }

    /**
     * Turns a duration into the date that reads as that duration (hours, minutes) on 1 January
     * 1970 in the server's time zone, the form durations such as as-directed hours take.
     */
    public Date millisToDate(long millis) {
        return new Date(millis - getTimeZone().getOffset(millis));
    }

    /**
     * @param systemMillis a time of the device's clock
     * @return the same moment on the server's clock
     */
    public long fromSystemTimeMillis(long systemMillis) {
        return systemMillis + offset;
    }

    /**
     * @param elapsedRealtimeNanos a time since boot, e.g. of a location fix
     * @return the same moment on the server's clock
     */
    public Date fromSystemElapsedRealTimeNanos(long elapsedRealtimeNanos) {
        long ageMillis = SystemClock.elapsedRealtime() - elapsedRealtimeNanos / 1000000L;
        return new Date(getTimeMillis() - ageMillis);
    }

    /**
     * Published when a sync changes the server's time zone.
     */
    public static class ChangedTimeZoneEvent extends BaseMessage {

        private final TimeZone timeZone;

        public ChangedTimeZoneEvent(TimeZone timeZone) {
            this.timeZone = timeZone;
        }

        public TimeZone getTimeZone() {
            return timeZone;
        }
    }
}
