/*
 * Asks the server, through `JobRestService`, for a line job at the driver's position for a
 * service, and returns the server's Boolean answer. The request carries the position, the service
 * and the current date.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.google.common.base.Preconditions;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Service;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.JobRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.CreateLineJobRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.LocationPoint;

public class RequestLineJobAction extends DriverRestAction<Boolean> {

    protected TimeProvider timeProvider;

    private LocationPoint position;
    private Service service;

    public RequestLineJobAction(LocationPoint pos, Service service) {
        this.position = pos;
        this.service = service;
    }

    @Override
    protected Boolean execute(DriverRestManager rest) throws RestError {
        // Position, latitude, longitude and accuracy must all be non-null, or a
        // `NullPointerException` names the missing one. `service` is not checked and may be sent
        // as null.
        Preconditions.checkNotNull(position, "position");
        Preconditions.checkNotNull(position.latitude, "position.latitude");
        Preconditions.checkNotNull(position.longitude, "position.longitude");
        Preconditions.checkNotNull(position.accuracy, "position.accuracy");

        CreateLineJobRequest createLineJobRequest = new CreateLineJobRequest();
        createLineJobRequest.location = position;
        createLineJobRequest.service = service;
        // The request date comes from the injected `TimeProvider` at execution time, not at
        // construction.
        createLineJobRequest.date = timeProvider.getDate();
        JobRestService jobRestService = rest.getService(JobRestService.class);
        // The server's answer is returned unchanged.
        return jobRestService.requestLineJob(createLineJobRequest);
    }
}
