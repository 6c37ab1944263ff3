package com.telsaria.china.utils;

import android.app.Application;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;

import com.telsaria.china.gps.CurrentPositionProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

/**
 * App-scope answers about the state of location services.
 */
public class LocationUtils {

    protected Logger logger;
    protected LocationManager locationManager;
    protected SharedPreferences prefs;
    protected CurrentPositionProvider currentPositionProvider;
    protected Application app;

    public LocationUtils() {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

    public boolean isGpsProviderEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * GPS is available when the provider is on and the last position is a GPS fix that is still
     * recent: younger than the position update interval ("POSITION_SERVICE_MIN_TIME") plus one
     * second.
     */
    public boolean isGpsAvailable() {
        if (!isGpsProviderEnabled()) {
            return false;
        }
        Location location = currentPositionProvider.getLocation();
        if (location == null || !LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            return false;
        }
        int minTime = prefs.getInt("POSITION_SERVICE_MIN_TIME", 5000);
        return currentPositionProvider.getLastLocationElapsedRealtime() + minTime + 1000 > SystemClock.elapsedRealtime();
    }

    /**
     * @param location a position to test, or null to test the device setting
     * @return for a position, whether it came from a mock provider; for null, whether the
     * device allows mock locations
     */
    @SuppressWarnings("deprecation")
    public boolean isMockProviderEnabled(Location location) {
        if (location != null) {
            boolean mock = location.isFromMockProvider();
            if (mock) {
                logger.w("mock location from provider '%s'", location.getProvider());
            }
            return mock;
        }
        return "1".equals(Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION));
    }
}
