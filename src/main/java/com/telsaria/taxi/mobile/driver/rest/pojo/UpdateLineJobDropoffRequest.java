/*
 * Carries a job id, a new drop-off location and address, and a commit flag for one line-job
 * drop-off change.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import com.telsaria.taxi.mobile.driver.orm.entity.Address;

import java.util.UUID;

public class UpdateLineJobDropoffRequest {

    public UUID jobId;

    public LocationPoint location;

    public Address address;

    /**
     * False after the no-arg constructor; the four-argument constructor sets it explicitly.
     */
    public boolean commit;

    public UpdateLineJobDropoffRequest() {
    }

    public UpdateLineJobDropoffRequest(UUID jobId, LocationPoint location, Address address, boolean commit) {
        this.jobId = jobId;
        this.location = location;
        this.address = address;
        this.commit = commit;
    }
}
