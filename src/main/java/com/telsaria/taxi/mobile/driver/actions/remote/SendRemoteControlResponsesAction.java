/*
 * Sends a batch of remote-control responses to the driver-ws path of the working URI and returns
 * the server's Boolean reply. At least one response is required. The method returns null when no
 * working URI is known.
 */
package com.telsaria.taxi.mobile.driver.actions.remote;

import android.content.SharedPreferences;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.RemoteControlRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.RemoteControlResponse;
import com.telsaria.taxi.mobile.driver.utils.RestHelper;

import org.brooth.jeta.inject.Inject;

public class SendRemoteControlResponsesAction extends DriverRestAction<Boolean> {
    @Inject
    protected SharedPreferences prefs;

    private RemoteControlResponse[] responses;

    public SendRemoteControlResponsesAction(RemoteControlResponse... responses) {
        this.responses = responses;
    }

    @Override
    protected Boolean execute(DriverRestManager rest) throws RestError {
        // An empty response set fails here before any request is made.
        Preconditions.checkArgument(ArrayUtils.isNotEmpty(responses), "empty responses");

        String workingUri = RestHelper.getWorkingUri();
        // When no working URI is known, null is returned and nothing is sent.
        if (workingUri == null) {
            return null;
        }

        // The request goes through a manager created for the working URI, not through the manager
        // passed in.
        return rest.create(workingUri + "/driver-ws", true)
                .getService(RemoteControlRestService.class)
                .result(responses);
    }
}
