/*
 * Uploads a device-state file, labelled as a ZIP, together with a free-text description through
 * the stability REST service; any RestError from the call propagates.
 */
package com.telsaria.taxi.mobile.driver.actions.stability;

import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.StabilityRestService;

import java.io.File;

import retrofit.mime.TypedFile;

public class SendDeviceStateAction extends DriverRestAction<Void> {

    protected String description;

    protected File deviceState;

    public SendDeviceStateAction(File deviceState, String description) {
        this.deviceState = deviceState;
        this.description = description;
    }

    @Override
    protected Void execute(DriverRestManager rest) throws RestError {

        // The application/zip label matches the archive SaveDeviceStateAction builds; the file's
        // content is not checked.
        TypedFile file = new TypedFile("application/zip", deviceState);

        rest.getService(StabilityRestService.class).uploadDeviceState(file, description);

        return null;
    }
}
