/*
 * Stores new as-directed hours for a job. execute reads the job's price link, writes the hours and
 * two modified flags onto the job row, then sets RECALCULATED to false on the job's price row.
 * dbManager has to be injected before execute runs.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.actions.GetEntityColumnsAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Price;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.Date;
import java.util.UUID;

public class SetWorkingHoursAction extends Action<Void> {

    protected DbManager dbManager;

    public UUID jobId;

    public Date workingHours;

    public SetWorkingHoursAction(UUID jobId, Date workingHours) {
        this.jobId = jobId;
        this.workingHours = workingHours;
    }

    @Override
    public Void execute() {
        Preconditions.checkNotNull(jobId, "jobId");
        Preconditions.checkNotNull(workingHours, "workingHours");

        try {
            // Only PRICE_ID is requested because the price id is the one value the second update
            // needs besides the job id.
            Job job = executeAction(new GetEntityColumnsAction<Job>(Job.class, jobId, "PRICE_ID"));

            // The job row gets the hours plus MODIFIED and AS_DIRECTED_HOURS_MODIFIED set to true,
            // matched by id; a SQLException from either update is rethrown unchecked.
            UpdateBuilder<Job, UUID> updateJob = dbManager.getDao(Job.class).updateBuilder();
            updateJob.updateColumnValue("MODIFIED", true);
            updateJob.updateColumnValue("AS_DIRECTED_HOURS_MODIFIED", true);
            updateJob.updateColumnValue("AS_DIRECTED_HOURS", workingHours);
            updateJob.where().idEq(job.id);
            updateJob.update();

            UpdateBuilder<Price, UUID> updatePrice = dbManager.getDao(Price.class).updateBuilder();
            updatePrice.updateColumnValue("RECALCULATED", false);
            updatePrice.where().idEq(job.price.id);
            updatePrice.update();

            return null;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
