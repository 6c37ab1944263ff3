/*
 * Copies the values of a given Price onto a job's stored price inside one transaction. It reads
 * the job's PRICE_ID, loads that price row, lets Price.apply merge the given values into it, and
 * writes the row back.
 */
package com.telsaria.taxi.mobile.driver.actions.job.price;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.actions.GetEntityColumnsAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Price;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.UUID;

public class UpdateJobPriceAction extends Action<Void> {

    protected DbManager dbManager;

    protected UUID jobId;
    protected Price price;

    public UpdateJobPriceAction(UUID jobId, Price price) {
        this.jobId = jobId;
        this.price = price;
    }

    @Override
    protected Void execute() {
        try {
          dbManager.callInTransaction(() -> {
            Job job = executeAction(new GetEntityColumnsAction<>(Job.class, jobId, "PRICE_ID"));

            Dao<Price, UUID> dao = dbManager.getDao(Price.class);
            // This local shadows the field. this.price is only the source of values, while the row
            // loaded by the job's price id is the one that gets updated.
            Price price = dao.queryForId(job.price.id);
            price.apply(this.price);
            dao.update(price);

            return null;
          });
            return null;
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }
}
