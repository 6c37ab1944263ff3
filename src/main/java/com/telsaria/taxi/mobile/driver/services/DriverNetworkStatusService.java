/*
 * Collects the device's positions as network status entries and sends them in batches on a
 * schedule. start injects session-scoped dependencies and binds to PositionService. Once
 * connected, it registers as a listener, records the current fix and starts the scheduler. Each
 * position callback adds an entry to the batch action, and each scheduled pass executes that
 * action. stopService unbinds the position service before stopping the scheduler.
 */
package com.telsaria.taxi.mobile.driver.services;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;

import com.telsaria.china.PositionSource;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.gps.PositionService;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.services.LocalBinderServiceConnection;
import com.telsaria.china.utils.LocationUtils;
import com.telsaria.taxi.mobile.driver.actions.dns.SendDriverNetworkStatusAction;
import com.telsaria.taxi.mobile.driver.app.ServiceExceptionHandler;
import com.telsaria.taxi.mobile.driver.app.SessionManager;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class DriverNetworkStatusService extends DriverScheduleService implements PositionService.PositionChangedListener {

    protected Logger logger;

    protected ActionExecutor actionExecutor;

    protected SharedPreferences prefs;

    protected LocationUtils locationUtils;

    protected SendDriverNetworkStatusAction sendDriverNetworkStatusAction;

    protected SessionManager sessionManager;

    /**
     * Set from start until unbinding; together with scheduler it keeps start from binding a second
     * time.
     */
    private LocalBinderServiceConnection<PositionService> positionServiceConnection = null;

    /**
     * Replaced on each start call and used to tag every queued status.
     */
    private UUID driverId;

    public DriverNetworkStatusService() {
        super("dns-srv");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logger.v("onCreate()");
        // Installs the service-wide handler for uncaught exceptions.
        setExceptionHandler(ServiceExceptionHandler.getInstance(this));
    }

    @Override
    public void stopService() {
        // The position listener is removed before the base class stops the scheduler.
        unbindPositionService();
        super.stopService();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        logger.v("onUnbind()");
        stopService();
        return super.onUnbind(intent);
    }

    @Override
    public void start(UUID driverId) {
        this.driverId = driverId;
        // Re-injects from the current session scope on every call, before the running check, so
        // the batch action comes from the latest session.
        MetaHelper.inject(sessionManager.getSessionMetaScope(), this);
        if (scheduler == null && positionServiceConnection == null) {
            positionServiceConnection = new LocalBinderServiceConnection<PositionService>() {
                @Override
                public void onServiceConnected(PositionService service) {
                    // The listener is added before the scheduler starts, so positions are queued
                    // even before the first send.
                    service.addPositionChangedListener(DriverNetworkStatusService.this);

                    Location loc = service.getPosition();
                    if (loc != null) {
                        // Seeds the batch with the last known fix; only the GPS provider is
                        // labelled GPS, and any other provider is labelled UNKNOWN.
                        DriverNetworkStatusService.this.onPositionChanged(loc,
                                loc.getProvider().equals(LocationManager.GPS_PROVIDER) ? PositionSource.GPS : PositionSource.UNKNOWN);
                    }

                    // Scheduling waits for the connection, so no send runs before positions can
                    // arrive; the interval defaults to 10 seconds from SEND_DNS_SERVICE_DELAY.
                    startScheduler(0, prefs.getInt("SEND_DNS_SERVICE_DELAY", 10), TimeUnit.SECONDS);
                }
            };
            // BIND_AUTO_CREATE creates PositionService if it is not already running.
            bindService(new Intent(this, PositionService.class), positionServiceConnection, BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void execute() {
        // Ensures all position changes was sent
        if (!actionExecutor.execute(sendDriverNetworkStatusAction).isSuccessful()) {
            logger.w("Network problems. Can't send network statuses...");
            return;
        }
    }

    @Override
    public void onPositionChanged(Location location, PositionSource source) {
        // When PREVENT_MOCK_LOCATION is on (it is off by default), locations judged to be mock are
        // dropped and never queued.
        if (prefs.getBoolean("PREVENT_MOCK_LOCATION", false) && locationUtils.isMockProviderEnabled(location)) {
            return;
        }

        // place new position to action batch
        sendDriverNetworkStatusAction.addStatus(driverId, location, source);
    }

    /**
     * Synchronized so that concurrent stop calls unbind only once. It acts only after the
     * connection has delivered its service, and it clears the field so start can bind again.
     */
    private synchronized void unbindPositionService() {
        if (positionServiceConnection != null && positionServiceConnection.service != null) {
            positionServiceConnection.service.removePositionChangedListener(this);
            unbindService(positionServiceConnection);
            positionServiceConnection = null;
        }
    }
}
