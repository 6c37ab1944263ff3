/*
 * Reports a passenger no-show for a job through the error REST service, passing only the job's id,
 * and returns the service's answer.
 */
package com.telsaria.taxi.mobile.driver.actions.issues;

import com.google.common.base.Preconditions;
import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.ErrorRestService;

public class RaiseNoShowIssueAction extends DriverRestAction<Boolean> {

    private Job job;

    public RaiseNoShowIssueAction(Job job) {
        this.job = job;
    }

    @Override
    protected Boolean execute(DriverRestManager rest) throws RestError {
        // A null job fails here with Guava's NullPointerException before any request is made.
        Preconditions.checkNotNull(job);
        return rest.getService(ErrorRestService.class).raiseNoShowIssue(job.id);
    }
}
