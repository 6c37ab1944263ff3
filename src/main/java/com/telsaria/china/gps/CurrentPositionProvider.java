package com.telsaria.china.gps;

import android.location.Location;
import android.os.SystemClock;

/**
 * The device's latest position (app scope), as PositionService last received it.
 */
public class CurrentPositionProvider {

    private volatile Location location;

    private volatile long lastLocationElapsedRealtime;

    /**
     * @return the latest position, or null before the first one
     */
    public Location getLocation() {
        return location;
    }

    /**
     * @return the {@link SystemClock#elapsedRealtime()} at which the latest position arrived, 0
     * before the first one
     */
    public long getLastLocationElapsedRealtime() {
        return lastLocationElapsedRealtime;
    }

    void setLocation(Location location) {
        this.location = location;
        this.lastLocationElapsedRealtime = SystemClock.elapsedRealtime();
    }
}
