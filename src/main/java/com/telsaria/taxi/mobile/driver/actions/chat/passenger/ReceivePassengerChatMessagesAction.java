/*
 * Fetches passenger chat messages for a job from the server within a date window and prepares them
 * for local use. The constructors and setters fill in the job, the optional passenger and the
 * window bounds; execute sends them as one request, then attaches the Job entity to each returned
 * message and normalises its read flag. Nothing is saved to the database here.
 */
package com.telsaria.taxi.mobile.driver.actions.chat.passenger;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.BooleanUtils;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.PassengerChatMessage;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.PassengerChatRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.GetPassengerChatMessagesRequest;

import java.util.Date;
import java.util.UUID;

import javax.annotation.Nullable;

public class ReceivePassengerChatMessagesAction extends DriverRestAction<PassengerChatMessage[]> {

    protected JobProvider jobProvider;

    protected UUID jobId;

    @Nullable
    protected UUID passengerId;

    /**
     * Upper bound, sent as the request's endDate; since is the lower bound, sent as startDate.
     */
    protected Date before;

    protected Date since;

    public ReceivePassengerChatMessagesAction(UUID jobId, @Nullable UUID passengerId) {
        this.jobId = jobId;
        this.passengerId = passengerId;
    }

    public ReceivePassengerChatMessagesAction(UUID jobId, @Nullable UUID passengerId, Date before) {
        this(jobId, passengerId);
        this.before = before;
    }

    /**
     * Delegates to the three-argument form with before, then sets since, so either bound may be
     * null but not both, as execute checks.
     */
    public ReceivePassengerChatMessagesAction(UUID jobId, @Nullable UUID passengerId, Date since, @Nullable Date before) {
        this(jobId, passengerId, before);
        this.since = since;
    }

    @Override
    protected PassengerChatMessage[] execute(DriverRestManager restManager) throws RestError {
        Preconditions.checkNotNull(jobId);
        // At least one bound must be set; the fallback in LoadPassengerChatMessagesAction, for
        // example, passes only before and leaves since null.
        Preconditions.checkArgument(since != null || before != null, "both dates are null");

        GetPassengerChatMessagesRequest request = new GetPassengerChatMessagesRequest();
        request.jobId = jobId;
        request.passengerId = passengerId;
        request.startDate = since;
        request.endDate = before;

        PassengerChatMessage[] received = restManager.getService(PassengerChatRestService.class).receive(request);
        if (received != null) {
            // One Job lookup serves every message, since they all share jobId.
            Job job = jobProvider.get(jobId);
            for (PassengerChatMessage message : received) {
                message.job = job;
                // A false read flag from the server becomes null, the unread state, so it is not
                // mistaken for the read-but-unsynced false state that the sync reload queries;
                // true and null pass through unchanged.
                if (BooleanUtils.isFalse(message.syncedAsRead)) {
                    message.syncedAsRead = null;
                }
            }
        }
        return received;
    }

    public void setJobId(UUID jobId) {
        this.jobId = jobId;
    }

    public void setSince(Date since) {
        this.since = since;
    }

    public void setBefore(Date before) {
        this.before = before;
    }
}
