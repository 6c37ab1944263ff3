/*
 * Wraps a Job entity with three flags, commit, recalculate and validatePrepaid, in one request
 * object.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import com.telsaria.taxi.mobile.driver.orm.entity.Job;

public class SyncJobRequest {

    public Job job;

    public boolean commit;

    public boolean recalculate;

    public boolean validatePrepaid;

    /**
     * Leaves job null and all three flags false until they are assigned.
     */
    public SyncJobRequest() {
    }

    public SyncJobRequest(Job job, boolean commit, boolean recalculate, boolean validatePrepaid) {
        this.job = job;
        this.commit = commit;
        this.recalculate = recalculate;
        this.validatePrepaid = validatePrepaid;
    }
}
