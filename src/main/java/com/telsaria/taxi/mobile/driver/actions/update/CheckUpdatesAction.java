/*
 * Asks the update service whether a newer build exists, identifying the device and its current
 * build from stored preferences.
 */
package com.telsaria.taxi.mobile.driver.actions.update;

import android.content.SharedPreferences;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.UpdateRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.CheckUpdateRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.CheckUpdateResponse;

public class CheckUpdatesAction extends DriverRestAction<CheckUpdateResponse> {

    /**
     * Filled from the app-wide scope by CheckUpdatesAction_Metacode.
     */
    protected SharedPreferences prefs;

    @Override
    protected CheckUpdateResponse execute(DriverRestManager rest) throws RestError {
        // Missing preferences are sent as their defaults: a null device id, and zero for build
        // number and API level.
        CheckUpdateRequest request = new CheckUpdateRequest(
                prefs.getString("ANDROID_ID", null),
                prefs.getLong("APP_BUILD_NUMBER", 0),
                prefs.getInt("API_LEVEL", 0));
        return rest.getService(UpdateRestService.class).check(request);
    }
}
