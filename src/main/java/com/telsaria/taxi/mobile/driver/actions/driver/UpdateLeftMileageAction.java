/*
 * Sends the remaining mileage, stamped with the current date, to the electric-vehicles REST
 * service through the DriverRestManager passed to execute.
 */
package com.telsaria.taxi.mobile.driver.actions.driver;

import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.ElectricVehiclesRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.MileageRequestPojo;

public class UpdateLeftMileageAction extends DriverRestAction<Void> {
    protected TimeProvider timeProvider;

    protected final int mileage;

    public UpdateLeftMileageAction(int mileage) {
        this.mileage = mileage;
    }

    @Override
    protected Void execute(DriverRestManager rest) throws RestError {
        MileageRequestPojo pojo = new MileageRequestPojo();
        pojo.mileage = mileage;
        // The date comes from the injected timeProvider when the request is sent, not when the
        // action is built.
        pojo.date = timeProvider.getDate();
        // Any RestError propagates to the caller; execute returns null whatever the call yields.
        rest.getService(ElectricVehiclesRestService.class).updateLeftMileage(pojo);
        return null;
    }
}
