package com.telsaria.taxi.mobile.driver.rest.pojo;

import com.telsaria.taxi.mobile.driver.orm.entity.Extra;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;

import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Collects one set of changes to a job: a note, working hours, stops, extras and passengers to
 * add, update or delete, a payment type, a manual price and a recalculate flag. Every reference
 * field starts null and recalculate starts false, so only the parts a caller sets carry a change.
 * The constructor sets only the job id.
 */
public class JobCommitter {
    public UUID commitId = null;
    public UUID jobId = null;
    public String note = null;
    public Date workingHours = null;
    public List<Stop> addStops = null;
    public List<Stop> updateStops = null;
    public List<UUID> deleteStops = null;
    public List<Extra> addExtras = null;
    public List<Extra> updateExtras = null;
    public List<UUID> deleteExtras = null;
    public List<Passenger> addPassengers = null;
    public List<UUID> deletePassengers = null;
    public boolean recalculate;
    public String paymentType = null;
    public Double manualPrice = null;

    public JobCommitter(UUID jobId) {
        this.jobId = jobId;
    }
}
