/*
 * Applies a price the driver entered to a job in the local database. First the job row is flagged
 * MODIFIED. Then the job's price id is read through GetEntityColumnsAction, and that price row
 * gets the amount in both TOTAL_PRICE and MANUAL_PRICE and is flagged RECALCULATED.
 */
package com.telsaria.taxi.mobile.driver.actions.job.price;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.actions.GetEntityColumnsAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Price;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.Objects;
import java.util.UUID;

public class SetManualPriceAction extends Action<Void> {
    protected DbManager dbManager;

    protected UUID jobId;
    protected Double price;

    public SetManualPriceAction(UUID jobId, Double price) {
        this.jobId = jobId;
        this.price = price;
    }

    @Override
    public Void execute() {
        // Both checks run before any write, so a null id or a null price throws
        // NullPointerException without touching the database.
        Objects.requireNonNull(jobId, "jobId");
        Objects.requireNonNull(price, "price");

        try {
            UpdateBuilder<Job, UUID> jobUpdateBuilder = dbManager.getDao(Job.class).updateBuilder();
            jobUpdateBuilder.updateColumnValue("MODIFIED", true);
            jobUpdateBuilder.where().idEq(jobId);
            jobUpdateBuilder.update();

            Job job = executeAction(new GetEntityColumnsAction<>(Job.class, jobId, "PRICE_ID"));
            // Example: a price of 25.0 sets TOTAL_PRICE and MANUAL_PRICE to 25.0 on the price row
            // whose id the job references. RECALCULATED becomes true on that row.
            UpdateBuilder<Price, UUID> priceUpdateBuilder = dbManager.getDao(Price.class).updateBuilder();
            priceUpdateBuilder.updateColumnValue("RECALCULATED", true);
            priceUpdateBuilder.updateColumnValue("TOTAL_PRICE", price);
            priceUpdateBuilder.updateColumnValue("MANUAL_PRICE", price);
            priceUpdateBuilder.where().idEq(job.price.id);
            priceUpdateBuilder.update();
            return null;
        } catch (SQLException e) {
            // SQL errors from either update are rethrown as unchecked exceptions.
            throw new RuntimeException(e);
        }
    }
}
