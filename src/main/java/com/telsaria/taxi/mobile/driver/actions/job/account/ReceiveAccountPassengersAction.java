/*
 * Loads the passengers of a job's account from the server and can optionally drop those already
 * stored locally for that job. execute sends a lookup request with the name pattern when the
 * pattern is non-empty, and otherwise queries by job id alone. When excludeExisting is set and the
 * server returned passengers, it reads the job's non-deleted local passengers and removes each
 * server entry that matches one of them. The injected dbManager is used only on that second path,
 * so it must be set before execute runs with excludeExisting true.
 */
package com.telsaria.taxi.mobile.driver.actions.job.account;

import com.google.common.base.Preconditions;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.RestError;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.JobRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.LookupPassengersRequest;

import org.brooth.jeta.inject.Inject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class ReceiveAccountPassengersAction extends DriverRestAction<Passenger[]> {

    @Inject
    protected DbManager dbManager;

    /**
     * Settable only through the two-argument constructor; the default false returns the server
     * list as received.
     */
    protected boolean excludeExisting = false;

    /**
     * Null or empty means no filtering; setNamePattern must be called before execute for the
     * pattern to take effect.
     */
    protected String namePattern = null;

    protected UUID jobId;

    public ReceiveAccountPassengersAction(UUID jobId) {
        this.jobId = jobId;
    }

    public ReceiveAccountPassengersAction(UUID jobId, boolean excludeExisting) {
        this.jobId = jobId;
        this.excludeExisting = excludeExisting;
    }

    public void setNamePattern(String namePattern) {
        this.namePattern = namePattern;
    }

    @Override
    protected Passenger[] execute(DriverRestManager restManager) throws RestError {
        Preconditions.checkNotNull(jobId);

        Passenger[] passengers;

        JobRestService jobRestService = restManager.getService(JobRestService.class);
        if (namePattern != null && !namePattern.isEmpty()) {
            LookupPassengersRequest request = new LookupPassengersRequest(jobId, namePattern);
            passengers = jobRestService.getAccountPassengers(request);
        } else {
            passengers = jobRestService.getAccountPassengers(jobId);
        }

        // When the server returned no passengers, no local query runs and the result is returned
        // as is.
        if (excludeExisting && ArrayUtils.isNotEmpty(passengers)) {
            try {
                List<Passenger> dbPassengers = dbManager.getDao(Passenger.class).queryBuilder()
                        .where().eq("DELETED", false)
                        .and().eq("JOB_ID", jobId)
                        .query();

                // Copied into an ArrayList because the list from Arrays.asList is fixed-size and
                // its iterator cannot remove elements.
                List<Passenger> unnecessaryPassengers = new ArrayList<>(Arrays.asList(passengers));
                Iterator<Passenger> iterator = unnecessaryPassengers.iterator();
                while (iterator.hasNext()) {
                    Passenger nextPassenger = iterator.next();
                    for (Passenger dbPassenger : dbPassengers) {
                        // Matching uses sameTypeNameAndPhone, not equals. Each server passenger is dropped at
                        // its first local match. Example: the server returns A, B, C and B is
                        // stored locally, so A, C is returned.
                        if (nextPassenger.sameTypeNameAndPhone(dbPassenger)) {
                            iterator.remove();
                            break;
                        }
                    }
                }

                passengers = unnecessaryPassengers.toArray(new Passenger[unnecessaryPassengers.size()]);

            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        }

        return passengers;
    }
}
