/*
 * Searches a job's passengers by a name pattern. The empty constructor leaves both fields null.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import java.util.UUID;

public class LookupPassengersRequest {
    public UUID jobId;
    public String namePattern;

    public LookupPassengersRequest() {
    }

    public LookupPassengersRequest(UUID jobId, String namePattern) {
        this.jobId = jobId;
        this.namePattern = namePattern;
    }
}
