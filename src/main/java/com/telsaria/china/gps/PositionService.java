package com.telsaria.china.gps;

import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.telsaria.china.PositionSource;
import com.telsaria.china.log.Logger;
import com.telsaria.china.services.BaseService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives the device's positions while it exists: from GPS, and from the network provider too
 * when the preference USE_MOBILE_LOCATION_PROVIDER is set, at most every POSITION_SERVICE_MIN_TIME
 * ms and POSITION_SERVICE_MIN_DISTANCE m. Each position goes to the CurrentPositionProvider and
 * to the listeners.
 */
public class PositionService extends BaseService implements LocationListener {

    Logger logger;

    SharedPreferences prefs;

    LocationManager locationManager;

    CurrentPositionProvider currentPositionProvider;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final List<PositionChangedListener> listeners = new CopyOnWriteArrayList<>();

    private final List<WaitPositionCallback> waiting = new ArrayList<>();

    private volatile Location position;

    @Override
    public void onCreate() {
        super.onCreate();
        long minTime = prefs.getInt("POSITION_SERVICE_MIN_TIME", 5000);
        float minDistance = prefs.getInt("POSITION_SERVICE_MIN_DISTANCE", 0);
        try {
            requestUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance);
            if (prefs.getBoolean("USE_MOBILE_LOCATION_PROVIDER", false)) {
                requestUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance);
            }
        } catch (SecurityException e) {
            logger.e("no permission to receive positions", e);
        }
    }

    private void requestUpdates(String provider, long minTime, float minDistance) {
        if (locationManager.getAllProviders().contains(provider)) {
            logger.d("receiving positions from %s every %d ms / %f m", provider, minTime, minDistance);
            locationManager.requestLocationUpdates(provider, minTime, minDistance, this, Looper.getMainLooper());
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null && (position == null || last.getTime() > position.getTime())) {
                position = last;
            }
        }
    }

    @Override
    public void onDestroy() {
        locationManager.removeUpdates(this);
        handler.removeCallbacksAndMessages(null);
        List<WaitPositionCallback> callbacks;
        synchronized (waiting) {
            callbacks = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (WaitPositionCallback callback : callbacks) {
            callback.received(null);
        }
        super.onDestroy();
    }

    /**
     * @return the latest position, or null before the first one
     */
    public Location getPosition() {
        return position;
    }

    public void addPositionChangedListener(PositionChangedListener listener) {
        listeners.add(listener);
    }

    public void removePositionChangedListener(PositionChangedListener listener) {
        listeners.remove(listener);
    }

    /**
     * Hands the callback the latest position at once or, before the first one, the first position
     * that arrives within the timeout; null when none does.
     */
    public void waitPosition(final WaitPositionCallback callback, long timeoutMillis) {
        Location current = position;
        if (current != null) {
            callback.received(current);
            return;
        }
        synchronized (waiting) {
            current = position;
            if (current == null) {
                waiting.add(callback);
            }
        }
        if (current != null) {
            callback.received(current);
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean stillWaiting;
                synchronized (waiting) {
                    stillWaiting = waiting.remove(callback);
                }
                if (stillWaiting) {
                    callback.received(null);
                }
            }
        }, timeoutMillis);
    }

    @Override
    public void onLocationChanged(Location location) {
        position = location;
        currentPositionProvider.setLocation(location);
        PositionSource source = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? PositionSource.GPS
                : LocationManager.NETWORK_PROVIDER.equals(location.getProvider()) ? PositionSource.NETWORK
                : PositionSource.UNKNOWN;
        for (PositionChangedListener listener : listeners) {
            listener.onPositionChanged(location, source);
        }
        List<WaitPositionCallback> callbacks;
        synchronized (waiting) {
            callbacks = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (WaitPositionCallback callback : callbacks) {
            callback.received(location);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        logger.v("%s status %d", provider, status);
    }

    @Override
    public void onProviderEnabled(String provider) {
        logger.d("%s enabled", provider);
    }

    @Override
    public void onProviderDisabled(String provider) {
        logger.d("%s disabled", provider);
    }

    public interface PositionChangedListener {
        void onPositionChanged(Location location, PositionSource source);
    }

    public interface WaitPositionCallback {
        /**
         * @param location the position, or null when none could be had
         */
        void received(Location location);
    }
}
