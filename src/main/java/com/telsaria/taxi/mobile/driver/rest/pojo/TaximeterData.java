/*
 * Holds a Job as the data source and copies its meter values onto another Job.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import com.telsaria.taxi.mobile.driver.orm.entity.Job;

public class TaximeterData {

    public Job job;

    /**
     * Copies only actualDistance, actualJourneyTime and price.totalPrice from the held job into j,
     * leaving all other fields of j unchanged. The held job, its price, j and j.price must all be
     * non-null, or a NullPointerException is thrown.
     */
    public void applyToJob(Job j) {
        j.actualDistance = job.actualDistance;
        j.actualJourneyTime = job.actualJourneyTime;
        j.price.totalPrice = job.price.totalPrice;
    }
}
