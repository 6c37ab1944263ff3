package com.telsaria.taxi.mobile.driver.rest.pojo;

import com.telsaria.taxi.mobile.driver.orm.entity.Job;

import java.io.Serializable;

/**
 * A job that is up for bids, as the server lists it for this driver, with the distances from the
 * driver to the pickup and from the pickup to the drop-off. Serializable, so it can travel in an
 * intent extra or a retained bundle.
 */
public class DriverBid implements Serializable {

    public Job job;

    /**
     * Distance from the driver to the pickup, in the server's distance unit.
     */
    public double pickupDistance;

    /**
     * Distance from the pickup to the drop-off. Null when the job has no known drop-off.
     */
    public Double journeyDistance;

    /**
     * A bid stands for its job: two bids are equal when their jobs have the same id, so a refreshed
     * copy of a bid replaces the stale one in a list.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DriverBid other = (DriverBid) o;
        return job != null && other.job != null && job.id != null && job.id.equals(other.job.id);
    }

    @Override
    public int hashCode() {
        return job != null && job.id != null ? job.id.hashCode() : System.identityHashCode(this);
    }
}
