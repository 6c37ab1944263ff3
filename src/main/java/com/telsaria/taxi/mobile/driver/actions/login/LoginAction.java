/*
 * Logs a driver in by trying each configured server in turn and, if none answers, by rebuilding a
 * response from a locally stored driver that still has jobs. execute owns the flow and calls
 * doLogin once per server; doLogin is the one step subclasses replace to send a different request.
 * A successful status then syncs the clock, stores or merges the driver through
 * processLoginResponse and prepareDriver, and publishes SuccessLoginEvent. The fields are set by
 * LoginAction_Metacode, and the prefs keys written here (LOGGED_IN_DRIVER, LOGGED_IN_USERNAME,
 * LOGGED_IN_PASSWORD) are the ones LogoutAction reads and clears.
 */
package com.telsaria.taxi.mobile.driver.actions.login;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.SystemClock;

import com.google.common.collect.Lists;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Log4jLogger;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.RestNetworkError;
import com.telsaria.china.rest.RestServerError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.actions.driver.UpdateDriverStatusAction;
import com.telsaria.taxi.mobile.driver.actions.ranks.SaveRankZoneAction;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.orm.DriverDbManager;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.RankZone;
import com.telsaria.taxi.mobile.driver.orm.entity.Vehicle;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;
import com.telsaria.taxi.mobile.driver.rest.DriverPaymentRestService;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.LoginRestService;
import com.telsaria.taxi.mobile.driver.rest.TimeRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.DeviceIdentifier;
import com.telsaria.taxi.mobile.driver.rest.pojo.LoginRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.LoginResponse;
import com.telsaria.taxi.mobile.driver.rest.pojo.SystemSettings;
import com.telsaria.taxi.mobile.driver.rest.pojo.enums.LoginStatus;
import com.telsaria.taxi.mobile.driver.utils.RestHelper;

import java.sql.SQLException;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.brooth.jeta.eventbus.BaseMessage;

public class LoginAction extends DriverRestAction<LoginResponse> {

    protected SessionManager sessionManager;
    protected DriverProvider drivers;
    protected SharedPreferences prefs;
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;
    protected TimeProvider timeProvider;
    protected DbManager dbManager;

    protected Resources resources;

    protected Logger logger;

    protected String username;
    protected String password;

    /**
     * Set true when the response was built from local data instead of a server; it keeps any
     * stored ADMIN_PASSWORD and drops the locally built settings before the success event.
     */
    protected boolean fakeLogin = false;

    public LoginAction() {
    }

