/*
 * Sends an emergency issue to the error REST service, either for a given job or with no job. It
 * then publishes a message on the event bus and returns the service's answer.
 */
package com.telsaria.taxi.mobile.driver.actions.issues;

import com.telsaria.china.events.EventBus;
import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.ErrorRestService;

import java.util.UUID;

import javax.annotation.Nullable;

import org.brooth.jeta.eventbus.BaseMessage;

public class RaiseEmergencyButtonIssueAction extends DriverRestAction<Boolean> {
    private UUID jobId;
    /**
     * Set by the generated metacode injector from the app scope; execute needs it to be set before
     * it runs.
     */
    protected EventBus bus;

    public RaiseEmergencyButtonIssueAction(@Nullable UUID jobId) {
        this.jobId = jobId;
    }

    @Override
    protected Boolean execute(DriverRestManager rest) throws RestError {
        ErrorRestService service = rest.getService(ErrorRestService.class);
        // A null jobId, which the constructor allows, selects the call that names no job.
        boolean result = jobId == null ? service.raiseEmergencyIssue() : service.raiseJobEmergencyIssue(jobId);
        // This is published only after the REST call returns; if the call throws a RestError, it
        // is skipped.
        bus.publish(new RiseEmergencyIssuePerformed());
        return result;
    }

    /**
     * This is an inner, non-static class, so each message holds a reference to the action that
     * created it.
     */
    public class RiseEmergencyIssuePerformed extends BaseMessage {
    }
}
