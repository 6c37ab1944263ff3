/*
 * Records location samples as DriverNetworkStatus rows and uploads them to the server in batches.
 * Each batch is built from the oldest stored rows and serialized to JSON. It is saved under
 * DNS_BATCH in driver preferences before those rows are deleted, so a batch lives in exactly one
 * place at a time. execute sends the saved batch and removes the key only after the server call
 * returns. If the send fails, the same JSON, including its batch UUID, is sent again on the next
 * run before any new rows are read.
 */
package com.telsaria.taxi.mobile.driver.actions.dns;

import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;

import com.telsaria.china.PositionSource;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.json.SerializeExclusionPlan;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.JsonString;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.NumberUtils;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.app.DriverSharedPreferences;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.json.DriverJsonManager;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.orm.entity.DriverNetworkStatus;
import com.telsaria.taxi.mobile.driver.rest.DnsRestService;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.pojo.BatchRequest;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.log.Log;

import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

/**
 * Sends DriverNetworkStatus to the server
 */
public class SendDriverNetworkStatusAction extends DriverRestAction<Void> {

    @Log
    protected Logger log;

    @Inject
    protected SessionManager sessionManager;

    @Inject
    protected DriverJsonManager jsonManager;

    @Inject
    protected DriverSharedPreferences driverPrefs;

    @Inject
    protected SharedPreferences prefs;

    @Inject
    protected DbManager dbManager;

    @Inject
    protected TimeProvider timeProvider;

    protected UUID driverId;

    protected SendDriverNetworkStatusAction(SessionScope __scope__) {
        // The driver id is captured once, at construction, from the session scope.
        this.driverId = __scope__.getDriver().id;
        MetaHelper.inject(sessionManager.getSessionMetaScope(), this);
    }

    protected String getRequest() {
        // a batch saved earlier but not yet committed is sent again first
        if (driverPrefs.contains("DNS_BATCH")) {
            return driverPrefs.getString("DNS_BATCH", null);
        }

        // Loads at most DNS_BATCH_SIZE rows (100 when the preference is unset), oldest first.
        List<DriverNetworkStatus> statuses = actionExecutor.execute(new GetDriverNetworkStatusesAction(
            driverId, prefs.getInt("DNS_BATCH_SIZE", 100)
        ));
        // Returning null tells execute there is nothing to send.
        if (statuses.isEmpty()) return null;

        SerializeExclusionPlan exclPlan = new SerializeExclusionPlan();
        // driverId and id are left out of the JSON for every status.
        exclPlan.exclude(DriverNetworkStatus.class, "driverId", "id");
        // A new random UUID identifies the batch. Because the JSON is stored and resent unchanged,
        // a retried batch carries the same UUID.
        String request = jsonManager.serialize(new BatchRequest(
            UUID.randomUUID(), statuses),
            exclPlan
        );
        // The batch is stored synchronously. If that fails, the rows stay in the table for a later run.
        if (!driverPrefs.edit().putString("DNS_BATCH", request).commit()) return null;

        try {
            // The rows leave the table here. After this point the batch exists only in DNS_BATCH.
            dbManager.getDao(DriverNetworkStatus.class).delete(statuses);
        } catch (SQLException e) {
            // If the delete fails, the stored batch is dropped while the rows are still in the
            // table, so the next run rebuilds a batch from them instead of sending both.
            driverPrefs.edit().remove("DNS_BATCH").commit();
            throw new RuntimeException(e);
        }
        return request;
    }

    @Override
    protected synchronized Void execute(DriverRestManager rest) throws RestError {
        try {
            String request = getRequest();
            // Null means no rows were found or the batch could not be stored.
            if (request == null) return null;

            rest.getService(DnsRestService.class).commit(new JsonString(request));
            // The key is removed only after commit returns. If commit throws, DNS_BATCH stays and
            // is resent next time.
            driverPrefs.edit().remove("DNS_BATCH").apply();
        } catch (RestError e) {
            // A 404 is logged and swallowed, execute returns normally, and DNS_BATCH is kept. Any
            // other RestError propagates to the caller.
            if (e.getResponseCode() == 404) {
                log.w("404 Not Found: maybe you are using old version of server API");
            } else {
                throw e;
            }
        }
        return null;
    }

    public void addStatus(UUID driverId, Location location, PositionSource source) {
        DriverNetworkStatus status = new DriverNetworkStatus();
        status.id = UUID.randomUUID();
        status.driverId = driverId;
        // Latitude and longitude go through NumberUtils.round with 5, while speed and bearing
        // below use 1.
        status.latitude = NumberUtils.round(location.getLatitude(), 5);
        status.longitude = NumberUtils.round(location.getLongitude(), 5);
        status.accuracy = (double) location.getAccuracy();

        // Location.getElapsedRealtimeNanos exists only from API 17 (JELLY_BEAN_MR1). There, the
        // fix's own time is converted to a date. On older devices the current time is used
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            status.date = timeProvider.fromSystemElapsedRealTimeNanos(location.getElapsedRealtimeNanos());
        } else {
            status.date = timeProvider.getDate();
        }

        status.speed = NumberUtils.round(location.getSpeed(), 1);
        status.bearing = NumberUtils.round(location.getBearing(), 1);
        status.source = source;

        try {
            // The row is stored immediately and is picked up by a later getRequest.
            dbManager.getDao(DriverNetworkStatus.class).create(status);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
