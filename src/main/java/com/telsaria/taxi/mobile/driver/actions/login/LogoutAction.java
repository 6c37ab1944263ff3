/*
 * Logs the stored driver out. It returns null without contacting the server when no driver id is
 * stored or that driver is not in the local database. Otherwise it disables the current manager,
 * optionally clears the saved credentials, and sends a logout request on a fresh manager. It
 * always ends the local session, clears cookies and publishes LoggedOutEvent, even when that
 * request fails.
 */
package com.telsaria.taxi.mobile.driver.actions.login;

import android.content.SharedPreferences;

import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.LoginRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.LogoutRequest;

import java.sql.SQLException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.brooth.jeta.eventbus.BaseMessage;

public class LogoutAction extends DriverRestAction<Boolean> {

    protected SessionManager sessionManager;
    protected SharedPreferences prefs;
    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;
    protected TimeProvider timeProvider;
    protected DbManager dbManager;
    protected EventBus bus;
    protected Logger logger;

    /**
     * null means decide from the driver's jobs; true or false forces whether the saved credentials
     * are cleared.
     */
    protected Boolean clearState;

    public LogoutAction() {
    }

    public LogoutAction(boolean clearState) {
        this.clearState = clearState;
    }

    @Override
    protected Boolean execute(DriverRestManager rest) throws RestError {
        ignoreRestNetworkError = true;

        if (!prefs.contains("LOGGED_IN_DRIVER")) {
            return null;
        }

        final String driverId = prefs.getString("LOGGED_IN_DRIVER", null);
        if (driverId == null) {
            return null;
        }

        Driver driver;
        try {
            driver = dbManager.cascadeQuery(Driver.class, UUID.fromString(driverId));
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        if (driver == null) {
            return null;
        }

        rest.disable();

        if (clearState == null) {
            // Example: a driver with open jobs gives false, so LOGGED_IN_DRIVER stays in place and
            // LoginAction can still fall back to this driver when no server answers.
            clearState = ArrayUtils.isEmpty(driver.jobs);
        }
        if (clearState) {
            prefs.edit()
                    .remove("LOGGED_IN_DRIVER")
                    .remove("LOGGED_IN_USERNAME")
                    .apply();
            encryptedPrefsProvider.getPrefs().edit().remove("LOGGED_IN_PASSWORD").apply();
        }

        try {
            // A new manager for the same endpoint with a 5000 ms timeout carries the logout call
            // after the old one was disabled.
            rest = rest.create(rest.getEndpoint(), 5000, TimeUnit.MILLISECONDS, false);
            Boolean result = rest.getService(LoginRestService.class).logout(new LogoutRequest(timeProvider.getDate()));
            if (BooleanUtils.isNotTrue(result)) {
                logger.w("can't logout from server. service result is not true");
            }
            return result;
        } finally {
            sessionManager.loggedOut();
            rest.clearCookies();
            bus.publish(new LoggedOutEvent());
        }
    }

    public static class LoggedOutEvent extends BaseMessage {
    }

}
