/*
 * Marks the price of a job as paid in the local database. It first reads the job through
 * GetEntityColumnsAction with the PRICE_ID column, then sets the PAID column of that price row to
 * true.
 */
package com.telsaria.taxi.mobile.driver.actions.job.price;

import com.telsaria.china.actions.Action;
import com.telsaria.china.orm.DbManager;
import com.telsaria.taxi.mobile.driver.actions.GetEntityColumnsAction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Price;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.UUID;

public class SetJobAsPaidAction extends Action<Void> {

  protected DbManager dbManager;

  protected UUID jobId;

  public SetJobAsPaidAction(UUID jobId) {
    this.jobId = jobId;
  }

  @Override
  protected Void execute() {
    try {
      Job job = executeAction(new GetEntityColumnsAction<>(Job.class, jobId, "PRICE_ID"));
      UpdateBuilder<Price, UUID> updateBuilder = dbManager.getDao(Price.class).updateBuilder();
      updateBuilder.updateColumnValue("PAID", true);
      // The update is limited by id to the one price row the job references. Other prices stay as
      // they were.
      updateBuilder.where().idEq(job.price.getId());
      updateBuilder.update();
      return null;
    } catch (SQLException e) {
      // SQL errors are rethrown as unchecked exceptions.
      throw new RuntimeException(e);
    }
  }
}