    public LoginAction(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    protected LoginResponse execute(DriverRestManager rest) throws RestError {
        ignoreRestNetworkError = true;

        LoginResponse loginResponse = null;

        // Built once and reused for every server attempt.
        DeviceIdentifier deviceIdentifier = new DeviceIdentifier.Builder().build();

        String key = resources.getString(R.string.settings_connection_server_uri_key);
        // The setting holds several server URIs separated by semicolons; they are tried in order
        // and the first one that logs in wins.
        String[] uris = prefs.getString(key, "").split(";");

        boolean success = false;
        for (String uri : uris) {
            uri = RestHelper.formatServerUri(uri);
            if (uri != null) {
                int timeout = resources.getInteger(R.integer.loginTimeoutSec);
                // Each attempt gets a fresh manager for uri + "/driver-ws" with the login timeout
                // in seconds. Reassigning rest means the time sync below talks to the server that
                // answered, or to the last one tried if every attempt failed.
                rest = rest.create(uri + "/driver-ws", timeout, TimeUnit.SECONDS, true);
                rest.enable();
                try {
                    // Runs before the login request, so an error here also skips to the next URI.
                    getAdditionalSettings(rest);
                    // Only the doLogin round trip is timed, in uptime milliseconds; it becomes the
                    // baseline the time sync has to beat.
                    long start = SystemClock.uptimeMillis();
                    loginResponse = doLogin(rest, deviceIdentifier);
                    loginResponse.serverUri = uri;
                    loginResponse.pingTime = SystemClock.uptimeMillis() - start;
                    success = true;
                    break;
                } catch (Throwable e) {
                    logger.w("failed to login to server: %s. error: %s", uri, e.getMessage());
                }
            }
        }

        if (!success) { // try to find earlier saved driver and make fake login if exists
            final String driverId = prefs.getString("LOGGED_IN_DRIVER", null);
            // A synced clock is required because the fallback response takes its current date and
            // time zone from timeProvider.
            if (driverId != null && timeProvider.isSynced()) {
                Driver driver;
                try {
                    driver = dbManager.callInTransaction(new Callable<Driver>() {
                        @Override
                        public Driver call() throws Exception {
                            return dbManager.cascadeQuery(Driver.class, UUID.fromString(driverId));
                        }
                    });
                } catch (SQLException e) {
                    throw new RuntimeException(e);
                }

                // Only a stored driver with jobs qualifies; otherwise loginResponse stays null and
                // the RestNetworkError below is thrown.
                if (driver != null && ArrayUtils.isNotEmpty(driver.jobs)) {
                    logger.i("driver '" + driver.callsign + "' has jobs. ignore login problems");
                    loginResponse = new LoginResponse();
                    loginResponse.status = LoginStatus.SUCCESS.getId();
                    loginResponse.drivers = Lists.newArrayList(driver);
                    loginResponse.serverUri = RestHelper.getWorkingUri();
                    loginResponse.settings = new SystemSettings();
                    loginResponse.settings.currentDate = timeProvider.getTimeMillis();
                    loginResponse.settings.timeZoneID = timeProvider.getTimeZone().getID();
                    // Long.MAX_VALUE makes the first successful time-sync attempt below always
                    // replace the locally built time.
                    loginResponse.pingTime = Long.MAX_VALUE;

                    fakeLogin = true;
                }
            }
        }

        if (loginResponse == null) {
            throw new RestNetworkError("failed to connect to any server");
        }

        // A real login with no admin password removes the stored one; a fallback login leaves
        // whatever was stored.
        if (StringUtils.isNotEmpty(loginResponse.adminPassword)) {
            prefs.edit().putString("ADMIN_PASSWORD", loginResponse.adminPassword).apply();
        } else if (!fakeLogin) {
            prefs.edit().remove("ADMIN_PASSWORD").apply();
        }

        // Any other status skips all local updates and is simply returned to the caller.
        if (loginResponse.status == LoginStatus.SUCCESS.getId()) {
            logger.d("sync time from login response, ping: %d", loginResponse.pingTime);
            timeProvider.sync(loginResponse.settings.currentDate, loginResponse.settings.timeZoneID);

            long ping = loginResponse.pingTime;
            TimeRestService service = rest.getService(TimeRestService.class);
            // Five extra round trips; each one faster than the best so far resyncs the clock to
            // server time plus that round trip. Example: login took 300 ms and the attempts take
            // 250, 400 and 120 ms, so the clock is resynced at 250 and again at 120. A failed
            // attempt is logged and skipped.
            for (int i = 1; i <= 5; i++) {
                try {
                    long start = SystemClock.uptimeMillis();
                    long timeMillis = service.sync();
                    long pingTime = SystemClock.uptimeMillis() - start;
                    logger.d("sync time attempt #%d, ping: %d, best ping: %d", i, pingTime, ping);
                    if (pingTime < ping) {
                        ping = pingTime;
                        timeProvider.sync(timeMillis + pingTime, loginResponse.settings.timeZoneID);
                    }
                } catch (RestError e) {
                    logger.w("time sync attempt failed. error: %s", e.toString());
                }
            }

            TimeZone timeZone = TimeZone.getTimeZone(loginResponse.settings.timeZoneID);
            // force log4j timezone
            ((Log4jLogger) logger).setTimeZone(timeZone);

            // Runs once per install; the flag is written only after fixDates returns, so a failure
            // there retries on the next login.
            if (!prefs.contains("DB_DATES_NORMALIZED")) {
                ((DriverDbManager) dbManager).fixDates(timeProvider);
                prefs.edit().putBoolean("DB_DATES_NORMALIZED", true).apply();
            }

            // The clock was already synced from these settings, so subscribers of a fallback
            // login's success event see null settings.
            if (fakeLogin) {
                loginResponse.settings = null;
            }

            processLoginResponse(loginResponse);

            // After processLoginResponse, index 0 holds the stored driver instance returned by
            // prepareDriver, so the status change applies to that instance.
            Driver driver = loginResponse.drivers.get(0);
            if (driver.status == DriverStatus.OFFLINE) {
                driver.status = DriverStatus.ONLINE;
                actionExecutor.execute(new UpdateDriverStatusAction(driver.id, DriverStatus.ONLINE));
            }

            MetaHelper.bus().publish(new SuccessLoginEvent(loginResponse));
        }

        return loginResponse;
    }

    /**
     * Refreshes the DRIVER_PAYMENTS_ENABLED flag from the server. A server error stores false; a
     * network error propagates, but the finally block still applies the removal, so the flag is
     * left absent rather than stale.
     */
    private void getAdditionalSettings(DriverRestManager rest) throws RestNetworkError {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("DRIVER_PAYMENTS_ENABLED");
        try {
            editor.putBoolean("DRIVER_PAYMENTS_ENABLED",
                    rest.getService(DriverPaymentRestService.class).getSettings().driverAppPaymentEnabled);
        } catch (RestServerError e) {
            editor.putBoolean("DRIVER_PAYMENTS_ENABLED", false);
        } finally {
            editor.apply();
        }
    }

    /**
     * Default password login. Only a SUCCESS status stores credentials: the username in plain
     * prefs and the password only in the encrypted prefs. Other statuses store nothing. Subclasses
     * that override this method skip this storage.
     */
    protected LoginResponse doLogin(RestManager rest, DeviceIdentifier deviceIdentifier)
            throws RestNetworkError, RestServerError {

        LoginResponse loginResponse = rest.getService(LoginRestService.class)
                .loginByPassword(new LoginRequest(username, password, deviceIdentifier));
        if (loginResponse.status == LoginStatus.SUCCESS.getId()) {
            prefs.edit()
                    .putString("LOGGED_IN_USERNAME", username)
                    .remove("LOGGED_IN_PASSWORD") // kept in plain text by earlier builds
                    .apply();
            encryptedPrefsProvider.getPrefs().edit().putString("LOGGED_IN_PASSWORD", password).apply();
        }
        return loginResponse;
    }

    /**
     * Swaps the first driver for the stored instance and records the server URI and driver id;
     * that id is what the fallback login and LogoutAction look up later.
     */
    protected void processLoginResponse(LoginResponse loginResponse) {
        Driver driver = prepareDriver(loginResponse.drivers.get(0));
        loginResponse.drivers.set(0, driver);
        prefs.edit()
                .putString("LOGGED_IN_SERVER", loginResponse.serverUri)
                .putString("LOGGED_IN_DRIVER", driver.id.toString())
                .apply();
        sessionManager.loggedIn(driver);
    }

    /**
     * Merges the server's driver into the local database, or creates it if unknown, and returns
     * the instance that is kept. SQL errors are rethrown unchecked.
     */
    protected Driver prepareDriver(Driver driver) {
        try {
            if (driver.callsign == null) {
                driver.callsign = resources.getString(R.string.undefined_callsing);
            }

            Driver existingDriver = drivers.get(driver.id);
            if (existingDriver != null) {
                // The driver row is updated only when apply reports a change.
                if (existingDriver.apply(driver)) {
                    dbManager.getDao(Driver.class).update(existingDriver);
                }

                // Vehicle cases: the server dropped the vehicle, so the local row is deleted; a
                // new vehicle gets an id and is created; both have one, so the local id is reused
                // and the same row is overwritten. If neither has a vehicle, nothing happens.
                if (existingDriver.vehicle != null && driver.vehicle == null) {
                    dbManager.getDao(Vehicle.class).delete(existingDriver.vehicle);
                    existingDriver.vehicle = null;
                    dbManager.getDao(Driver.class).update(existingDriver);
                } else if (existingDriver.vehicle == null && driver.vehicle != null) {
                    existingDriver.vehicle = driver.vehicle;
                    existingDriver.vehicle.genarateId();
                    dbManager.getDao(Vehicle.class).create(existingDriver.vehicle);
                    dbManager.getDao(Driver.class).update(existingDriver);
                } else if (existingDriver.vehicle != null) {
                    driver.vehicle.id = existingDriver.vehicle.id;
                    existingDriver.vehicle = driver.vehicle;
                    dbManager.getDao(Vehicle.class).update(existingDriver.vehicle);
                }

                return existingDriver;
            } else {
                // A new driver with no status starts as ONLINE.
                if (driver.status == null) {
                    driver.status = DriverStatus.ONLINE;
                }

                RankZone zone = driver.rankZone;
                if (zone != null) {
                    executeAction(new SaveRankZoneAction(zone));
                }

                // The vehicle row is created before the driver row that refers to it.
                if (driver.vehicle != null) {
                    driver.vehicle.genarateId();
                    dbManager.getDao(Vehicle.class).create(driver.vehicle);
                }
                dbManager.getDao(Driver.class).create(driver);
                return driver;
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Carries the same response object the action returns, with its first driver already replaced
     * by the stored instance.
     */
    public static class SuccessLoginEvent extends BaseMessage {

        private LoginResponse loginResponse;

        public SuccessLoginEvent(LoginResponse loginResponse) {
            this.loginResponse = loginResponse;
        }

        public LoginResponse getLoginResponse() {
            return loginResponse;
        }
    }
}
