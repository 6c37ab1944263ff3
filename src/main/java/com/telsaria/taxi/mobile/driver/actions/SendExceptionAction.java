/*
 * Reports a Throwable to the server through ErrorRestService as one string. The string starts with
 * the driver's callsign (or the ANDROID_ID preference), the build number and the thread name,
 * followed by the stack trace. It uses the logger and prefs set by SendExceptionAction_Metacode,
 * and sends to the URI that RestHelper currently reports as working.
 */
package com.telsaria.taxi.mobile.driver.actions;

import android.content.SharedPreferences;
import android.util.Log;

import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.driver.GetDriverCallsignAction;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.ErrorRestService;
import com.telsaria.taxi.mobile.driver.utils.RestHelper;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class SendExceptionAction extends DriverRestAction<Boolean> {

    protected Logger logger;

    protected SharedPreferences prefs;

    public Throwable t;

    private String threadName;

    public SendExceptionAction(Throwable t) {
        // Records the name of the thread that constructs the action, which may differ from the
        // thread that later runs it.
        this(Thread.currentThread().getName(), t);
    }

    public SendExceptionAction(String threadName, Throwable t) {
        this.threadName = threadName;
        this.t = t;
    }

    @Override
    protected Boolean execute(DriverRestManager rest) throws RestError {
        String selectedUri = RestHelper.getWorkingUri();
        if (selectedUri == null) {
            logger.e("No server connection to send exception to");
            // Returning null rather than false leaves the Boolean result null when no working URI
            // is known.
            return null;
        }

        String driverId = prefs.getString("LOGGED_IN_DRIVER", null);
        // callsign stays null when no driver id is stored under LOGGED_IN_DRIVER.
        String callsign = null;
        if (driverId != null) {
            callsign = executeAction(new GetDriverCallsignAction(UUID.fromString(driverId)));
        }

        // Example prefix: "[A12, 345, main] " followed by the stack trace. Without a callsign, the
        // ANDROID_ID preference or "UNKNOWN" appears instead, and a missing build number prints 0.
        StringBuilder builder = new StringBuilder()
                .append('[')
                .append(callsign == null ? prefs.getString("ANDROID_ID", "UNKNOWN") : callsign)
                .append(", ")
                .append(prefs.getLong("APP_BUILD_NUMBER", 0L))
                .append(", ")
                .append(threadName).append("] ")
                .append(Log.getStackTraceString(t));

        // Builds the address from selectedUri + "/driver-ws" and passes 500 milliseconds to
        // rest.create, instead of using the endpoint already set on rest.
        return rest.create(selectedUri + "/driver-ws", 500, TimeUnit.MILLISECONDS, true)
                .getService(ErrorRestService.class)
                .reportDeviceError(builder.toString());
    }
}
