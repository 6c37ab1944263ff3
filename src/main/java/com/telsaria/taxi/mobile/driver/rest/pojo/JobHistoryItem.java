/*
 * One job history row with id, number, status, pickup address, date and service name. The fixed
 * serialVersionUID keeps serialized forms compatible while it stays unchanged.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import com.telsaria.taxi.mobile.driver.orm.entity.enums.JobStatus;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

public class JobHistoryItem implements Serializable {
    private static final long serialVersionUID = -1_426_670_702_950_245_932L;
    public UUID jobId;
    public String number;
    public JobStatus status;
    public String pickupAddress;
    public Date jobDate;
    public String service;
}
