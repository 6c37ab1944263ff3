/*
 * Asks the server for pending remote-control requests addressed to this device. The request is
 * sent to the driver-ws path of the working URI. The constructor decides whether a request can be
 * made at all, and execute returns null when it cannot.
 */
package com.telsaria.taxi.mobile.driver.actions.remote;

import android.content.SharedPreferences;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.RemoteControlRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.RemoteControlRequest;
import com.telsaria.taxi.mobile.driver.utils.RestHelper;

import org.brooth.jeta.inject.Inject;

public class ReceiveRemoteCommandsAction extends DriverRestAction<RemoteControlRequest[]> {
    @Inject
    protected SharedPreferences prefs;

    /**
     * This flag is false when no working URI existed at construction. It is not rechecked later.
     */
    protected boolean successfullyInited = false;

    public ReceiveRemoteCommandsAction() {
        String workingUri = RestHelper.getWorkingUri();
        if (workingUri == null) {
            successfullyInited = false;
            return;
        }

        successfullyInited = true;
        // Points the rest manager at the driver-ws path of the working URI found at construction
        // time.
        rest = new DriverRestManager(workingUri + "/driver-ws", true);
    }

    @Override
    protected RemoteControlRequest[] execute(DriverRestManager rest) throws RestError {
        if (!successfullyInited) {
            return null;
        }
        // The device is identified by the stored ANDROID_ID preference. If that preference was
        // never stored, null is passed.
        return rest.getService(RemoteControlRestService.class).get(prefs.getString("ANDROID_ID", null));
    }
}
