/*
 * Sets a job's MODIFIED flag, then sets RECALCULATED on the Price row the job points to. Two
 * separate UPDATE statements are issued, the first by job id and the second by price id. Between
 * them, a nested GetEntityColumnsAction reads the job's price reference. Both flags are written as
 * passed, and null values are not rejected.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.google.common.base.Preconditions;
import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.actions.GetEntityColumnsAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Price;
import com.j256.ormlite.stmt.UpdateBuilder;

import org.brooth.jeta.inject.Inject;

import java.sql.SQLException;
import java.util.UUID;

public class UpdateJobModifiedAndPriceRecalculatedAction extends Action<Void> {

    @Inject
    protected DbManager dbManager;

    private UUID jobId;
    private Boolean modified;
    private Boolean recalculated;

    public UpdateJobModifiedAndPriceRecalculatedAction(UUID jobId, Boolean modified, Boolean recalculated) {
        this.jobId = jobId;
        this.modified = modified;
        this.recalculated = recalculated;
    }

    @Override
    protected Void execute() {
        // Only jobId is checked; modified and recalculated may be null.
        Preconditions.checkNotNull(jobId);
        try {
            UpdateBuilder<Job, UUID> jobUpdateBuilder = dbManager.getDao(Job.class).updateBuilder();
            jobUpdateBuilder.updateColumnValue("MODIFIED", modified);
            jobUpdateBuilder.where().idEq(jobId);
            jobUpdateBuilder.update();

            // Only the PRICE_ID column is requested. That is enough to reach job.price.id in the
            // price update below.
            Job job = executeAction(new GetEntityColumnsAction<Job>(Job.class, jobId, new String[]{"PRICE_ID"}));
            UpdateBuilder<Price, UUID> priceUpdateBuilder = dbManager.getDao(Price.class).updateBuilder();
            priceUpdateBuilder.updateColumnValue("RECALCULATED", recalculated);
            // The price is located by the id read from the job, not by jobId.
            priceUpdateBuilder.where().idEq(job.price.id);
            priceUpdateBuilder.update();


        } catch (SQLException e) {
            // SQLException from either update is rethrown unchecked.
            throw new RuntimeException(e);
        }
        return null;
    }
}
